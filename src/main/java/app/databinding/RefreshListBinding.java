/*
 * Looks up six views of the category detail layout by id, through the slot table in the static
 * block, and exposes them as typed final fields that the binding never writes into. The
 * constructor needs mapBindings to run first. It then casts each slot, clears the root's tag,
 * registers itself on the root and marks itself dirty. The dirty flag goes to 1 after
 * invalidateAll and back to 0 after executeBindings, which binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tool.ellatix.R;

/**
 * Binds detail_activity_category_detail (the category detail screen): title, sort and detail
 * labels, and the refreshable list. No data expressions.
 */
public class RefreshListBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a layout id to the array slot where its view is stored. Slots must stay
        // below the size of 7 passed to mapBindings, so adding an id here means raising that size
        // too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.tvSortingType, 2);
        sViewsWithIds.put(R.id.tvBillingDetails, 3);
        sViewsWithIds.put(R.id.rvCategoryDetail, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.clNoData, 6);
    }

    public long mDirtyFlags;

    @NonNull
    public final View commonTitle;
    @NonNull
    public final TextView tvSortingType;
    @NonNull
    public final TextView tvBillingDetails;
    @NonNull
    public final RecyclerView rvCategoryDetail;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout clNoData;

    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // commonTitle is typed View, so any widget the layout puts under that id is accepted. The
        // other casts throw ClassCastException if the layout's widget at that id has a different
        // type.
        this.commonTitle = (View) bindings[1];
        this.tvSortingType = (TextView) bindings[2];
        this.tvBillingDetails = (TextView) bindings[3];
        this.rvCategoryDetail = (RecyclerView) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.clNoData = (ConstraintLayout) bindings[6];
        // invalidateAll overwrites this with 1 a few lines down. Either value makes
        // hasPendingBindings report true until the first executeBindings.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written and read only under this object's lock, so hasPendingBindings
            // called from another thread sees the value set here.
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
        // No observable is ever registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass; no view is touched.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
