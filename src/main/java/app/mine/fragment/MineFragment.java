/*
 * Shows the account screen as one shared fragment and routes taps on its rows and icons to other
 * screens. onCreateView inflates the data binding and creates the view model. onActivityCreated
 * then registers this fragment as click listener on the bound views. onClick opens the login
 * screen when no user token is stored and otherwise dispatches on the tapped view's id. Two
 * inherited flags, isUserVisible and isPaused, serve as run-once guards for the listener setup and
 * for the title margin adjustment.
 */
package app.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.SignInActivity;
import com.tool.ellatix.mine.ui.BooksManagementActivity;
import com.tool.ellatix.mine.ui.ExchangeRateActivity;
import com.tool.ellatix.mine.ui.FeedbackActivity;
import com.tool.ellatix.mine.ui.InviteFriendsActivity;
import com.tool.ellatix.mine.ui.LoginActivity;
import com.tool.ellatix.mine.ui.PayActivity;
import com.tool.ellatix.mine.ui.PersonalInformationActivity;
import com.tool.ellatix.mine.ui.SettingActivity;
import com.tool.ellatix.welfare.ui.GuaGuaActivity;
import com.tool.ellatix.welfare.ui.WalletActivity;
import com.umeng.analytics.MobclickAgent;

import app.base.BaseFragment;
import app.databinding.SettingsBinding;
import app.mine.viewmodel.MineViewModel;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;
import app.analytics.AnalyticsTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MineFragment extends BaseFragment<SettingsBinding, MineViewModel> implements View.OnClickListener {
    /**
     * clearCache tolerates this being null, which it is until something assigns it.
     */
    public HashMap cachedViews;

    /**
     * Created eagerly when the class loads, so every caller of getInstance or
     * Companion.newInstance shares this one fragment object.
     */
    public static MineFragment instance = new MineFragment();

    public static final MineFragment getInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the shared instance rather than a fresh fragment, so two callers receive the
         * same object.
         */
        public final MineFragment newInstance() {
            return MineFragment.getInstance();
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is ignored, and null is
         * passed for it below.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // isUserVisible acts as a run-once flag: switches and listeners are set up on the first
        // call, and setting it true at the end makes later calls skip this block.
        if (!isUserVisible()) {
            // Every listener registered below is this fragment, so all taps funnel into onClick,
            // which tells views apart only by id.
            getViewModel().initSwitches();
            ((SettingsBinding) getBinding()).bookLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).avatarImage.setOnClickListener(this);
            ((SettingsBinding) getBinding()).userInfoLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).feedbackLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).arrowIcon3.setOnClickListener(this);
            ((SettingsBinding) getBinding()).arrowIcon4.setOnClickListener(this);
            ((SettingsBinding) getBinding()).arrowIcon1.setOnClickListener(this);
            ((SettingsBinding) getBinding()).arrowIcon2.setOnClickListener(this);
            ((SettingsBinding) getBinding()).accountText.setOnClickListener(this);
            ((SettingsBinding) getBinding()).cacheLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).accountLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).syncLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).backupLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).logoutLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).aboutLayout.setOnClickListener(this);
            ((SettingsBinding) getBinding()).arrowIcon6.setOnClickListener(this);
            ((SettingsBinding) getBinding()).arrowIcon5.setOnClickListener(this);
            ((SettingsBinding) getBinding()).tvLogin.setOnClickListener(this);
            setUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The token is read once up front, and an empty string is treated the same as a missing
        // one.
        CharSequence token = PrefsUtil.Companion.getString2("USER_TOKEN");
        // Every action needs a logged-in user
        if (token == null || token.length() == 0) {
            startActivity(new Intent(requireActivity(), LoginActivity.class));
        } else {
            // Each case returns right after starting its screen, so a tap opens at most one
            // screen; ids with no case fall to default and do nothing.
            switch (v.getId()) {
                case R.id.clFeedback:
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    return;
                case R.id.clGroupManagement:
                    // The IS_MANY_PEOPLE extra set to true is the only difference from the
                    // clIndividualBooks case below, which starts the same screen without it.
                    startActivity(new Intent(requireActivity(), BooksManagementActivity.class).putExtra("IS_MANY_PEOPLE", true));
                    return;
                case R.id.clGuaguale:
                    // These cases read USER_TOKEN from preferences again and repeat the empty
                    // check before opening their screen, falling back to login if the token is now
                    // empty.
                    token = PrefsUtil.Companion.getString2("USER_TOKEN");
                    if (token == null || token.length() == 0) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    startActivity(new Intent(getActivity(), GuaGuaActivity.class));
                    return;
                case R.id.clIndividualBooks:
                    startActivity(new Intent(requireActivity(), BooksManagementActivity.class));
                    return;
                case R.id.clInvitationIcon:
                    token = PrefsUtil.Companion.getString2("USER_TOKEN");
                    if (token == null || token.length() == 0) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    } else {
                        startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                        return;
                    }
                case R.id.clSetting:
                    startActivity(new Intent(requireActivity(), SettingActivity.class));
                    return;
                case R.id.clSigninIcon:
                    token = PrefsUtil.Companion.getString2("USER_TOKEN");
                    if (token == null || token.length() == 0) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    } else {
                        startActivity(new Intent(getActivity(), SignInActivity.class));
                        return;
                    }
                case R.id.clWallet:
                    token = PrefsUtil.Companion.getString2("USER_TOKEN");
                    if (token == null || token.length() == 0) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    } else {
                        startActivity(new Intent(getActivity(), WalletActivity.class));
                        return;
                    }
                // Three ids share one branch: a tap on the avatar, ID or name logs the
                // Um_Page_InformationUser event before personal information opens.
                case R.id.ivAvatar:
                case R.id.tvID:
                case R.id.tvName:
                    MobclickAgent.onEvent(requireContext(), "Um_Page_InformationUser");
                    startActivity(new Intent(requireActivity(), PersonalInformationActivity.class));
                    return;
                case R.id.ivInviteFriends:
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                    // requireContext throws IllegalStateException when the fragment is detached,
                    // so the tracker is never handed a null context from here.
                    Context context = requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                    analyticsTracker.openVipPage(context, "6");
                    return;
                case R.id.ivParitiesTool:
                    startActivity(new Intent(requireActivity(), ExchangeRateActivity.class));
                    return;
                case R.id.ivScore:
                    getViewModel().openAppStore();
                    return;
                case R.id.ivSupport:
                    startActivity(new Intent(requireActivity(), PayActivity.class));
                    return;
                case R.id.ivVip:
                    getViewModel().openVip();
                    return;
                case R.id.ivVipBanner:
                    getViewModel().openVip();
                    return;
                case R.id.tvLogin:
                    // Unlike the other cases this is started for a result, so the returned result
                    // reaches this fragment's onActivityResult tagged with request code 1001.
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1001);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflateBinding(R.layout.mine_fragment_mine_layout, inflater, group);
        // The view model is created right after the binding, before onActivityCreated calls
        // getViewModel.
        initViewModel(MineViewModel.class);
        SettingsBinding mDataBinding = (SettingsBinding) getBinding();
        // If inflation produced no binding, null is returned and the fragment has no view.
        if (mDataBinding != null) {
            return mDataBinding.getRoot();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused is used here as a one-time guard: the top margin of tvMine is adjusted on the
        // first resume only, and setting the flag to true skips the adjustment on later resumes.
        if (!isPaused()) {
            TextView textView = ((SettingsBinding) getBinding()).tvMine;
            Intrinsics.checkExpressionValueIsNotNull(textView, "mDataBinding.tvMine");
            CommonUtils.adjustTopMargin(textView);
            setPaused(true);
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class tears down the view, so the cached view map is emptied along
        // with the destroyed view.
        clearCache();
    }
}
