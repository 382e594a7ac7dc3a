/*
 * Binds a layout whose root is a ConstraintLayout and maps sixteen views by id into
 * VipPayBaseBinding's fields. The public constructor asks mapBindings for a seventeen-slot array,
 * indexed by the values below. The array constructor reorders those slots into the base
 * constructor's alphabetical order. The flag methods only track whether a rebind is pending, since
 * nothing is bound to variables or observed.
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

import com.tool.ellatix.R;

public class VipPayBinding extends VipPayBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen ids take slots 1 to 16 in this order. Slot 0 is the root, which is why 17 is
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.ivVipBg, 2);
        sViewsWithIds.put(R.id.ivVipIcon, 3);
        sViewsWithIds.put(R.id.tvVipTime, 4);
        sViewsWithIds.put(R.id.rvPrice, 5);
        sViewsWithIds.put(R.id.tvPay, 6);
        sViewsWithIds.put(R.id.rvPay, 7);
        sViewsWithIds.put(R.id.tvExclusiveRights, 8);
        sViewsWithIds.put(R.id.rvExclusiveRight, 9);
        sViewsWithIds.put(R.id.clBuyInfo, 10);
        sViewsWithIds.put(R.id.tvTotalTitle, 11);
        sViewsWithIds.put(R.id.tvMoney1, 12);
        sViewsWithIds.put(R.id.tvMoney2, 13);
        sViewsWithIds.put(R.id.tvBuyNow, 14);
        sViewsWithIds.put(R.id.tvAgreement1, 15);
        sViewsWithIds.put(R.id.tvAgreement2, 16);
    }

    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    public VipPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public VipPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slots jump around. clBuyInfo is
        // slot 10 and commonTitle is slot 1, then come rvExclusiveRight 9, rvPay 7 and rvPrice 5.
        // Later, tvMoney2 is slot 13 and tvVipTime, last, is slot 4.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[10], (View) bindings[1],
                (ImageView) bindings[2], (ImageView) bindings[3],
                (RecyclerView) bindings[9], (RecyclerView) bindings[7],
                (RecyclerView) bindings[5],
                (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[14], (TextView) bindings[8],
                (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[6], (TextView) bindings[11],
                (TextView) bindings[4]);
        // The value -1 sets every bit, and invalidateAll below narrows it to 1 and requests a
        // rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding once the root field has been set.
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
            // Nonzero means invalidateAll has run since the last executeBindings.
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
        // Returns true for any id even though no variable is stored.
        return true;
    }
}
