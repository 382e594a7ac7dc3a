/*
 * Collects the statistics screen's two lists, the empty-state layout, nine text labels and the
 * popup anchor into typed final fields, via a thirteen-entry slot table. mapBindings runs first
 * and fills fourteen slots. The constructor then casts slots 1 to 13 in order, clears the root's
 * tag, attaches the binding to the root and calls invalidateAll. hasPendingBindings reports true
 * between that call and the scheduled executeBindings, which writes nothing into the views and
 * only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

/**
 * Binds detail_activity_statistical (the statistics screen): calendar, totals and category list.
 * popupAnchor is the row the popups drop from. No data expressions.
 */
public class StatisticalBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Income, pay and surplus each get a date-unit label (slots 6 to 8) and a number label
        // (slots 9 to 11); the shared tvDateUnit is slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvCategoryRecord, 1);
        sViewsWithIds.put(R.id.rvCalendar, 2);
        sViewsWithIds.put(R.id.clNoData, 3);
        sViewsWithIds.put(R.id.tvCalendarDate, 4);
        sViewsWithIds.put(R.id.tvBooks, 5);
        sViewsWithIds.put(R.id.tvIncomeDateUnit, 6);
        sViewsWithIds.put(R.id.tvPayDateUnit, 7);
        sViewsWithIds.put(R.id.tvSurplusDateUnit, 8);
        sViewsWithIds.put(R.id.tvIncomeNum, 9);
        sViewsWithIds.put(R.id.tvPayNum, 10);
        sViewsWithIds.put(R.id.tvSurplusNum, 11);
        sViewsWithIds.put(R.id.tvDateUnit, 12);
        // The view with id linCalendar is stored in slot 13 and read back as popupAnchor, so the
        // field name and the id differ. Changing this slot number means changing the popupAnchor
        // cast to match.
        sViewsWithIds.put(R.id.linCalendar, 13);
    }

    public long mDirtyFlags;

    @NonNull
    public final RecyclerView rvCategoryRecord;
    @NonNull
    public final RecyclerView rvCalendar;
    @NonNull
    public final ConstraintLayout clNoData;
    @NonNull
    public final TextView tvCalendarDate;
    @NonNull
    public final TextView tvBooks;
    @NonNull
    public final TextView tvIncomeDateUnit;
    @NonNull
    public final TextView tvPayDateUnit;
    @NonNull
    public final TextView tvSurplusDateUnit;
    @NonNull
    public final TextView tvIncomeNum;
    @NonNull
    public final TextView tvPayNum;
    @NonNull
    public final TextView tvSurplusNum;
    @NonNull
    public final TextView tvDateUnit;
    @NonNull
    public final View popupAnchor;

    public StatisticalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public StatisticalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both lists must be RecyclerViews and clNoData a ConstraintLayout, or the cast throws
        // ClassCastException when the binding is built.
        this.rvCategoryRecord = (RecyclerView) bindings[1];
        this.rvCalendar = (RecyclerView) bindings[2];
        this.clNoData = (ConstraintLayout) bindings[3];
        this.tvCalendarDate = (TextView) bindings[4];
        this.tvBooks = (TextView) bindings[5];
        this.tvIncomeDateUnit = (TextView) bindings[6];
        this.tvPayDateUnit = (TextView) bindings[7];
        this.tvSurplusDateUnit = (TextView) bindings[8];
        this.tvIncomeNum = (TextView) bindings[9];
        this.tvPayNum = (TextView) bindings[10];
        this.tvSurplusNum = (TextView) bindings[11];
        this.tvDateUnit = (TextView) bindings[12];
        // Typed View, so this cast accepts whatever layout or widget carries the linCalendar id.
        this.popupAnchor = (View) bindings[13];
        // invalidateAll replaces this with 1 right after; hasPendingBindings is true under either
        // value.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind asks the base class to run executeBindings later rather than now.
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
        // With no observed fields, false is the only answer and no rebind follows.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag, so hasPendingBindings turns false without any view
            // being changed.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, since the layout declares no variables.
        return true;
    }
}
