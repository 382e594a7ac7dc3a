/*
 * Finds the wallet screen's back and withdraw buttons, four amount labels and the gold list by id,
 * and holds them as typed final fields. mapBindings fills eight slots from the root and the
 * seven-entry table. The constructor then casts slots 1 to 7, clears the root's tag, attaches
 * itself to the root and calls invalidateAll. The dirty flag is the only mutable state: 1 after
 * invalidation, 0 after executeBindings, which sets nothing on the views.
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
 * Binds mine_fragment_wallet (the wallet screen): back and withdraw buttons, the gold totals and
 * the gold list. No data expressions.
 */
public class WalletBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the constructor; for example, tvMoney at slot
        // 6 is read back as bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvWithdrawNow, 2);
        sViewsWithIds.put(R.id.tvCurrentGoldNum, 3);
        sViewsWithIds.put(R.id.tvTodayGoldNum, 4);
        sViewsWithIds.put(R.id.tvTotalGoldNum, 5);
        sViewsWithIds.put(R.id.tvMoney, 6);
        sViewsWithIds.put(R.id.rvGoldDetail, 7);
    }

    public long mDirtyFlags;

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvWithdrawNow;
    @NonNull
    public final TextView tvCurrentGoldNum;
    @NonNull
    public final TextView tvTodayGoldNum;
    @NonNull
    public final TextView tvTotalGoldNum;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final RecyclerView rvGoldDetail;

    public WalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public WalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        // tvWithdrawNow is a TextView, so whatever the layout puts under that id must extend
        // TextView or this cast throws.
        this.tvWithdrawNow = (TextView) bindings[2];
        this.tvCurrentGoldNum = (TextView) bindings[3];
        this.tvTodayGoldNum = (TextView) bindings[4];
        this.tvTotalGoldNum = (TextView) bindings[5];
        this.tvMoney = (TextView) bindings[6];
        this.rvGoldDetail = (RecyclerView) bindings[7];
        // invalidateAll sets this to 1 on the next steps, so the binding is dirty from
        // construction until its first pass.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under this object's lock, the same lock executeBindings and
            // hasPendingBindings take.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is the whole pass; no view is touched, so a
            // scheduled rebind costs only this.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps no value.
        return true;
    }
}
