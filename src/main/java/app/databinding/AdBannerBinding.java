/*
 * Holds typed references to the ad screen's views, taken by slot from the array that mapBindings
 * fills using the id table below. Slot 4 feeds two fields, so ivAdClose and closeImage name the
 * same ImageView. The rebind methods only track mDirtyFlags, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.R;

/**
 * Binds detail_activity_ad (the ad screen): the banner container, the countdown and the close
 * button. No data expressions.
 */
public class AdBannerBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 here, plus slot 0 for the root, give the array size of 6 used by the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerContainer, 1);
        sViewsWithIds.put(R.id.linAd, 2);
        sViewsWithIds.put(R.id.tvAdTime, 3);
        sViewsWithIds.put(R.id.ivAdClose, 4);
        sViewsWithIds.put(R.id.tvGetGold2, 5);
    }

    public long mDirtyFlags;

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final LinearLayout linAd;
    @NonNull
    public final TextView tvAdTime;
    @NonNull
    public final ImageView ivAdClose;
    /**
     * Assigned from slot 4 like ivAdClose, so a listener set on either field applies to the same
     * view.
     */
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView tvGetGold2;

    public AdBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public AdBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerContainer = (FrameLayout) bindings[1];
        this.linAd = (LinearLayout) bindings[2];
        this.tvAdTime = (TextView) bindings[3];
        this.ivAdClose = (ImageView) bindings[4];
        this.closeImage = (ImageView) bindings[4];
        this.tvGetGold2 = (TextView) bindings[5];
        // -1 marks everything dirty, but invalidateAll two lines below overwrites it with 1 and
        // asks for a rebind.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock makes this write visible to hasPendingBindings and executeBindings when
            // they run on other threads.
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

    /**
     * Only clears the flags. With no expressions there is no view to update, and
     * hasPendingBindings returns false afterwards.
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
