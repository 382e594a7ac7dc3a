/*
 * Binds the home layout, whose views include a refresh container, a scroll view and two lists, to
 * HomeBaseBinding2. The static table gives 18 ids the slots 1 to 18, and mapBindings fills a
 * 19-slot array from the root. The second constructor casts the slots to the base class's
 * parameter order and keeps slot 0, the root, in rootLayout2. No binding variables exist, so the
 * rebind methods only set, test and clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tool.ellatix.R;
import com.tool.jizhang.detail.widget.MyScrollView;

public class HomeBinding2 extends HomeBaseBinding2  {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots here follow the layout ids, not the base constructor's order; the casts below pick
     * each slot by number.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.myScrollView, 3);
        sViewsWithIds.put(R.id.tvCalendarContent, 4);
        sViewsWithIds.put(R.id.ivCalendar, 5);
        sViewsWithIds.put(R.id.ivPayInfoFrame, 6);
        sViewsWithIds.put(R.id.tvPayNum, 7);
        sViewsWithIds.put(R.id.tvPay, 8);
        sViewsWithIds.put(R.id.tvIncome, 9);
        sViewsWithIds.put(R.id.tvSurplus, 10);
        sViewsWithIds.put(R.id.tvIncomeNum, 11);
        sViewsWithIds.put(R.id.tvSurplusNum, 12);
        sViewsWithIds.put(R.id.rvBooks, 13);
        sViewsWithIds.put(R.id.tvRecentRecord, 14);
        sViewsWithIds.put(R.id.ivStatisticalBtn, 15);
        sViewsWithIds.put(R.id.clNoData, 16);
        sViewsWithIds.put(R.id.ivNoData, 17);
        sViewsWithIds.put(R.id.rvRecentRecord, 18);
    }

    public HomeBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 19 slots: slot 0 for the root and slots 1 to 18 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public HomeBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings
    ) {
        // The first argument is slot 16 (R.id.clNoData), which the base class stores as
        // rootLayout. Slot 2 must be a MaterialHeader and slot 3 a MyScrollView; changing those
        // view types in the layout makes these casts throw ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[16],
                (MaterialHeader) bindings[2],
                (ImageView) bindings[5],
                (ImageView) bindings[17],
                (ImageView) bindings[6],
                (ImageView) bindings[15],
                (MyScrollView) bindings[3],
                (SmartRefreshLayout) bindings[1],
                (RecyclerView) bindings[13],
                (RecyclerView) bindings[18],
                (TextView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[14],
                (TextView) bindings[10],
                (TextView) bindings[12]
        );
        // Kept under its own name because the base rootLayout holds clNoData, not this root.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Stores the binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Returns false for every field id, because a local field count of 0 means no observable
        // is registered.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step; no view is written.
            this.dirtyFlags = 0;
        }
    }

    public long dirtyFlags = 0xffffffffffffffffL;
}
