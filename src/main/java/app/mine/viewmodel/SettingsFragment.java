/*
 * Backs the settings screen: agreement links, the about page, cache size and clearing, and a
 * shortcut to adding a category. loadSettings must run first. It shows the stored agreement URLs
 * and the cache size, then asks the presenter for fresh URLs, which onSuccess writes over the
 * stored ones. openAgreement and openAboutUs build WebViewActivity intents from these values, and
 * confirmClearCache asks before wiping the cache and resetting the size label.
 */
package app.mine.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.RecordingActivity;
import com.tool.ellatix.mine.api.bean.ProtocolUrlResponse;
import com.tool.ellatix.mine.ui.WebViewActivity;
import com.umeng.analytics.AnalyticsConfig;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.databinding.SettingsBinding2;
import app.widget.ConfirmDialog;
import app.ellatix.net.presenter.ProtocolPresenter;
import app.util2.CacheUtil;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsFragment extends BaseViewModel<SettingsBinding2> {
    public final ProtocolPresenter presenter = new ProtocolPresenter(this);
    /**
     * Each URL is "" rather than null until filled, so the emptiness checks in openAgreement
     * decide whether a page opens.
     */
    public String privacyUrl = "";
    public String userAgreementUrl = "";
    public String manualUrl = "";

    /**
     * The fetched agreement links replace the stored ones read in loadSettings. Names must match
     * exactly; unlisted names are ignored.
     */
    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        ProtocolUrlResponse.ProtocolUrlBean data = ((ProtocolUrlResponse) json).getData();
        // A response missing its data or its agreement list keeps the URLs read from preferences.
        if (data == null || data.getAgreement() == null) {
            return;
        }
        for (ProtocolUrlResponse.ProtocolUrlBean.AgreementDTO agreement : data.getAgreement()) {
            if ("隐私协议".equals(agreement.getName())) {
                privacyUrl = agreement.getUrl();
            } else if ("用户协议".equals(agreement.getName())) {
                userAgreementUrl = agreement.getUrl();
            } else if ("使用手册".equals(agreement.getName())) {
                manualUrl = agreement.getUrl();
            }
        }
    }

    public final void openAddCategory() {
        Context context = getContext();
        Intent intent;
        intent = new Intent(context, RecordingActivity.class);

        intent.putExtra("ADD_CATEGORY", true);
        getContext().startActivity(intent);
    }

    public final void openAboutUs() {
        String versionName = CommonUtils.getVersionName(this.getContext());
        // Without a version name, the about page does not open at all.
        if (!(versionName == null) && versionName.length() != 0) {
            Context context = this.getContext();
            Intent intent;
            intent = new Intent(context, WebViewActivity.class);

            intent.putExtra("AGREEMENT", getContext().getString(R.string.mine_about_us));
            // The address is the app.aboutUrl system property (or its default), then
            // /static/me.html with the install channel and version name as query parameters. For
            // channel C and version V this ends in ?channel=C&version=V.
            intent.putExtra("AGREEMENT_URL", System.getProperty("app.aboutUrl", "http://m.ledger-app.example") + "/static/me.html?channel=" + AnalyticsConfig.getChannel(getContext()) + "&version=" + versionName);
            getContext().startActivity(intent);
        }

    }

    public final void loadSettings() {
        try {
            PrefsUtil.Companion prefs = PrefsUtil.Companion;
            String url = prefs.getString2("PRIVACY_AGREEMENT_URL");
            // Missing preference values become "", so the later length checks never see null.
            this.privacyUrl = url == null ? "" : url;
            url = prefs.getString2("USER_AGREEMENT_URL");
            this.userAgreementUrl = url == null ? "" : url;
            url = prefs.getString2("MANUAL_AGREEMENT_URL");
            this.manualUrl = url == null ? "" : url;
            String cacheSize = CacheUtil.INSTANCE.getTotalCacheSize(getContext());
            TextView cacheView = ((SettingsBinding2) this.getDataBinding()).tvCacheNum;
            cacheView.setText((CharSequence) cacheSize);
            // Requested last, so the stored URLs stay in use until the response arrives and
            // onSuccess replaces them.
            presenter.getProtocolUrl();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever was caught unchanged, checked exceptions included; the
            // catch adds no handling of its own.
            throw sneakyThrow(thrown);
        }
    }

    public final void openAgreement(int index) {
        String url = this.privacyUrl;
        boolean isEmpty;
        isEmpty = url == null || url.length() == 0;
        // No agreement page opens while privacyUrl is empty, whichever index is asked for.
        if (!isEmpty) {
            Context context = this.getContext();
            Intent intent;
            intent = new Intent(context, WebViewActivity.class);

            // Index 0 opens the privacy policy, 1 the user agreement and 2 the manual. Each branch
            // returns without starting the activity when its own URL is empty.
            if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        url = this.manualUrl;
                        isEmpty = url == null || url.length() == 0;
                        if (isEmpty) {
                            return;
                        }

                        intent.putExtra("AGREEMENT", "使用手册");
                        intent.putExtra("AGREEMENT_URL", this.manualUrl);
                    }
                } else {
                    url = this.userAgreementUrl;
                    isEmpty = url == null || url.length() == 0;
                    if (isEmpty) {
                        return;
                    }

                    intent.putExtra("AGREEMENT", "用户协议");
                    intent.putExtra("AGREEMENT_URL", this.userAgreementUrl);
                }
            } else {
                url = this.privacyUrl;
                isEmpty = url == null || url.length() == 0;
                if (isEmpty) {
                    return;
                }

                intent.putExtra("AGREEMENT", "隐私协议");
                intent.putExtra("AGREEMENT_URL", this.privacyUrl);
            }

            getContext().startActivity(intent);
        }

    }

    public final void confirmClearCache() {
        try {
            String cacheSize = CacheUtil.INSTANCE.getTotalCacheSize(getContext());
            // The prompt shows the size measured now. Confirming clears the cache and sets the
            // label to "0K" directly instead of measuring again.
            ConfirmDialog dialog = new ConfirmDialog(getContext(), "清除缓存", "当缓存" + cacheSize + "，确认清除全部缓存吗？", true, new Function0() {
                @Override
                public Object invoke() {
                    CacheUtil.INSTANCE.clearAppCache(getContext());
                    TextView cacheView = ((SettingsBinding2) getDataBinding()).tvCacheNum;
                    cacheView.setText((CharSequence) "0K");
                    return Unit.INSTANCE;
                }
            });
            dialog.setConfirmText("清除");
            TextView menuView = ((SettingsBinding2) this.getDataBinding()).tvMenuContent1;
            // The popup is anchored to the root view of the first menu row.
            dialog.showAsDropDown(menuView.getRootView());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // leaves unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
