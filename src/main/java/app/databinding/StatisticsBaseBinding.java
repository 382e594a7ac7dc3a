/*
 * Exposes the sign-in calendar list, four text labels and the two month arrows as typed fields,
 * resolved through a seven-entry slot table. The constructor casts slots 1 to 7 after mapBindings
 * fills eight slots. It then clears the root's tag, registers the binding on the root and marks it
 * dirty. No data is bound: executeBindings clears the dirty flag, and hasPendingBindings only
 * reports whether that has happened since the last invalidateAll.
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
 * Binds detail_activity_sign_in (the sign-in screen): the calendar, its month buttons and the
 * totals. No data expressions.
 */
public class StatisticsBaseBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 7 and must stay below the array size of 8 passed to mapBindings;
        // slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvCalendar, 1);
        sViewsWithIds.put(R.id.tvSignInDaysNum, 2);
        sViewsWithIds.put(R.id.tvCumulativeGoldNum, 3);
        sViewsWithIds.put(R.id.tvYearMonth, 4);
        sViewsWithIds.put(R.id.tvSignInRules, 5);
        sViewsWithIds.put(R.id.ivLeftBtn, 6);
        sViewsWithIds.put(R.id.ivRightBtn, 7);
    }

    public long mDirtyFlags;

    @NonNull
    public final RecyclerView rvCalendar;
    @NonNull
    public final TextView tvSignInDaysNum;
    @NonNull
    public final TextView tvCumulativeGoldNum;
    @NonNull
    public final TextView tvYearMonth;
    @NonNull
    public final TextView tvSignInRules;
    @NonNull
    public final ImageView ivLeftBtn;
    @NonNull
    public final ImageView ivRightBtn;

    public StatisticsBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public StatisticsBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvCalendar = (RecyclerView) bindings[1];
        this.tvSignInDaysNum = (TextView) bindings[2];
        this.tvCumulativeGoldNum = (TextView) bindings[3];
        this.tvYearMonth = (TextView) bindings[4];
        this.tvSignInRules = (TextView) bindings[5];
        // ivLeftBtn and ivRightBtn are the month arrows; both must be ImageViews in the layout or
        // these casts throw ClassCastException.
        this.ivLeftBtn = (ImageView) bindings[6];
        this.ivRightBtn = (ImageView) bindings[7];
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
        // No observables are registered, so field changes never mark the binding dirty.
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
        // Any variable id is reported as set, and the value is dropped.
        return true;
    }
}
