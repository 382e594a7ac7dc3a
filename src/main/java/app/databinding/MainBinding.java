/*
 * Binds a main screen layout with no data variables. mapBindings fills a 23-slot array in which
 * slot 0 is the root, and the root is itself the SmartRefreshLayout, so no separate root field is
 * kept. The constructor casts each slot into the base class's parameters. A dirty flag set at
 * construction schedules a single pass, and executeBindings only clears it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tool.ellatix.R;
import com.tool.jizhang.detail.widget.MyScrollView;
import com.tool.jizhang.detail.widget.RecordAudioButton;

public class MainBinding extends BaseMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Dirty bits; 0 means no pass is pending. Access in the overridden methods is synchronized on
     * this.
     */
    public long mDirtyFlags;

    // Index of each view with an id in the array filled by mapBindings
    static {
        // Static and shared by all instances. Slots 1 to 22 must each stay below the array size
        // given to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header, 1);
        sparseIntArray.put(R.id.myScrollView, 2);
        sparseIntArray.put(R.id.ivBack, 3);
        sparseIntArray.put(R.id.tvCalendarContent, 4);
        sparseIntArray.put(R.id.ivCalendar, 5);
        sparseIntArray.put(R.id.ivPayInfoFrame, 6);
        sparseIntArray.put(R.id.tvPayNum, 7);
        sparseIntArray.put(R.id.tvPay, 8);
        sparseIntArray.put(R.id.tvIncome, 9);
        sparseIntArray.put(R.id.tvSurplus, 10);
        sparseIntArray.put(R.id.tvIncomeNum, 11);
        sparseIntArray.put(R.id.tvSurplusNum, 12);
        sparseIntArray.put(R.id.rvGroup, 13);
        sparseIntArray.put(R.id.ivBookFrame, 14);
        sparseIntArray.put(R.id.rvGroupBook, 15);
        sparseIntArray.put(R.id.tvRecentRecord, 16);
        sparseIntArray.put(R.id.ivStatisticalBtn, 17);
        sparseIntArray.put(R.id.clNoData, 18);
        sparseIntArray.put(R.id.ivNoData, 19);
        sparseIntArray.put(R.id.rvRecentRecord, 20);
        sparseIntArray.put(R.id.ivManual, 21);
        sparseIntArray.put(R.id.recordAudioVoice, 22);
    }

    public MainBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 23 slots, with the root at index 0 and the twenty-two ids above at 1 to 22. Adding an id
        // at 23 without raising this count would not fit.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true right after construction, since the flag starts non-zero.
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
        // Called after the lock is released; it schedules executeBindings for later.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, leaving every view as it is.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is ignored and reported as set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }

    public MainBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is cast to SmartRefreshLayout because the root is that view. The header at slot 1
        // must be a MaterialHeader, myScrollView at slot 2 a MyScrollView and recordAudioVoice at
        // slot 22 a RecordAudioButton, or the casts throw. The base parameter order decides the
        // slot sequence, starting 18, 1, 3, 14.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[18], (MaterialHeader) bindings[1], (ImageView) bindings[3], (ImageView) bindings[14], (ImageView) bindings[5], (ImageView) bindings[21], (ImageView) bindings[19], (ImageView) bindings[6], (ImageView) bindings[17], (MyScrollView) bindings[2], (RecordAudioButton) bindings[22], (SmartRefreshLayout) bindings[0], (RecyclerView) bindings[13], (RecyclerView) bindings[15], (RecyclerView) bindings[20], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[12]);
        // Marks every bit dirty before invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1L;
        // The root's tag is cleared through refreshLayout because it is the slot-0 root, undoing
        // the marker mapBindings used.
        this.refreshLayout.setTag(null);
        // Attaches this binding to the root view for later retrieval.
        setRootTag(view);
        invalidateAll();
    }
}
