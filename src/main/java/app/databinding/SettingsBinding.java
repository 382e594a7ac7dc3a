/*
 * Maps 24 ids of the mine tab onto slots 1 to 24, then casts the slots into 31 typed fields, so
 * several fields point to one shared view. Slot 0 is the root itself and is expected to be the
 * refresh layout. The root is therefore both the refreshLayout field and the view that carries
 * this binding. The only mutable state is the dirty flag: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it. No values are ever pushed into the views.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;
import com.tool.ellatix.R;

/**
 * Binds mine_fragment_mine_layout (the mine tab): the root is the refresh layout; the *Layout,
 * accountText, userInfoLayout and arrowIcon fields are the click targets, under the names the mine
 * screen uses. No data expressions.
 */
public class SettingsBinding extends ViewDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The constructor reads these slot numbers. For example, R.id.clSetting goes to slot 17,
        // which the constructor stores as accountLayout, and R.id.ivVip goes to slot 18, stored as
        // arrowIcon1. Renumbering an entry without changing the matching cast puts a view into the
        // wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvID, 3);
        sViewsWithIds.put(R.id.tvContinuousSignInNum, 4);
        sViewsWithIds.put(R.id.tvRecordDayNum, 5);
        sViewsWithIds.put(R.id.tvRecordNum, 6);
        sViewsWithIds.put(R.id.tvMine, 7);
        sViewsWithIds.put(R.id.clWallet, 8);
        sViewsWithIds.put(R.id.clGuaguale, 9);
        sViewsWithIds.put(R.id.clSigninIcon, 10);
        sViewsWithIds.put(R.id.clInvitationIcon, 11);
        sViewsWithIds.put(R.id.sbFastRecording, 12);
        sViewsWithIds.put(R.id.sbWelfareSwitch, 13);
        sViewsWithIds.put(R.id.clIndividualBooks, 14);
        sViewsWithIds.put(R.id.clFeedback, 15);
        sViewsWithIds.put(R.id.clGroupManagement, 16);
        sViewsWithIds.put(R.id.clSetting, 17);
        sViewsWithIds.put(R.id.ivVip, 18);
        sViewsWithIds.put(R.id.ivVipBanner, 19);
        sViewsWithIds.put(R.id.ivInviteFriends, 20);
        sViewsWithIds.put(R.id.ivParitiesTool, 21);
        sViewsWithIds.put(R.id.ivScore, 22);
        sViewsWithIds.put(R.id.ivSupport, 23);
        sViewsWithIds.put(R.id.tvLogin, 24);
    }

    public long mDirtyFlags;

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView userInfoLayout;
    @NonNull
    public final TextView tvID;
    @NonNull
    public final TextView accountText;
    @NonNull
    public final TextView tvContinuousSignInNum;
    @NonNull
    public final TextView tvRecordDayNum;
    @NonNull
    public final TextView tvRecordNum;
    @NonNull
    public final TextView tvMine;
    @NonNull
    public final ConstraintLayout clWallet;
    @NonNull
    public final ConstraintLayout syncLayout;
    @NonNull
    public final ConstraintLayout clGuaguale;
    @NonNull
    public final ConstraintLayout backupLayout;
    @NonNull
    public final ConstraintLayout clSigninIcon;
    @NonNull
    public final ConstraintLayout logoutLayout;
    @NonNull
    public final ConstraintLayout clInvitationIcon;
    @NonNull
    public final ConstraintLayout aboutLayout;
    @NonNull
    public final SwitchButton sbFastRecording;
    @NonNull
    public final SwitchButton sbWelfareSwitch;
    @NonNull
    public final ConstraintLayout bookLayout;
    @NonNull
    public final ConstraintLayout feedbackLayout;
    @NonNull
    public final ConstraintLayout cacheLayout;
    @NonNull
    public final ConstraintLayout accountLayout;
    @NonNull
    public final ImageView arrowIcon1;
    @NonNull
    public final ImageView arrowIcon2;
    @NonNull
    public final ImageView arrowIcon3;
    @NonNull
    public final ImageView arrowIcon4;
    @NonNull
    public final ImageView arrowIcon5;
    @NonNull
    public final ImageView arrowIcon6;
    @NonNull
    public final TextView tvLogin;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 25: the root at slot 0 (found by its layout/..._0 tag), the ids above at 1 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, so this cast throws ClassCastException unless the layout's root is
        // that refresh layout type.
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // avatarImage holds the view with id ivAvatar.
        this.avatarImage = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        // userInfoLayout reads slot 2 like tvName, so both fields are the same TextView, and a
        // listener or text set through one shows through the other. The same pairing holds for
        // slot 3 (tvID and accountText), slot 8 (clWallet and syncLayout), slot 9 (clGuaguale and
        // backupLayout), slot 10 (clSigninIcon and logoutLayout) and slot 11 (clInvitationIcon and
        // aboutLayout).
        this.userInfoLayout = (TextView) bindings[2];
        this.tvID = (TextView) bindings[3];
        this.accountText = (TextView) bindings[3];
        this.tvContinuousSignInNum = (TextView) bindings[4];
        this.tvRecordDayNum = (TextView) bindings[5];
        this.tvRecordNum = (TextView) bindings[6];
        this.tvMine = (TextView) bindings[7];
        this.clWallet = (ConstraintLayout) bindings[8];
        this.syncLayout = (ConstraintLayout) bindings[8];
        this.clGuaguale = (ConstraintLayout) bindings[9];
        this.backupLayout = (ConstraintLayout) bindings[9];
        this.clSigninIcon = (ConstraintLayout) bindings[10];
        this.logoutLayout = (ConstraintLayout) bindings[10];
        this.clInvitationIcon = (ConstraintLayout) bindings[11];
        this.aboutLayout = (ConstraintLayout) bindings[11];
        // Both switches must be the SwitchButton type in the layout, or these casts throw.
        this.sbFastRecording = (SwitchButton) bindings[12];
        this.sbWelfareSwitch = (SwitchButton) bindings[13];
        // From here the fields take the names the mine screen uses instead of the ids: slots 14 to
        // 17 hold clIndividualBooks, clFeedback, clGroupManagement and clSetting in that order.
        this.bookLayout = (ConstraintLayout) bindings[14];
        this.feedbackLayout = (ConstraintLayout) bindings[15];
        this.cacheLayout = (ConstraintLayout) bindings[16];
        this.accountLayout = (ConstraintLayout) bindings[17];
        // arrowIcon1 to arrowIcon6 are, in order, the views with ids ivVip, ivVipBanner,
        // ivInviteFriends, ivParitiesTool, ivScore and ivSupport, taken from slots 18 to 23.
        this.arrowIcon1 = (ImageView) bindings[18];
        this.arrowIcon2 = (ImageView) bindings[19];
        this.arrowIcon3 = (ImageView) bindings[20];
        this.arrowIcon4 = (ImageView) bindings[21];
        this.arrowIcon5 = (ImageView) bindings[22];
        this.arrowIcon6 = (ImageView) bindings[23];
        this.tvLogin = (TextView) bindings[24];
        this.mDirtyFlags = -1L;
        // The root was stored in refreshLayout, so this clears the root's own layout tag before
        // setRootTag stores the binding there.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set and read only under this object's lock, so a check from another thread sees this
            // write.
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
        // Nothing here is observed, so a field change never triggers a rebind.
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
        // Returns true for every id and keeps nothing, because this layout declares no variables.
        return true;
    }
}
