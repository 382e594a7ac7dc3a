/*
 * Welfare binding: mapBindings finds 21 views by id plus the root, the array constructor casts
 * each slot to its type and passes all 22 to WelfareBinding, and with no layout variables a rebind
 * only clears the dirty flags. Unlike the other bindings here it declares no rootLayout field; the
 * root is the SmartRefreshLayout exposed as refreshLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tool.ellatix.R;

public class WelfareBindingImpl extends WelfareBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings stays true until executeBindings clears the flags.
     */
    public long mDirtyFlags = -1L;

    static {
        // Values are array slots, 1 to 21 in the order registered; slot 0 is reserved for the
        // root.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.ivWelfare, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivSignIn, 4);
        sViewsWithIds.put(R.id.ivWalletBtn, 5);
        sViewsWithIds.put(R.id.ivGuaGuaBtn, 6);
        sViewsWithIds.put(R.id.ivInvitationBtn, 7);
        sViewsWithIds.put(R.id.tvTodayGold, 8);
        sViewsWithIds.put(R.id.tvTodayGoldNum, 9);
        sViewsWithIds.put(R.id.tvCurrentGold, 10);
        sViewsWithIds.put(R.id.tvCurrentGoldNum, 11);
        sViewsWithIds.put(R.id.tvTotalGold, 12);
        sViewsWithIds.put(R.id.tvTotalGoldNum, 13);
        sViewsWithIds.put(R.id.tvWithdraw, 14);
        sViewsWithIds.put(R.id.cvTask1, 15);
        sViewsWithIds.put(R.id.rvTask1, 16);
        sViewsWithIds.put(R.id.tvTask1, 17);
        sViewsWithIds.put(R.id.groupTask1, 18);
        sViewsWithIds.put(R.id.cvTask2, 19);
        sViewsWithIds.put(R.id.rvTask2, 20);
        sViewsWithIds.put(R.id.tvTask2, 21);
    }

    public WelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the 21 ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    public WelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes its slot from sViewsWithIds, not from its position: for example
        // cvTask1 is slot 15 yet comes first, the header is slot 1, and root slot 0 goes to
        // refreshLayout as the eleventh view argument. An index that disagrees with the static
        // block gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[15], (ConstraintLayout)bindings[19], (Group)bindings[18], (MaterialHeader)bindings[1], (ImageView)bindings[3], (ImageView)bindings[6], (ImageView)bindings[7], (ImageView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[2], (SmartRefreshLayout)bindings[0], (RecyclerView)bindings[16], (RecyclerView)bindings[20], (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[17], (TextView)bindings[21], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[12], (TextView)bindings[13], (TextView)bindings[14]);
        // refreshLayout is the root from slot 0; its tag is cleared before setRootTag attaches
        // this binding to root.
        this.refreshLayout.setTag((Object)null);
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
