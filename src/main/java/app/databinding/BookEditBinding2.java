/*
 * Holds typed references to the add-book screen's views: the title view, the name field, the cover
 * image and the cover list. mapBindings fills an array of five slots from the id table, and the
 * second constructor casts each slot into its field. Dirty tracking exists only to meet
 * ViewDataBinding's contract, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

/**
 * Binds detail_activity_add_book (the add-book screen): title, book name and cover list. No data
 * expressions.
 */
public class BookEditBinding2 extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here are the indexes the constructor reads. A view missing from the
        // layout leaves its slot null, and the @NonNull field then holds null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.etBookName, 2);
        sViewsWithIds.put(R.id.ivBookCover, 3);
        sViewsWithIds.put(R.id.rvBookCover, 4);
    }

    public long mDirtyFlags;

    @NonNull
    public final View commonTitle;
    @NonNull
    public final EditText etBookName;
    @NonNull
    public final ImageView ivBookCover;
    @NonNull
    public final RecyclerView rvBookCover;

    public BookEditBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public BookEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commonTitle = (View) bindings[1];
        // The cast throws ClassCastException if the layout's view with this id is not an EditText.
        this.etBookName = (EditText) bindings[2];
        this.ivBookCover = (ImageView) bindings[3];
        this.rvBookCover = (RecyclerView) bindings[4];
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
     * True from construction until executeBindings runs, because invalidateAll left the flags at
     * 1.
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
