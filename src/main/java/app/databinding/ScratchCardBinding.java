/*
 * Binds a list screen layout to ItemBaseBinding with the same slot shape as RecordBinding.
 * mapBindings returns an 8-slot array, slot 0 is kept as rootLayout, and slots 1 to 7 are cast
 * into ItemBaseBinding's parameter order. With no binding variables, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear dirtyFlags under the binding's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

public class ScratchCardBinding extends ItemBaseBinding  {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 5 is R.id.rvGuaGua; the other ids and slot numbers match the table in RecordBinding.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.clTitle, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitleCenter, 3);
        sViewsWithIds.put(R.id.ivExplain, 4);
        sViewsWithIds.put(R.id.rvGuaGua, 5);
        sViewsWithIds.put(R.id.clNoData, 6);
        sViewsWithIds.put(R.id.ivNoData, 7);
    }

    public ScratchCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 is the highest slot, 7, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ScratchCardBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings
    ) {
        // Arguments go by position. Slot 6 (R.id.clNoData) comes first, then slot 1
        // (R.id.clTitle), and slot 5, the R.id.rvGuaGua list, is the single RecyclerView argument.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[7],
                (RecyclerView) bindings[5],
                (TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a rebind once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Always false, because a local field count of 0 means no observable reports here.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag only; no view value is written.
            this.dirtyFlags = 0;
        }
    }

    public long dirtyFlags = 0xffffffffffffffffL;
}
