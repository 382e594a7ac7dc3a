/*
 * Holds typed references to the invite screen's views, which mapBindings places in an eight-slot
 * array that the second constructor reads by index. Slot 5, the view with id tvCode2, feeds both
 * code2Text and tvCode2. The ids commonTitle, ivInvitation, tvFillCode and tvCopy land in the
 * fields titleBar, invitationImage, fillCodeText and copyText. The rebind methods only track a
 * pending flag, as nothing is bound.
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
 * Binds mine_activity_invite_friends (the invite screen): title, invitation image, code actions
 * and the two lists. No data expressions.
 */
public class InviteBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids at slots 1 to 7, plus the root at slot 0, give the size 8 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.ivInvitation, 2);
        sViewsWithIds.put(R.id.tvFillCode, 3);
        sViewsWithIds.put(R.id.tvCopy, 4);
        sViewsWithIds.put(R.id.tvCode2, 5);
        sViewsWithIds.put(R.id.rvReward, 6);
        sViewsWithIds.put(R.id.rvInvite, 7);
    }

    public long mDirtyFlags;

    @NonNull
    public final View titleBar;
    @NonNull
    public final ImageView invitationImage;
    @NonNull
    public final TextView fillCodeText;
    @NonNull
    public final TextView copyText;
    /**
     * Read from slot 5 like tvCode2, so both fields reach the same TextView.
     */
    @NonNull
    public final TextView code2Text;
    @NonNull
    public final TextView tvCode2;
    @NonNull
    public final RecyclerView rvReward;
    @NonNull
    public final RecyclerView rvInvite;

    public InviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public InviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (View) bindings[1];
        // Throws ClassCastException if the layout's view with id ivInvitation is not an ImageView.
        this.invitationImage = (ImageView) bindings[2];
        this.fillCodeText = (TextView) bindings[3];
        this.copyText = (TextView) bindings[4];
        this.code2Text = (TextView) bindings[5];
        this.tvCode2 = (TextView) bindings[5];
        this.rvReward = (RecyclerView) bindings[6];
        this.rvInvite = (RecyclerView) bindings[7];
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks a rebind as pending under the lock and asks ViewDataBinding to schedule it.
     * executeBindings later clears the mark.
     */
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
     * No observed fields exist, so every change report is declined.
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

    /**
     * True for any id. The value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
