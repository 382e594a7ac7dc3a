/*
 * Binds the book edit layout. mapBindings collects the root and 11 id-tagged views into 12 slots
 * using the static table. The second constructor casts the slots into BookEditBaseBinding's
 * parameter order and keeps the root in rootLayout. With no binding variables, the rebind methods
 * only manage dirtyFlags, so executeBindings changes no view.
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

public class BookEditBinding extends BookEditBaseBinding  {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.ivBookCover, 2);
        sViewsWithIds.put(R.id.clModifyContent, 3);
        sViewsWithIds.put(R.id.tvBookName, 4);
        sViewsWithIds.put(R.id.etBookName, 5);
        sViewsWithIds.put(R.id.ivBookName, 6);
        sViewsWithIds.put(R.id.viewBookName, 7);
        sViewsWithIds.put(R.id.tvCover, 8);
        sViewsWithIds.put(R.id.ivCover, 9);
        sViewsWithIds.put(R.id.viewCover, 10);
        sViewsWithIds.put(R.id.tvSave, 11);
    }

    public BookEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 12 is the top slot, 11, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public BookEditBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings
    ) {
        // Slot order differs from table order. Slot 3 (R.id.clModifyContent) comes first, slot 5
        // (R.id.etBookName) is the EditText, and slot 11 (R.id.tvSave) lands in the coverLabel
        // parameter.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[3],
                (View) bindings[1],
                (EditText) bindings[5],
                (ImageView) bindings[2],
                (ImageView) bindings[6],
                (ImageView) bindings[9],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (View) bindings[7],
                (View) bindings[10]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's tag now that mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is set before a rebind is scheduled.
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
        // No observable is tracked, so a change never asks for a rebind.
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
     * Starts with all bits set; hasPendingBindings treats any non-zero value as pending, and
     * executeBindings is the only method here that sets it to 0.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
