/*
 * Holds typed references to the cover screen's three views, which mapBindings finds and the second
 * constructor copies into fields by slot index. commonTitle is kept as a plain View, so callers
 * cast it to reach anything more specific. The lifecycle overrides keep only a pending flag,
 * because the layout binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

/**
 * Binds mine_fragment_select_cover (the cover screen): title, the chosen cover and the cover list.
 * No data expressions.
 */
public class BookCoverBaseBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 3. Adding a view means a new slot here, a larger array size in the
        // first constructor and a matching cast in the second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.ivBookCover, 2);
        sViewsWithIds.put(R.id.rvBookCover, 3);
    }

    public long mDirtyFlags;

    @NonNull
    public final View commonTitle;
    @NonNull
    public final ImageView ivBookCover;
    @NonNull
    public final RecyclerView rvBookCover;

    public BookCoverBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public BookCoverBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commonTitle = (View) bindings[1];
        this.ivBookCover = (ImageView) bindings[2];
        this.rvBookCover = (RecyclerView) bindings[3];
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above, once mapBindings had found the root at
        // slot 0. This call then stores the binding on the root so it can be looked up from that
        // view.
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
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for every field, because the constructor registered none.
     */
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
