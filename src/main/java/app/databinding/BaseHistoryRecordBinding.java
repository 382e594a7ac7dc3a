/*
 * Holds three views of the history list screen as fields: the list, the title view and the no-data
 * panel. The constructor also receives noDataImage but does not keep it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHistoryRecordBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final View titleView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  /**
   * titleView is typed as a plain View, so callers must cast it to use anything beyond View
   * methods.
   */
  public BaseHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout noDataLayout, View titleView, ImageView noDataImage,
      RecyclerView historyRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.titleView = titleView;
    this.historyRecyclerView = historyRecyclerView;
  }
}
