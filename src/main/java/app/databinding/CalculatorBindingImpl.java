/*
 * Connects the keypad layout to BaseCalculatorBinding's typed fields. The static table gives each
 * view id a slot, mapBindings fills 31 slots from the inflated root, and the constructor casts
 * each one into the base class's parameter order, with slot 0 going to the base rootLayout field.
 * The binding keeps no variables and watches no fields. mDirtyFlags alone records whether a rebind
 * is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tool.ellatix.R;

public class CalculatorBindingImpl extends BaseCalculatorBinding  {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indices cast in the constructor; for example, R.id.linClear
     * maps to slot 26, is cast to LinearLayout and is stored as clearLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clTitle, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ctRecording, 3);
        sViewsWithIds.put(R.id.tvBookType, 4);
        sViewsWithIds.put(R.id.ivBookType, 5);
        sViewsWithIds.put(R.id.rvRecording, 6);
        sViewsWithIds.put(R.id.clRecordingCalculation, 7);
        sViewsWithIds.put(R.id.clRemarks, 8);
        sViewsWithIds.put(R.id.ivRemark, 9);
        sViewsWithIds.put(R.id.tvRemarks, 10);
        sViewsWithIds.put(R.id.tvCalculation, 11);
        sViewsWithIds.put(R.id.clPay, 12);
        sViewsWithIds.put(R.id.ivPayType, 13);
        sViewsWithIds.put(R.id.tvPayType, 14);
        sViewsWithIds.put(R.id.tvOne, 15);
        sViewsWithIds.put(R.id.tvTwo, 16);
        sViewsWithIds.put(R.id.tvThree, 17);
        sViewsWithIds.put(R.id.tvFour, 18);
        sViewsWithIds.put(R.id.tvFive, 19);
        sViewsWithIds.put(R.id.tvSix, 20);
        sViewsWithIds.put(R.id.tvSeven, 21);
        sViewsWithIds.put(R.id.tvEight, 22);
        sViewsWithIds.put(R.id.tvNine, 23);
        sViewsWithIds.put(R.id.tvPoint, 24);
        sViewsWithIds.put(R.id.tvZero, 25);
        sViewsWithIds.put(R.id.linClear, 26);
        sViewsWithIds.put(R.id.tvFinish, 27);
        sViewsWithIds.put(R.id.tvAdd, 28);
        sViewsWithIds.put(R.id.tvDate, 29);
        sViewsWithIds.put(R.id.tvLess, 30);
    }

    /**
     * The 31 slots are the 30 id slots plus slot 0 for the root; the count must stay above the
     * highest slot number in the table.
     */
    public CalculatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow base parameter order, not slot order. Slot 12 (clPay) comes first as
     * payLayout and slot 0 comes second as rootLayout. Slots 1 and 8 go to parameters the base
     * class does not keep.
     */
    public CalculatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.flyco.tablayout.CommonTabLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            );
        // This uses the base rootLayout field, already set from slot 0 by the super call. The
        // plain tag was only needed while mapBindings located views.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used, and it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
