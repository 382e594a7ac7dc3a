/*
 * Holds typed references to the phone bind screen's views: the back and clear icons, the get-code
 * and bind buttons, and the phone and code fields. mapBindings builds a seven-slot array from the
 * id table, and the second constructor casts each slot to its field. Slot 5 feeds both phoneInput
 * and etPhoneNumber, so the two names reach one EditText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.R;

/**
 * Binds mine_activity_phone_bind (the phone bind screen): the phone and code fields and their
 * buttons. No data expressions.
 */
public class EditAmountBaseBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six ids at slots 1 to 6, with the root at slot 0, give the size 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivClearText, 2);
        sViewsWithIds.put(R.id.tvGetCode, 3);
        sViewsWithIds.put(R.id.tvPhoneBind, 4);
        sViewsWithIds.put(R.id.etPhoneNumber, 5);
        sViewsWithIds.put(R.id.etCode, 6);
    }

    public long mDirtyFlags;

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClearText;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvPhoneBind;
    /**
     * Same view as etPhoneNumber, so text or listeners set through either field show up on both.
     */
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final EditText etCode;

    public EditAmountBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public EditAmountBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        this.ivClearText = (ImageView) bindings[2];
        this.tvGetCode = (TextView) bindings[3];
        this.tvPhoneBind = (TextView) bindings[4];
        this.phoneInput = (EditText) bindings[5];
        this.etPhoneNumber = (EditText) bindings[5];
        this.etCode = (EditText) bindings[6];
        // Starts at -1, meaning all dirty. The invalidateAll call below sets it to 1 and requests
        // a rebind.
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

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use.
     */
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

    /**
     * Clearing the flags under the lock is the whole pass. There are no expressions, so no view
     * changes here.
     */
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
}
