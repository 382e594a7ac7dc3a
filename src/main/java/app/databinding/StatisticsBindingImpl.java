/*
 * Connects the statistics layout to BaseStatisticsBinding's typed fields. Twenty-six view ids map
 * to slots 1 to 26, mapBindings fills 27 slots from the inflated root, and the constructor casts
 * each slot into the base class's parameter order. Slot 0 is the root SmartRefreshLayout and
 * becomes refreshLayout. The binding has no variables or observed fields, so its only state is
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tool.ellatix.R;

public class StatisticsBindingImpl extends BaseStatisticsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the constructor's indices; for example, R.id.viewPayRanking maps to
     * slot 21, is cast to View and is passed last as payRankingView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.clCalendar, 2);
        sViewsWithIds.put(R.id.tvStatisticalTitle, 3);
        sViewsWithIds.put(R.id.tvBooks, 4);
        sViewsWithIds.put(R.id.tvCalendarDate, 5);
        sViewsWithIds.put(R.id.linCalendar, 6);
        sViewsWithIds.put(R.id.tvDateUnit, 7);
        sViewsWithIds.put(R.id.ivVip, 8);
        sViewsWithIds.put(R.id.clCalendar2, 9);
        sViewsWithIds.put(R.id.rvCalendar, 10);
        sViewsWithIds.put(R.id.tvIncome, 11);
        sViewsWithIds.put(R.id.tvIncomeNum, 12);
        sViewsWithIds.put(R.id.tvIncomeDateUnit, 13);
        sViewsWithIds.put(R.id.tvPay, 14);
        sViewsWithIds.put(R.id.tvPayNum, 15);
        sViewsWithIds.put(R.id.tvPayDateUnit, 16);
        sViewsWithIds.put(R.id.tvSurplus, 17);
        sViewsWithIds.put(R.id.tvSurplusNum, 18);
        sViewsWithIds.put(R.id.tvSurplusDateUnit, 19);
        sViewsWithIds.put(R.id.tvPayRanking, 20);
        sViewsWithIds.put(R.id.viewPayRanking, 21);
        sViewsWithIds.put(R.id.tvIncomeRanking, 22);
        sViewsWithIds.put(R.id.viewIncomeRanking, 23);
        sViewsWithIds.put(R.id.rvCategoryRecord, 24);
        sViewsWithIds.put(R.id.clNoData, 25);
        sViewsWithIds.put(R.id.ivNoData, 26);
    }

    public StatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 slots are the 26 ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public StatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow base parameter order, so slots appear out of sequence; for example, slot 22
        // (tvIncomeRanking) is passed before slot 14 (tvPay). A cast that does not match the
        // view's real type fails with a ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            );
        // The root here is the refresh layout, so its tag is cleared through refreshLayout; the
        // tag was only needed while mapBindings located views.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1 under the lock, then schedules executeBindings once the lock is
                // released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still due.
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
