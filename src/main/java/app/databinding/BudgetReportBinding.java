/*
 * Binds a budget report layout that declares no data variables. mapBindings walks the inflated
 * tree into a 17-slot array, the slots are cast and handed to the base class, and the root
 * ConstraintLayout is kept in mboundView0. Construction marks the binding dirty and schedules a
 * pass. executeBindings then only resets the flag, and variable and field changes have no effect.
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
import com.tool.ellatix.assets.widget.BudgetView;

public class BudgetReportBinding extends BaseBudgetReportBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Dirty bits guarded by the instance lock in the overridden methods; 0 means nothing is
     * pending.
     */
    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout mboundView0;

    // Index of each view with an id in the array filled by mapBindings
    static {
        // Shared by all instances. Each index must stay below the slot count passed to
        // mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.includeTitle2, 1);
        sparseIntArray.put(R.id.ivBudgetReportCard, 2);
        sparseIntArray.put(R.id.tvBudgetMonth, 3);
        sparseIntArray.put(R.id.budgetView, 4);
        sparseIntArray.put(R.id.tvSpending, 5);
        sparseIntArray.put(R.id.tvSpendingNum, 6);
        sparseIntArray.put(R.id.tvDailyBudget, 7);
        sparseIntArray.put(R.id.tvDailyBudgetNum, 8);
        sparseIntArray.put(R.id.tvRemainingDaysMonth, 9);
        sparseIntArray.put(R.id.tvRemainingDaysMonthNum, 10);
        sparseIntArray.put(R.id.tvConsumeToday, 11);
        sparseIntArray.put(R.id.tvConsumeTodayNum, 12);
        sparseIntArray.put(R.id.tvConsumptionRanking, 13);
        sparseIntArray.put(R.id.rvData, 14);
        sparseIntArray.put(R.id.clNoData, 15);
        sparseIntArray.put(R.id.ivNoData, 16);
    }

    public BudgetReportBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 17 slots, one for the root at index 0 and sixteen for the ids above. An id index raised
        // past 16 without raising this count would not fit the array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the initial -1 and the 1 from invalidateAll count, so a new binding reports
            // pending work until executeBindings runs.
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
        // Called outside the lock; it only schedules the pass.
        requestRebind();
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this never
        // triggers a rebind.
        return false;
    }

    public BudgetReportBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the base constructor's order, not index order. For example, budgetView
        // comes first but is slot 4, and clNoData is slot 15. A view of another type at an index
        // throws ClassCastException here.
        super(dataBindingComponent, view, 0, (BudgetView) bindings[4], (ConstraintLayout) bindings[15], (View) bindings[1], (ImageView) bindings[2], (ImageView) bindings[16], (RecyclerView) bindings[14], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Removes the tag by which mapBindings identified the root for slot 0.
        constraintLayout.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(view);
        invalidateAll();
    }
}
