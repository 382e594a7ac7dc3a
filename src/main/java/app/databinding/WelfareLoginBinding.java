/*
 * Binds a login layout whose root is a ConstraintLayout and maps twenty views by id into
 * WelfareLoginBaseBinding's fields. The public constructor asks mapBindings for a twenty-one-slot
 * array. The array constructor picks slots out of order to match the base constructor's
 * alphabetical parameters. With no variables or observed fields, the flag methods only record
 * whether a rebind has been requested and not yet run.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.R;

public class WelfareLoginBinding extends WelfareLoginBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 20 in this order. Slot 0 is the root, so slot numbers never match
        // field order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.clLogin, 3);
        sViewsWithIds.put(R.id.tvWelfareContent, 4);
        sViewsWithIds.put(R.id.tvLogin, 5);
        sViewsWithIds.put(R.id.cbAgree, 6);
        sViewsWithIds.put(R.id.tvProtocol1, 7);
        sViewsWithIds.put(R.id.tvProtocol2, 8);
        sViewsWithIds.put(R.id.tvProtocol3, 9);
        sViewsWithIds.put(R.id.tvProtocol4, 10);
        sViewsWithIds.put(R.id.tvOtherLogin, 11);
        sViewsWithIds.put(R.id.ivWxLogin, 12);
        sViewsWithIds.put(R.id.ivPhoneLogin, 13);
        sViewsWithIds.put(R.id.clSuccess, 14);
        sViewsWithIds.put(R.id.tvSuccessContent, 15);
        sViewsWithIds.put(R.id.tvInstructions, 16);
        sViewsWithIds.put(R.id.groupMoney, 17);
        sViewsWithIds.put(R.id.tvMoneyNum, 18);
        sViewsWithIds.put(R.id.tvMoneyUnit, 19);
        sViewsWithIds.put(R.id.tvWithdrawal, 20);
    }

    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    public WelfareLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 21 slots: the root at 0 plus the twenty ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public WelfareLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: cbAgree is slot 6, clLogin slot 3, clSuccess slot 14 and groupMoney slot
        // 17. Among the ImageViews, ivPhoneLogin is slot 13 and ivWxLogin is slot 12, so the two
        // are passed in reverse slot order. Changing the id order above requires redoing every
        // index here.
        super(bindingComponent, root, 0, (CheckBox) bindings[6], (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[14], (Group) bindings[17],
                (ImageView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[13], (ImageView) bindings[12],
                (TextView) bindings[16], (TextView) bindings[5],
                (TextView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[11], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[15],
                (TextView) bindings[4], (TextView) bindings[20]);
        // The value -1 sets every bit, but the invalidateAll call at the end replaces it with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes the flags under the lock that hasPendingBindings and executeBindings also
            // take, so a reader sees either the pending or the cleared state.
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
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is the whole rebind, because this layout has no binding
            // expressions.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, so any variable is reported as set while nothing is kept.
        return true;
    }
}
