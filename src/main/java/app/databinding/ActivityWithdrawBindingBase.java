/*
 * Holds typed references to the withdraw screen's views, which mapBindings finds once using the
 * id-to-slot table built in the static block. The two-argument constructor maps the inflated root.
 * The three-argument constructor copies each slot into a field by index, so a slot number in the
 * table and its index in the constructor must match. With no variables or observed fields, the
 * rebind cycle only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

/**
 * Binds mine_fragment_withdraw (the withdraw screen): buttons, the gold and cash texts, and the
 * amount and pay-way lists. No data expressions.
 */
public class ActivityWithdrawBindingBase extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each put pairs a view id with its slot in the bindings array. The numbers run 1 to 9
        // with no gaps, which fills the array of size 10 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvWithdrawNow, 2);
        sViewsWithIds.put(R.id.tvWithdrawalsRecord, 3);
        sViewsWithIds.put(R.id.tvNeedGoldNum, 4);
        sViewsWithIds.put(R.id.tvInstructions, 5);
        sViewsWithIds.put(R.id.tvGoldNum, 6);
        sViewsWithIds.put(R.id.tvCash, 7);
        sViewsWithIds.put(R.id.rvWithdrawalAmount, 8);
        sViewsWithIds.put(R.id.rvPayWay, 9);
    }

    /**
     * Nonzero means a rebind is pending. The overrides below read and write it under the lock on
     * this binding.
     */
    public long mDirtyFlags;

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvWithdrawNow;
    @NonNull
    public final TextView tvWithdrawalsRecord;
    @NonNull
    public final TextView tvNeedGoldNum;
    @NonNull
    public final TextView tvInstructions;
    @NonNull
    public final TextView tvGoldNum;
    @NonNull
    public final TextView tvCash;
    @NonNull
    public final RecyclerView rvWithdrawalAmount;
    @NonNull
    public final RecyclerView rvPayWay;

    public ActivityWithdrawBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityWithdrawBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observable fields to listen to.
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        this.tvWithdrawNow = (TextView) bindings[2];
        this.tvWithdrawalsRecord = (TextView) bindings[3];
        this.tvNeedGoldNum = (TextView) bindings[4];
        this.tvInstructions = (TextView) bindings[5];
        this.tvGoldNum = (TextView) bindings[6];
        this.tvCash = (TextView) bindings[7];
        this.rvWithdrawalAmount = (RecyclerView) bindings[8];
        this.rvPayWay = (RecyclerView) bindings[9];
        // -1 marks everything dirty, but invalidateAll at the end of the constructor overwrites it
        // with 1 and requests a rebind.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, so the binding can be found again from that view.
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

    /**
     * Always false: no observable fields are registered, so no field change triggers a rebind.
     */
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
