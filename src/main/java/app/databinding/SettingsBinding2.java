/*
 * Resolves the settings screen's title, seven menu rows and two value texts into typed final
 * fields, through a slot table of ten ids plus the root. The constructor relies on mapBindings
 * having filled all eleven slots before it casts them. It then clears the root's tag, registers
 * the binding on the root and schedules a pass. That pass, executeBindings, only resets the dirty
 * flag, so the flag is 1 after construction and 0 once the pass has run.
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

import com.tool.ellatix.R;

/**
 * Binds mine_activity_setting (the settings screen): title, seven menu rows and two value texts.
 * No data expressions.
 */
public class SettingsBinding2 extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 8 are the menu rows in order, so clMenuN always sits at slot N+1; for
        // example, clMenu7 is read from slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.clMenu1, 2);
        sViewsWithIds.put(R.id.clMenu2, 3);
        sViewsWithIds.put(R.id.clMenu3, 4);
        sViewsWithIds.put(R.id.clMenu4, 5);
        sViewsWithIds.put(R.id.clMenu5, 6);
        sViewsWithIds.put(R.id.clMenu6, 7);
        sViewsWithIds.put(R.id.clMenu7, 8);
        sViewsWithIds.put(R.id.tvCacheNum, 9);
        sViewsWithIds.put(R.id.tvMenuContent1, 10);
    }

    public long mDirtyFlags;

    @NonNull
    public final View commonTitle;
    @NonNull
    public final ConstraintLayout clMenu1;
    @NonNull
    public final ConstraintLayout clMenu2;
    @NonNull
    public final ConstraintLayout clMenu3;
    @NonNull
    public final ConstraintLayout clMenu4;
    @NonNull
    public final ConstraintLayout clMenu5;
    @NonNull
    public final ConstraintLayout clMenu6;
    @NonNull
    public final ConstraintLayout clMenu7;
    @NonNull
    public final TextView tvCacheNum;
    @NonNull
    public final TextView tvMenuContent1;

    public SettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commonTitle = (View) bindings[1];
        this.clMenu1 = (ConstraintLayout) bindings[2];
        this.clMenu2 = (ConstraintLayout) bindings[3];
        this.clMenu3 = (ConstraintLayout) bindings[4];
        this.clMenu4 = (ConstraintLayout) bindings[5];
        this.clMenu5 = (ConstraintLayout) bindings[6];
        this.clMenu6 = (ConstraintLayout) bindings[7];
        this.clMenu7 = (ConstraintLayout) bindings[8];
        // tvCacheNum and tvMenuContent1 must be TextViews; a different widget type under those ids
        // throws ClassCastException here.
        this.tvCacheNum = (TextView) bindings[9];
        this.tvMenuContent1 = (TextView) bindings[10];
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write and the reads in hasPendingBindings and executeBindings
            // from interleaving across threads.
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
        // Returning false tells the base class nothing changed, since this binding observes no
        // fields.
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
        // Accepts any variable id and ignores the value.
        return true;
    }
}
