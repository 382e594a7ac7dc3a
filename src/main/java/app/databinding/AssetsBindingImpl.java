/*
 * Connects the assets screen layout to typed view fields. A static table gives each view id a slot
 * number, mapBindings fills an array of 38 slots from the inflated root, and the constructor casts
 * each slot and hands it to BaseAssetsBinding in that class's parameter order. Slot 0 is kept here
 * as the root layout. The binding holds no variables and observes no fields, so its only state is
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tool.ellatix.R;

public class AssetsBindingImpl extends BaseAssetsBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot numbers 1 to 37 must match the
     * indices the constructor casts; for example, R.id.tvTotalAssetsNum goes to slot 14, which
     * becomes totalAssetsNumText.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvAssets, 1);
        sViewsWithIds.put(R.id.clBookAssets, 2);
        sViewsWithIds.put(R.id.tvBookAssets, 3);
        sViewsWithIds.put(R.id.ivArrowRight, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.groupVip, 6);
        sViewsWithIds.put(R.id.ivVipPig, 7);
        sViewsWithIds.put(R.id.tvContent, 8);
        sViewsWithIds.put(R.id.tvVipBuy, 9);
        sViewsWithIds.put(R.id.groupAssets, 10);
        sViewsWithIds.put(R.id.assetsView, 11);
        sViewsWithIds.put(R.id.view2, 12);
        sViewsWithIds.put(R.id.tvTotalAssets, 13);
        sViewsWithIds.put(R.id.tvTotalAssetsNum, 14);
        sViewsWithIds.put(R.id.tvLiabilitiesAssets, 15);
        sViewsWithIds.put(R.id.tvLiabilitiesAssetsNum, 16);
        sViewsWithIds.put(R.id.tvBudgetMonth, 17);
        sViewsWithIds.put(R.id.ivArrow, 18);
        sViewsWithIds.put(R.id.view3, 19);
        sViewsWithIds.put(R.id.clHaveBudget, 20);
        sViewsWithIds.put(R.id.tvResidue, 21);
        sViewsWithIds.put(R.id.tvResidueNum, 22);
        sViewsWithIds.put(R.id.tvBudget, 23);
        sViewsWithIds.put(R.id.tvBudgetNum, 24);
        sViewsWithIds.put(R.id.tvBeenSpending, 25);
        sViewsWithIds.put(R.id.tvBeenSpendingNum, 26);
        sViewsWithIds.put(R.id.tvRemainingDay, 27);
        sViewsWithIds.put(R.id.tvRemainingDayNum, 28);
        sViewsWithIds.put(R.id.tvConsumedToday, 29);
        sViewsWithIds.put(R.id.tvConsumedTodayNum, 30);
        sViewsWithIds.put(R.id.tvConsumedDaily, 31);
        sViewsWithIds.put(R.id.tvConsumedDailyNum, 32);
        sViewsWithIds.put(R.id.clNoBudget, 33);
        sViewsWithIds.put(R.id.ivNoBudget, 34);
        sViewsWithIds.put(R.id.tvNoBudget, 35);
        sViewsWithIds.put(R.id.tvNoBudget2, 36);
        sViewsWithIds.put(R.id.tvSetting, 37);
    }
    /**
     * The root view, read from slot 0, which no id in the table claims.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The slot count of 38 is the 37 id slots plus slot 0 for the root, so it must stay above the
     * highest slot number in the table.
     */
    public AssetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real type in the layout, or construction fails with a
     * ClassCastException. Arguments follow BaseAssetsBinding's parameter order, not slot order, so
     * slots 25 and 26 come before slot 3 in the list.
     */
    public AssetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tool.ellatix.assets.widget.AssetsView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[19]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag was only needed while mapBindings located views, so it is cleared
        // once the slots are read.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0x1 under this object's lock, replacing the all-ones start value, then requests
        // the rebind after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, since 0x1 is the only bit invalidateAll sets.
        synchronized(this) {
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
