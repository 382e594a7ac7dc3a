/*
 * Holds typed references to the group book screen's views, which mapBindings finds and the second
 * constructor assigns to fields by slot index. Slot 3, the view with id tvMembersManagementNum,
 * feeds both membersCountText and tvMembersManagementNum. The field names titleBar and
 * groupNameLayout stand for the views with ids commonTitle and clGroupName. With no bound data,
 * the remaining methods only raise and clear the pending-bind flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

/**
 * Binds mine_fragment_many_people_books (the group book screen): title, group name row, members
 * count and the two lists. No data expressions.
 */
public class GroupSettingBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six ids at slots 1 to 6, plus the root at slot 0, give the array size 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.clGroupName, 2);
        sViewsWithIds.put(R.id.tvMembersManagementNum, 3);
        sViewsWithIds.put(R.id.tvGroupNameContent, 4);
        sViewsWithIds.put(R.id.rvBooks, 5);
        sViewsWithIds.put(R.id.rvMembersManagement, 6);
    }

    public long mDirtyFlags;

    @NonNull
    public final View titleBar;
    @NonNull
    public final ConstraintLayout groupNameLayout;
    /**
     * Same TextView as tvMembersManagementNum, since both are read from slot 3.
     */
    @NonNull
    public final TextView membersCountText;
    @NonNull
    public final TextView tvMembersManagementNum;
    @NonNull
    public final TextView tvGroupNameContent;
    @NonNull
    public final RecyclerView rvBooks;
    @NonNull
    public final RecyclerView rvMembersManagement;

    public GroupSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public GroupSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.titleBar = (View) bindings[1];
        this.groupNameLayout = (ConstraintLayout) bindings[2];
        this.membersCountText = (TextView) bindings[3];
        this.tvMembersManagementNum = (TextView) bindings[3];
        this.tvGroupNameContent = (TextView) bindings[4];
        this.rvBooks = (RecyclerView) bindings[5];
        this.rvMembersManagement = (RecyclerView) bindings[6];
        // Starts at -1. invalidateAll at the end of the constructor sets it to 1 and schedules a
        // rebind.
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
     * Reads under the same lock the writers use, so a write made on another thread is seen.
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
     * The rebind pass resets the flags and updates no view, since the layout has no expressions.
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
