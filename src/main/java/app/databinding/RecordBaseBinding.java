/*
 * Keeps the views of a record list screen, handed in by a subclass in a fixed order, and exposes
 * two of them again under names matching their view ids. When RecordBinding builds it, rootLayout
 * holds R.id.clNoData and recordRecycler holds R.id.rvRecord, so clNoData and rvRecord name the
 * same objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class RecordBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView explainImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recordRecycler;
    /**
     * When RecordBinding builds it, this is the R.id.tvTitleCenter view from slot 3.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNoData;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecord;

    public RecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout titleLayout
        , ImageView backImage
        , ImageView explainImage
        , ImageView noDataImage
        , androidx.recyclerview.widget.RecyclerView recordRecycler
        , TextView titleText
    ) {
        // RecordBinding passes 0 here, so ViewDataBinding tracks no observable fields for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.explainImage = explainImage;
        this.recordRecycler = recordRecycler;
        this.titleText = titleText;
        // The names of the view ids, for the same views as the fields above.
        this.clNoData = rootLayout;
        this.rvRecord = recordRecycler;
    }
}
