/*
 * Binds a login layout that has no data variables. mapBindings fills a 10-slot array from the
 * inflated tree using the id indexes in the static block. The constructor casts the slots into the
 * base class's view fields and keeps the root ConstraintLayout. A dirty flag set at construction
 * schedules one pass, which just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.R;

public class LoginBinding extends BaseLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Dirty state; any non-zero value means a pass is queued. It is synchronized on this in the
     * overridden methods.
     */
    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout mboundView0;

    // Index of each view with an id in the array filled by mapBindings
    static {
        // Shared across instances. Indexes run 1 to 9 and must stay under the slot count below.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivBack, 1);
        sparseIntArray.put(R.id.tvLoginTitle, 2);
        sparseIntArray.put(R.id.etPhoneNumber, 3);
        sparseIntArray.put(R.id.ivClearText, 4);
        sparseIntArray.put(R.id.view1, 5);
        sparseIntArray.put(R.id.etCode, 6);
        sparseIntArray.put(R.id.tvGetCode, 7);
        sparseIntArray.put(R.id.view2, 8);
        sparseIntArray.put(R.id.tvCodeLogin, 9);
    }

    public LoginBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 10 slots, with the root at 0 and the nine ids above at 1 to 9.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the scheduled executeBindings sets the flag to 0.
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
        // Invoked after releasing the lock; it defers the work to a later pass.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views; the flag is simply reset.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and dropped without being stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this reports no change.
        return false;
    }

    public LoginBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base order is etCode, etPhoneNumber, ivBack, ivClearText, tvCodeLogin, tvGetCode,
        // tvLoginTitle, view1, view2, which reads slots 6, 3, 1, 4, 9, 7, 2, 5, 8. Slots 3 and 6
        // must be EditTexts for the casts to succeed.
        super(dataBindingComponent, view, 0, (EditText) bindings[6], (EditText) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[2], (View) bindings[5], (View) bindings[8]);
        // -1 marks everything dirty before invalidateAll sets 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Drops the root tag that mapBindings used to assign slot 0.
        constraintLayout.setTag(null);
        // Links this binding to the root view for later lookup.
        setRootTag(view);
        invalidateAll();
    }
}
