/*
 * Holds typed references to the personal information screen's sixteen views, which mapBindings
 * locates from the id table and the second constructor casts into fields by slot. The
 * clPersonalInformation row ids land in clInfoRow1 to clInfoRow5, and tvLogout and tvLogoutUser
 * land in logoutButton and logoutUserButton. The content texts, arrows and avatar keep their id
 * names. Nothing is bound to data, so the remaining overrides only raise and clear mDirtyFlags.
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

import com.tool.ellatix.R;

/**
 * Binds mine_activity_personal_information (the personal information screen): title, five rows
 * with their texts, and the two logout buttons. No data expressions.
 */
public class PersonalInfoBaseBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the order of the puts, 1 to 16. The constructor's indexes must match them,
        // and size 17 in the first constructor leaves slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.clPersonalInformation, 2);
        sViewsWithIds.put(R.id.clPersonalInformation2, 3);
        sViewsWithIds.put(R.id.clPersonalInformation3, 4);
        sViewsWithIds.put(R.id.clPersonalInformation4, 5);
        sViewsWithIds.put(R.id.clPersonalInformation5, 6);
        sViewsWithIds.put(R.id.tvLogout, 7);
        sViewsWithIds.put(R.id.tvLogoutUser, 8);
        sViewsWithIds.put(R.id.tvPersonalInformationContent1, 9);
        sViewsWithIds.put(R.id.tvPersonalInformationContent2, 10);
        sViewsWithIds.put(R.id.tvPersonalInformationContent3, 11);
        sViewsWithIds.put(R.id.tvPersonalInformationContent4, 12);
        sViewsWithIds.put(R.id.tvPersonalInformationContent5, 13);
        sViewsWithIds.put(R.id.ivPersonalInformationArrow4, 14);
        sViewsWithIds.put(R.id.ivPersonalInformationArrow5, 15);
        sViewsWithIds.put(R.id.ivPersonalInformationAvatar, 16);
    }

    public long mDirtyFlags;

    /**
     * Kept as a plain View, so callers cast it to reach a more specific type.
     */
    @NonNull
    public final View commonTitle;
    /**
     * Row containers whose layout ids are clPersonalInformation through clPersonalInformation5.
     */
    @NonNull
    public final ConstraintLayout clInfoRow1;
    @NonNull
    public final ConstraintLayout clInfoRow2;
    @NonNull
    public final ConstraintLayout clInfoRow3;
    @NonNull
    public final ConstraintLayout clInfoRow4;
    @NonNull
    public final ConstraintLayout clInfoRow5;
    @NonNull
    public final TextView logoutButton;
    @NonNull
    public final TextView logoutUserButton;
    @NonNull
    public final TextView tvPersonalInformationContent1;
    @NonNull
    public final TextView tvPersonalInformationContent2;
    @NonNull
    public final TextView tvPersonalInformationContent3;
    @NonNull
    public final TextView tvPersonalInformationContent4;
    @NonNull
    public final TextView tvPersonalInformationContent5;
    @NonNull
    public final ImageView ivPersonalInformationArrow4;
    @NonNull
    public final ImageView ivPersonalInformationArrow5;
    @NonNull
    public final ImageView ivPersonalInformationAvatar;

    /**
     * For example, if a seventeenth id were put at slot 17, the size passed here would have to
     * become 18 so the array has an index 17.
     */
    public PersonalInfoBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 17: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public PersonalInfoBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so no change listeners are created and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        this.commonTitle = (View) bindings[1];
        this.clInfoRow1 = (ConstraintLayout) bindings[2];
        this.clInfoRow2 = (ConstraintLayout) bindings[3];
        this.clInfoRow3 = (ConstraintLayout) bindings[4];
        this.clInfoRow4 = (ConstraintLayout) bindings[5];
        this.clInfoRow5 = (ConstraintLayout) bindings[6];
        this.logoutButton = (TextView) bindings[7];
        this.logoutUserButton = (TextView) bindings[8];
        this.tvPersonalInformationContent1 = (TextView) bindings[9];
        this.tvPersonalInformationContent2 = (TextView) bindings[10];
        this.tvPersonalInformationContent3 = (TextView) bindings[11];
        this.tvPersonalInformationContent4 = (TextView) bindings[12];
        this.tvPersonalInformationContent5 = (TextView) bindings[13];
        this.ivPersonalInformationArrow4 = (ImageView) bindings[14];
        this.ivPersonalInformationArrow5 = (ImageView) bindings[15];
        // Slot 16 is the last index of the 17-slot array.
        this.ivPersonalInformationAvatar = (ImageView) bindings[16];
        // -1 is replaced by 1 when invalidateAll runs two lines below.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // After the root's layout tag is cleared, stores this binding on the root so it can be
        // looked up from that view.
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
     * True from construction until the first executeBindings, since the constructor ends in
     * invalidateAll.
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
     * Clears the pending flag without touching any of the sixteen views.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Accepts any id and value and stores neither.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
