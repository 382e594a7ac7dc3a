/*
 * Ties one root view to a binding that holds no child views and no data. mapBindings fills a
 * single slot. The constructor clears that slot's tag, registers the binding on the root, then
 * calls invalidateAll to schedule one pass. The only state is the dirty flag: invalidateAll sets
 * it to 1, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds detail_activity_invitation_window: the invitation window. Its screen finds its views
 * itself, so only the root is bound. No data expressions.
 */
public class PortraitDialogBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Null means mapBindings looks up no ids, so only the tagged root lands in the array.
        sViewsWithIds = null;
    }

    public long mDirtyFlags;

    public PortraitDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1: the root at slot 0 (found by its layout/..._0 tag).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public PortraitDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers true for any id and stores nothing, because the layout declares no variables.
        return true;
    }
}
