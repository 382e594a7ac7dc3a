/*
 * Walks the mine tab and the screens it opens against the test server. This covers the tab's
 * counts and welfare switch, every entry row, the login button for guests, profile edits, WeChat
 * and phone binding, logout versus account deletion, settings pages and cache clearing, feedback,
 * and exchange rates. Every test starts from openMineTab, so a guest is logged in and the tab
 * shows the server nickname. From there it follows the intents the app starts, and checks both the
 * screen and the user stored on the server.
 */
package com.tool.ellatix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.ui.BooksManagementActivity;
import com.tool.ellatix.mine.ui.ExchangeRateActivity;
import com.tool.ellatix.mine.ui.FeedbackActivity;
import com.tool.ellatix.mine.ui.InviteFriendsActivity;
import com.tool.ellatix.mine.ui.LoginActivity;
import com.tool.ellatix.mine.ui.PayActivity;
import com.tool.ellatix.mine.ui.PersonalInformationActivity;
import com.tool.ellatix.mine.ui.PhoneBindActivity;
import com.tool.ellatix.mine.ui.SettingActivity;
import com.tool.ellatix.mine.ui.VipActivity;
import com.tool.ellatix.mine.ui.WebViewActivity;
import com.tool.ellatix.welfare.ui.WalletActivity;
import com.tool.ellatix.wxapi.WXEntryActivity;

import app.login.LoginHelper;
import app.util2.CacheUtil;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MineTestBase {

    /**
     * Tapping the name is the profile entry, and follow opens the screen with the app's own
     * intent.
     */
    private PersonalInformationActivity openProfile(View mine) {
        mine.findViewById(R.id.tvName).performClick();
        return follow(PersonalInformationActivity.class);
    }

    @Test
    public void mineTabShowsTheUserFollowsTheWelfareSwitchAndOpensItsEntries() {
        View main = openMineTab();
        // A new guest has a record count of 0, and the wallet row stays hidden while welfare is
        // off.
        assertEquals("0", text(main, R.id.tvRecordNum));
        assertEquals(View.GONE, main.findViewById(R.id.clWallet).getVisibility());

        ((SwitchButton) main.findViewById(R.id.sbWelfareSwitch)).setChecked(true);
        // Ticking the switch sends reward_switch 1 to the server, and the wallet row appears at
        // once.
        waitUntil(() -> Integer.valueOf(1).equals(server.user(token()).get("reward_switch")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clWallet).getVisibility());
        // The invitation entry shows only after the user info has been reloaded, hence the pull to
        // refresh.
        pullToRefresh(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clInvitationIcon).getVisibility());
        assertTrue(PrefsUtil.Companion.getBoolean("WELFARE_SWITCH", false));

        // A LinkedHashMap keeps the click order. Because started() drains the record after each
        // click, every row must start exactly its own class.
        Map<Integer, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put(R.id.clIndividualBooks, BooksManagementActivity.class);
        entries.put(R.id.clFeedback, FeedbackActivity.class);
        entries.put(R.id.clSetting, SettingActivity.class);
        entries.put(R.id.ivParitiesTool, ExchangeRateActivity.class);
        entries.put(R.id.ivSupport, PayActivity.class);
        entries.put(R.id.ivVip, VipActivity.class);
        entries.put(R.id.tvName, PersonalInformationActivity.class);
        entries.put(R.id.clWallet, WalletActivity.class);
        entries.put(R.id.clInvitationIcon, InviteFriendsActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> e : entries.entrySet()) {
            main.findViewById(e.getKey()).performClick();
            assertNotNull(e.getValue().getSimpleName(), started(e.getValue()));
        }
        main.findViewById(R.id.ivScore).performClick();
        // The rating link is matched by its market data and not by a class, so the next raw
        // started intent is read instead of going through started().
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.tool.ellatix", rate.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aGuestTapsLoginOnTheMineTabAndTheLoginScreenOpens() {
        View mine = openMineTab();
        touch(mine.findViewById(R.id.tvLogin));
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void editingNicknameGenderAndAvatarIsStoredAndShown() throws Exception {
        View main = openMineTab();
        PersonalInformationActivity info = openProfile(main);

        info.findViewById(R.id.clPersonalInformation2).performClick();
        ((EditText) popup().findViewById(R.id.etDialogContent)).setText("小明");
        // The nickname goes to the server and then to the profile row, so the test waits on the
        // row before reading the server.
        popup().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(() -> "小明".equals(text(info, R.id.tvPersonalInformationContent2)));
        assertEquals("小明", server.user(token()).get("nickname"));

        info.findViewById(R.id.clPersonalInformation3).performClick();
        ((RadioButton) ((RadioGroup) popup().findViewById(R.id.rgGender)).getChildAt(1)).setChecked(true);
        // Choosing the second radio button must show "女" and store gender 2 on the server.
        popup().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(() -> "女".equals(text(info, R.id.tvPersonalInformationContent3)));
        assertEquals(2, server.user(token()).get("gender"));

        info.findViewById(R.id.clPersonalInformation).performClick();
        // The avatar row starts the picture selector, and its result is handed back to the profile
        // below.
        Intent picker = started(PictureSelectorActivity.class);
        // A small temporary file is given below as both the path and the compressed path of the
        // picked media.
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        // receiveResult feeds the selector's result to the profile's onActivityResult as though
        // the user picked the photo.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload is complete once USER_COVER holds a server /upload/ path, and the server's
        // stored cover must equal it.
        waitUntil(() -> PrefsUtil.Companion.getString("USER_COVER").contains("/upload/"));
        assertEquals(PrefsUtil.Companion.getString("USER_COVER"), server.user(token()).get("cover"));

        // The tab shows the new name both before a reload and after it, so the server's copy
        // agrees with the local one.
        assertEquals("小明", text(main, R.id.tvName));
        pullToRefresh(main);
        assertEquals("小明", text(main, R.id.tvName));
    }

    @Test
    public void bindingWechatAndAPhoneShowsOnTheProfile() {
        MyApp.Companion.registerWeChat();
        PersonalInformationActivity info = openProfile(openMineTab());
        // A new guest starts with no WeChat bound.
        assertEquals("未绑定", text(info, R.id.tvPersonalInformationContent4));
        info.findViewById(R.id.clPersonalInformation4).performClick();
        WXEntryActivity wx = wechatAnswersAuth("bind-code");
        waitUntil(wx::isFinishing);
        // The bound unionid is kept locally as USER_WX, and the profile row turns to bound without
        // being reopened.
        assertEquals(server.user(token()).get("wechat_unionid"), PrefsUtil.Companion.getString("USER_WX"));
        assertEquals("已绑定", text(info, R.id.tvPersonalInformationContent4));

        info.findViewById(R.id.clPersonalInformation5).performClick();
        PhoneBindActivity bind = follow(PhoneBindActivity.class);
        String phone = "13700001111";
        ((EditText) bind.findViewById(R.id.etPhoneNumber)).setText(phone);
        bind.findViewById(R.id.tvGetCode).performClick();
        waitUntil(() -> server.smsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.etCode)).setText(server.smsCode(phone));
        bind.findViewById(R.id.tvPhoneBind).performClick();
        waitUntil(bind::isFinishing);
        assertEquals(phone, server.user(token()).get("phone"));
        // Returning to the profile makes it reread the user, so the new phone appears and the
        // WeChat binding is still shown.
        comeBackTo(info);
        assertEquals(phone, text(info, R.id.tvPersonalInformationContent5));
        assertEquals("已绑定", text(info, R.id.tvPersonalInformationContent4));
    }

    @Test
    public void loggingOutKeepsTheAccountAndDeletingItRemovesIt() {
        View main = openMineTab();
        // The user id is kept to tell a kept account from a new one below.
        Object id = server.user(token()).get("user_id");
        PersonalInformationActivity info = openProfile(main);
        info.findViewById(R.id.tvLogout).performClick();
        popup().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(info::isFinishing);
        // Logout clears the token, starts the login screen and finishes the main screen
        // underneath.
        assertEquals("", token());
        assertNotNull(started(LoginActivity.class));
        assertTrue(((Activity) main.getContext()).isFinishing());
        // A new guest login after logout must get back the same user_id, so logout kept the
        // account.
        LoginHelper.instance.loginIfNeeded(false);
        waitUntil(() -> !token().isEmpty());
        assertEquals(id, server.user(token()).get("user_id"));

        // The profile is launched directly because the earlier one finished during logout.
        info = launch(PersonalInformationActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonalInformationActivity.class));
        info.findViewById(R.id.tvLogoutUser).performClick();
        popup().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(info::isFinishing);
        LoginHelper.instance.loginIfNeeded(false);
        waitUntil(() -> !token().isEmpty());
        // After the account is deleted, a guest login gets a different user_id.
        assertNotEquals(id, server.user(token()).get("user_id"));
    }

    @Test
    public void settingsClearTheCacheAndOpenTheFetchedPages() throws Exception {
        View main = openMineTab();
        // Writes 4096 bytes into the cache directory, which the settings screen shows as 4.00KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages").toPath(), new byte[4096]);
        // Blanking the stored URLs makes the settings screen fetch them itself; manualUrl is
        // awaited below as the sign of that fetch.
        for (String k : new String[]{"PRIVACY_AGREEMENT_URL", "USER_AGREEMENT_URL", "MANUAL_AGREEMENT_URL"}) PrefsUtil.Companion.putValue(k, "");
        main.findViewById(R.id.clSetting).performClick();
        SettingActivity settings = follow(SettingActivity.class);
        assertEquals("4.00KB", text(settings, R.id.tvCacheNum));
        waitUntil(() -> !settings.getViewModel().manualUrl.isEmpty());

        int[] rows = {R.id.clMenu4, R.id.clMenu5, R.id.clMenu7};
        // The rows, titles and server paths line up by index: each row opens a WebViewActivity
        // with that title loading that path from the test server.
        String[] titles = {"用户协议", "隐私协议", "使用手册"}, paths = {"/agreement/user", "/agreement/privacy", "/agreement/manual"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            WebViewActivity page = follow(WebViewActivity.class);
            assertEquals(titles[i], text(page, R.id.tvWebViewTitle));
            assertEquals("http://127.0.0.1:" + server.port() + paths[i], shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
        }
        settings.findViewById(R.id.clMenu6).performClick();
        WebViewActivity about = follow(WebViewActivity.class);
        String aboutUrl = shadowOf((WebView) about.findViewById(R.id.mWebView)).getLastLoadedUrl();
        // The about page URL carries a channel and ends with the app's version name, and fetching
        // it must return the page text.
        assertTrue(aboutUrl, aboutUrl.startsWith("http://127.0.0.1:" + server.port() + "/static/me.html?channel="));
        assertTrue(aboutUrl.endsWith("&version=" + CommonUtils.getVersionName(settings)));
        assertTrue(new String(new URL(aboutUrl).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("关于我们"));
        settings.findViewById(R.id.clMenu1).performClick();
        assertNotNull(started(FeedbackActivity.class));

        settings.findViewById(R.id.clMenu3).performClick();
        // Confirming the clear must empty the cache, which shows as "0K" both on screen and in
        // CacheUtil's total.
        popup().findViewById(R.id.tvDialogSure).performClick();
        assertEquals("0K", text(settings, R.id.tvCacheNum));
        assertEquals("0K", CacheUtil.INSTANCE.getTotalCacheSize(settings));
    }

    @Test
    public void feedbackSentIsStoredAndListed() {
        View main = openMineTab();
        main.findViewById(R.id.clFeedback).performClick();
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.etProblem)).setText("能加个搜索吗");
        // Sending must add one row to the list and empty the input box.
        feedback.findViewById(R.id.tvSend).performClick();
        RecyclerView list = feedback.findViewById(R.id.rvFeedback);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("", text(feedback, R.id.etProblem));
        // rows() lays the list out, since it has no children until a layout pass.
        View row = rows(list).getChildAt(0);
        assertEquals("能加个搜索吗", text(row, R.id.tvMyMsg));
        assertEquals(View.GONE, row.findViewById(R.id.tvSystemMsg).getVisibility());

        // A new FeedbackActivity must load the same message from the server, so the feedback was
        // stored and not only shown.
        FeedbackActivity again = launch(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        RecyclerView list2 = again.findViewById(R.id.rvFeedback);
        waitUntil(() -> list2.getAdapter().getItemCount() == 1);
        assertEquals("能加个搜索吗", text(rows(list2).getChildAt(0), R.id.tvMyMsg));
    }

    @Test
    public void exchangeRatesListTheServersRates() {
        View main = openMineTab();
        main.findViewById(R.id.ivParitiesTool).performClick();
        ExchangeRateActivity rates = follow(ExchangeRateActivity.class);
        RecyclerView list = rates.findViewById(R.id.rvExchangeRate);
        // Waits until the server's 16 rates are listed; the first row must show the server's first
        // entry with its rate to four decimals.
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
        View first = rows(list).getChildAt(0);
        assertEquals("新西兰", text(first, R.id.tvNationalName));
        assertEquals("NZD", text(first, R.id.tvNationalUnit));
        assertEquals("0.2360", text(first, R.id.tvExchangeRate));
    }
}
