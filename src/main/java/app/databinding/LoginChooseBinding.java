/*
 * Binds a login-choice layout without data variables. mapBindings places twelve id-mapped views
 * and the root into a 13-slot array. The constructor casts them in the base class's parameter
 * order, which also sets backImage from the back image slot, and keeps the root ConstraintLayout.
 * A dirty flag set at construction drives one scheduled pass that only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.R;
import com.tool.jizhang.mine.widget.CircleImageView;

public class LoginChooseBinding extends BaseLoginChooseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Non-zero while a binding pass is pending; guarded by the instance lock in the overridden
     * methods.
     */
    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout mboundView0;

    // Index of each view with an id in the array filled by mapBindings
    static {
        // Built once per class load; each index is a slot in the array from mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivBack, 1);
        sparseIntArray.put(R.id.ivAvatar, 2);
        sparseIntArray.put(R.id.tvUserAccount, 3);
        sparseIntArray.put(R.id.tvLogin, 4);
        sparseIntArray.put(R.id.cbAgree, 5);
        sparseIntArray.put(R.id.tvProtocol1, 6);
        sparseIntArray.put(R.id.tvProtocol2, 7);
        sparseIntArray.put(R.id.tvProtocol3, 8);
        sparseIntArray.put(R.id.tvProtocol4, 9);
        sparseIntArray.put(R.id.tvOtherLogin, 10);
        sparseIntArray.put(R.id.ivWxLogin, 11);
        sparseIntArray.put(R.id.ivPhoneLogin, 12);
    }

    public LoginChooseBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 13 slots: the root at 0 plus twelve ids at 1 to 12.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A new binding reports pending work, because the flag is non-zero from construction.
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
        // Runs outside the lock and queues executeBindings.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flag; there are no view values to write.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores whatever variable is supplied and returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    public LoginChooseBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are read as 5, 2, 1, 12, 11, 4, 10, 6, 7, 8, 9, 3 to match the base parameters.
        // Slot 1 feeds both ivBack and backImage. Slot 2 must be a CircleImageView and slot 5 a
        // CheckBox, or the cast throws.
        super(dataBindingComponent, view, 0, (CheckBox) bindings[5], (CircleImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[12], (ImageView) bindings[11], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[3]);
        // Sets all bits dirty until invalidateAll sets 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the tag that marked the root for slot 0.
        constraintLayout.setTag(null);
        // Keeps this binding on the root view for lookup.
        setRootTag(view);
        invalidateAll();
    }
}
