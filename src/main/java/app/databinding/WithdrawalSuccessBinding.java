/*
 * Binds a withdrawal success layout that has no data variables. The view tree is mapped into a
 * 6-slot array, the slots are cast into the base class's view fields, and the root
 * ConstraintLayout is kept. The binding is marked dirty at construction and a pass is scheduled,
 * and that pass just clears the flag.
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

import com.tool.ellatix.R;

public class WithdrawalSuccessBinding extends BaseWithdrawalSuccessBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-pass flag, read and written under synchronized(this) in the overridden methods.
     */
    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout mboundView0;

    // Index of each view with an id in the array filled by mapBindings
    static {
        // Shared id-to-slot map; the indexes 1 to 5 must stay under the array size below.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.commonTitle, 1);
        sparseIntArray.put(R.id.ivWithdrawalSuccess, 2);
        sparseIntArray.put(R.id.tvMoney, 3);
        sparseIntArray.put(R.id.tvMoneyContent, 4);
        sparseIntArray.put(R.id.tvFinish, 5);
    }

    public WithdrawalSuccessBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 slots: the root at index 0 plus the five mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the scheduled pass clears the flag.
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
        // Executed outside the lock; only queues a later executeBindings.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag without touching any view.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Drops every variable and still returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change is never reported.
        return false;
    }

    public WithdrawalSuccessBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base order commonTitle, ivWithdrawalSuccess, tvFinish, tvMoney, tvMoneyContent reads
        // slots 1, 2, 5, 3, 4. A non-TextView at slot 5 fails the cast.
        super(dataBindingComponent, view, 0, (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // -1 dirties every bit until invalidateAll sets 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the root tag mapBindings relied on for slot 0.
        constraintLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }
}
