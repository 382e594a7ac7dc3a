/*
 * Binds the record list layout to RecordBaseBinding. mapBindings fills an 8-slot array from the
 * root using the static id table. The second constructor casts slots 1 to 7 into the base class's
 * parameter order and keeps slot 0, the root, in rootLayout3. With no binding variables, the
 * rebind methods only manage dirtyFlags.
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

public class RecordBinding extends RecordBaseBinding  {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    static {
        sViewsWithIds.put(R.id.clTitle, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitleCenter, 3);
        sViewsWithIds.put(R.id.ivExplain, 4);
        sViewsWithIds.put(R.id.rvRecord, 5);
        sViewsWithIds.put(R.id.clNoData, 6);
        sViewsWithIds.put(R.id.ivNoData, 7);
    }

    public RecordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 covers the root at slot 0 plus slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public RecordBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings
    ) {
        // Slot 6 (R.id.clNoData) goes first and becomes the base rootLayout. Slot 5
        // (R.id.rvRecord) is the only RecyclerView, and slot 3 (R.id.tvTitleCenter) the only
        // TextView.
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
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's tag now that mapping is done.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Last step, so every field is assigned before a rebind is scheduled.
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
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists to store; every call returns true.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Any non-zero value counts as pending; starting with all bits set keeps the binding pending
     * until executeBindings clears it.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
