/*
 * Binds an account form layout that has no binding variables. The static table gives each view id
 * a slot in the array that ViewDataBinding.mapBindings fills from the root view. The
 * three-argument constructor casts those slots and passes them to FormBaseBinding in that
 * constructor's parameter order. The rebind cycle only tracks dirtyFlags: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without writing to any view.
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

import com.tool.ellatix.R;

public class AccountInfoBinding extends FormBaseBinding  {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 21, and slot 0 stays free for the root view, which is why the
     * constructor asks mapBindings for 22 entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.clAccount, 2);
        sViewsWithIds.put(R.id.ivAccount, 3);
        sViewsWithIds.put(R.id.tvAccount, 4);
        sViewsWithIds.put(R.id.tvAccountNum, 5);
        sViewsWithIds.put(R.id.ivArrowRight, 6);
        sViewsWithIds.put(R.id.tvAccountInformation, 7);
        sViewsWithIds.put(R.id.clAccountInformation, 8);
        sViewsWithIds.put(R.id.tvInformation1, 9);
        sViewsWithIds.put(R.id.etInformation1, 10);
        sViewsWithIds.put(R.id.tvInformation2, 11);
        sViewsWithIds.put(R.id.etInformation2, 12);
        sViewsWithIds.put(R.id.tvInformation3, 13);
        sViewsWithIds.put(R.id.etInformation3, 14);
        sViewsWithIds.put(R.id.tvInformation4, 15);
        sViewsWithIds.put(R.id.etInformation4, 16);
        sViewsWithIds.put(R.id.tvInformation5, 17);
        sViewsWithIds.put(R.id.etInformation5, 18);
        sViewsWithIds.put(R.id.tvInformation6, 19);
        sViewsWithIds.put(R.id.etInformation6, 20);
        sViewsWithIds.put(R.id.tvAddModify, 21);
    }

    public AccountInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 22 is the highest slot, 21, plus one; a new id with a higher slot needs this count
        // raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public AccountInfoBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings
    ) {
        // Order matters, not names: slot 10 (R.id.etInformation1) is the first EditText, and slot
        // 21 (R.id.tvAddModify) comes right before the six label TextViews. The 0 is the local
        // field count, so no observable is ever registered.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[8],
                (View) bindings[1],
                (EditText) bindings[10],
                (EditText) bindings[12],
                (EditText) bindings[14],
                (EditText) bindings[16],
                (EditText) bindings[18],
                (EditText) bindings[20],
                (ImageView) bindings[3],
                (ImageView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[21],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[17],
                (TextView) bindings[19]
        );
        // Slot 0 holds the root that mapBindings placed there; the root has no entry in
        // sViewsWithIds.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can find it.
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
        // Always false, because with zero local fields no observable can report a change.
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
            this.dirtyFlags = 0;
        }
    }

    /**
     * All bits set means the binding is pending from creation; any non-zero value counts as
     * pending, and 1L is the only value invalidateAll writes.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
