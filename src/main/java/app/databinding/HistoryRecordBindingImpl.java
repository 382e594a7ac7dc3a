/*
 * Connects the history list layout to BaseHistoryRecordBinding. Four view ids map to slots 1 to 4,
 * mapBindings fills five slots, and the constructor casts them in the base class's order. The root
 * ConstraintLayout from slot 0 is kept in this class's own field. mDirtyFlags alone tracks a
 * pending rebind, which executeBindings clears without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tool.ellatix.R;

public class HistoryRecordBindingImpl extends BaseHistoryRecordBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // R.id.commonTitle lands in slot 1 and is cast to a plain View to become titleView.
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.rvHistoryRecord, 2);
        sViewsWithIds.put(R.id.clNoData, 3);
        sViewsWithIds.put(R.id.ivNoData, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HistoryRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: four ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HistoryRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters: slot 3 comes first as noDataLayout, then slots 1,
        // 4 and 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag was only needed while mapBindings located views, so it is cleared
        // once the slots are read.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending flag and updates no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
