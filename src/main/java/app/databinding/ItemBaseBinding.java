/*
 * Holds a container, two ImageViews, a RecyclerView and a title TextView as final fields for a
 * binding subclass to fill. It gives two of them a second name: clNoData is the same object as
 * container, and rvGuaGua is the same object as rvList.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final ImageView ivEnd;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout clNoData;

    @NonNull
    public final RecyclerView rvGuaGua;

    /**
     * container and layout are both ConstraintLayouts, and ivStart, ivEnd and ivExtra are all
     * ImageViews. Their order is checked only by position, and ivExtra comes after ivEnd.
     */
    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ConstraintLayout container, ConstraintLayout layout, ImageView ivStart, ImageView ivEnd, ImageView ivExtra, RecyclerView rvList,
                           TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivStart = ivStart;
        this.ivEnd = ivEnd;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        // The names of the view ids, for the same views as the fields above.
        this.clNoData = container;
        this.rvGuaGua = rvList;
    }

}
