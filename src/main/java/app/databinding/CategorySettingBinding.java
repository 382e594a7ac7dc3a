/*
 * Binds a layout whose root is a ConstraintLayout and maps seven views by id into
 * CategorySettingBaseBinding's fields. This binding keeps no rootLayout field of its own, and the
 * root is reached through the inherited clTitle field. The flag methods only track whether a
 * rebind is pending, because nothing is bound to variables or observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.tool.ellatix.R;

public class CategorySettingBinding extends CategorySettingBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 follow this order. Slot 0 is the root, so mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ctCategorySetting, 3);
        sViewsWithIds.put(R.id.rvCategorySetting, 4);
        sViewsWithIds.put(R.id.clAddCategorySetting, 5);
        sViewsWithIds.put(R.id.ivAdd, 6);
        sViewsWithIds.put(R.id.tvAdd, 7);
    }

    public long mDirtyFlags;

    public CategorySettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public CategorySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in the clTitle position and slot 1 in the rootLayout position. ivAdd is slot
        // 6 and ivBack is slot 2, and they are passed in that order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1], (CommonTabLayout) bindings[3],
                (ImageView) bindings[6], (ImageView) bindings[2],
                (RecyclerView) bindings[4], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        // clTitle holds the root here, so this clears the root's tag before setRootTag links the
        // root to this binding.
        this.clTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Storing 1 makes hasPendingBindings true, and requestRebind then asks the framework
            // to run executeBindings later.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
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
        return true;
    }
}
