/*
 * Holds typed references to the feedback screen's views, which mapBindings finds and the second
 * constructor copies into fields by slot. The fields are named backImage and sendText for the
 * views with ids ivBack and tvSend. Only the pending-bind flag is tracked, because nothing in the
 * layout is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

/**
 * Binds mine_activity_feedback (the feedback screen): back and send buttons, the text field and
 * the list. No data expressions.
 */
public class FeedbackBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The slot given to each id is the array index the constructor reads. Size 5 covers these
        // four plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvSend, 2);
        sViewsWithIds.put(R.id.etProblem, 3);
        sViewsWithIds.put(R.id.rvFeedback, 4);
    }

    public long mDirtyFlags;

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView sendText;
    @NonNull
    public final EditText etProblem;
    @NonNull
    public final RecyclerView rvFeedback;

    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so no change listeners exist for onFieldChange to serve.
        super(bindingComponent, root, 0);
        this.backImage = (ImageView) bindings[1];
        this.sendText = (TextView) bindings[2];
        this.etProblem = (EditText) bindings[3];
        this.rvFeedback = (RecyclerView) bindings[4];
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view after the root's layout tag is cleared, so the
        // binding can be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ends any pending rebind by zeroing the flags. No views are touched.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true for every id and keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
