/*
 * Binds a layout whose root is a ConstraintLayout and maps eight views by id into
 * HomeBaseBinding's fields. The public constructor asks mapBindings for a nine-slot array, and the
 * array constructor casts each slot into the base constructor's parameter order. There are no
 * variables or observed fields, so the flag methods only report whether a rebind is pending.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.tool.ellatix.R;
import com.tool.jizhang.detail.widget.RecordAudioButton;
import com.tool.jizhang.welfare.widget.CustomView;

public class HomeBinding extends HomeBaseBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow this order, not field order. mainViewPager is 1 and custom is 2, so
        // the constructor passes slot 2 first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainViewPager, 1);
        sViewsWithIds.put(R.id.custom, 2);
        sViewsWithIds.put(R.id.mTabLayout, 3);
        sViewsWithIds.put(R.id.ivAdd, 4);
        sViewsWithIds.put(R.id.tvRedOval, 5);
        sViewsWithIds.put(R.id.ivManual, 6);
        sViewsWithIds.put(R.id.recordAudioVoice, 7);
        sViewsWithIds.put(R.id.viewBar, 8);
    }

    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: the root at 0 plus the eight ids, the last of which is viewBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or a ClassCastException is thrown
        // when the binding is built.
        super(bindingComponent, root, 0, (CustomView) bindings[2], (ImageView) bindings[4],
                (ImageView) bindings[6], (CommonTabLayout) bindings[3], (ViewPager) bindings[1],
                (RecordAudioButton) bindings[7], (TextView) bindings[5], (View) bindings[8]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on the root so it can be
        // looked up from the view.
        this.rootLayout.setTag(null);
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
