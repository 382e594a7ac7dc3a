/*
 * Holds typed references to the pay screen's views, which mapBindings finds by id and places in a
 * four-slot array that the second constructor reads. The pay button with id R.id.tvPay is stored
 * under the field name textView. No data is bound, so the overrides only set and clear
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

/**
 * Binds mine_activity_pay (the pay screen): title, the list of options and the pay button. No data
 * expressions.
 */
public class ContentListBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root at slot 0 plus three ids gives the array size 4. The slot numbers are the
        // indexes the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.rvPay, 2);
        sViewsWithIds.put(R.id.tvPay, 3);
    }

    public long mDirtyFlags;

    @NonNull
    public final View commonTitle;
    @NonNull
    public final RecyclerView rvPay;
    @NonNull
    public final TextView textView;

    public ContentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ContentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observable fields means no listeners are created, so onFieldChange never has
        // work.
        super(bindingComponent, root, 0);
        this.commonTitle = (View) bindings[1];
        this.rvPay = (RecyclerView) bindings[2];
        this.textView = (TextView) bindings[3];
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 1 under the lock, then requestRebind schedules the pass that ends in executeBindings.
     */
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Accepts any variable without keeping it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
