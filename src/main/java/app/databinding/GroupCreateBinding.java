/*
 * Binds a group creation layout without data variables. The mapped view array is cast into the
 * base class's fields, the root ConstraintLayout is kept, and a rebind is scheduled at
 * construction. The only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.R;

public class GroupCreateBinding extends BaseGroupCreateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-work flags; the overridden methods touch them only inside synchronized(this), so a
     * cross-thread invalidateAll is not lost.
     */
    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout mboundView0;

    // Index of each view with an id in the array filled by mapBindings
    static {
        // One map for the class, so every instance uses the same id-to-slot indexes.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.commonTitle, 1);
        sparseIntArray.put(R.id.tvGroupName, 2);
        sparseIntArray.put(R.id.etGroupName, 3);
        sparseIntArray.put(R.id.tvGroupCreate, 4);
    }

    public GroupCreateBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Size 5 covers the root at slot 0 and the four mapped ids at slots 1 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the -1 set at construction, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Left outside the synchronized block; it queues executeBindings rather than calling it.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view values are set here.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variable is discarded for every id, and true is returned anyway.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public GroupCreateBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base constructor expects commonTitle, etGroupName, tvGroupCreate, tvGroupName, so
        // the slots read are 1, 3, 4, 2. The EditText must sit at index 3 or the cast fails.
        super(dataBindingComponent, view, 0, (View) bindings[1], (EditText) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // All bits dirty until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the tag mapBindings read to recognise the root as slot 0.
        constraintLayout.setTag(null);
        // Records this binding on the root so it can be retrieved from the view.
        setRootTag(view);
        invalidateAll();
    }
}
