/*
 * Checks the app's start sequence and main screen against the stub server, using StartApp to
 * follow the activity chain as a launcher would. Each test begins and ends as a fresh install,
 * with every activity closed and the preferences cleared. Tests that start as a returning user
 * first store the agreement, rerun the application's onCreate and log in a guest. They then set up
 * bills, budgets or orders through the app's own API services before starting. Assertions read the
 * preferences, the fragments and popups shown, and the server's record for the stored token.
 */
package com.tool.ellatix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.suke.widget.SwitchButton;
import com.tool.ellatix.AppTestBase;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.assets.api.bean.SetBudgetBean;
import com.tool.ellatix.detail.api.bean.AddBillRequest;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.detail.api.bean.WxPayRequest;
import com.tool.ellatix.mine.ui.VipActivity;
import com.tool.ellatix.mine.ui.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.detail.adapter.MainPagerAdapter;
import app.login.LoginHelper;
import app.model.holder.ResultCode;
import app.network.api.ApiServices;
import app.popup.VipPopupWindow;
import app.rewardvideo.TTAdSdkHelper;
import app.util2.PrefsUtil;
import wechat.auth.WeChatHelper;

/**
 * The starts here agree to the privacy terms and so initialise the SDKs, whose state is static: the extra
 * (empty) instrumented package gives these tests a sandbox of their own, so no other test class sees it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tool.ellatix.start.sandbox")
public class StartTest extends AppTestBase {

    /** PrefsUtil keeps the first test's store for the whole run: each test starts as a fresh install. */
    @Before
    @After
    public void freshInstall() {
        // Running both before and after each test means a failing test leaves no running activity
        // or stored value for the next one.
        StartApp.closeAll();
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
    }

    @Test
    public void firstStartAsksAgreementThenNonVipGuestGoesThroughSplashToBillTab() throws Exception {
        List<String> visited = new ArrayList<>();
        MainActivity main = (MainActivity) StartApp.start(visited);
        // Without a stored agreement, the start goes straight to MainActivity with no splash in
        // between.
        assertEquals(Arrays.asList("StartPageActivity", "MainActivity"), visited);
        String token = PrefsUtil.getString("USER_TOKEN");
        // The first start logs in a guest whose guest_id on the server is the UUID the app stored
        // beside the token.
        assertEquals(PrefsUtil.getString("USER_TOKEN_UUID"), server.user(token).get("guest_id"));
        // The agreement URL stored from the server's configuration is built on the same base URL
        // the app was given.
        assertEquals(System.getProperty("app.baseUrl") + "/agreement/user", PrefsUtil.getString("USER_AGREEMENT_URL"));
        assertEquals(1, PrefsUtil.getInt("APP_CONFIGURATION", 0));
        assertTrue(PrefsUtil.getString("AD_ID").contains(server.gdtAppId));

        DialogFragment privacy = dialog(main, "AppPrivateDialog");
        TextView desc = privacy.getDialog().findViewById(R.id.tv_app_private_desc);
        // The first clickable span in the description is the user-agreement link; its covered text
        // is checked before it is clicked.
        ClickableSpan userAgreement = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[0];
        assertEquals("【用户协议】", desc.getText().subSequence(((Spanned) desc.getText()).getSpanStart(userAgreement), ((Spanned) desc.getText()).getSpanEnd(userAgreement)).toString());
        userAgreement.onClick(desc);
        // The click starts a WebViewActivity. Building it from that intent shows whether it titles
        // itself and loads the stored agreement URL.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tvWebViewTitle)).getText().toString());
        assertEquals(System.getProperty("app.baseUrl") + "/agreement/user", shadowOf((android.webkit.WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());

        Logins logins = new Logins();
        // Counts the login events sent once agree is tapped; it is unregistered right after, so
        // later starts do not reach it.
        EventBus.getDefault().register(logins);
        privacy.getDialog().findViewById(R.id.btn_app_private_agree).performClick();
        // Waits for the dialog to be dismissed and for exactly one login event.
        waitUntil(() -> privacy.getDialog() == null && logins.count == 1);
        EventBus.getDefault().unregister(logins);
        assertTrue(PrefsUtil.getBoolean("USER_PROTOCOL_IS_AGREE", false));
        // Agreeing is what initialised the WeChat API and TTAdSdkHelper; the token afterwards is
        // the one from before, so no new guest was made.
        assertNotNull(WeChatHelper.api);
        assertTrue(TTAdSdkHelper.initialized);
        assertEquals(token, PrefsUtil.getString("USER_TOKEN"));
        DialogFragment tutorial = dialog(main, "DetailTutorialDialog");
        // Three Next taps page through the tutorial and dismiss it.
        for (int i = 0; i < 3; i++) tutorial.getDialog().findViewById(R.id.ivNext).performClick();
        waitUntil(() -> tutorial.getDialog() == null);

        StartApp.closeAll();
        visited.clear();
        main = (MainActivity) StartApp.start(visited);
        // Once the agreement is stored, the second start passes through SplashActivity and ends on
        // the first tab and pager page.
        assertEquals(Arrays.asList("StartPageActivity", "SplashActivity", "MainActivity"), visited);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AppPrivateDialog"));
        assertEquals(0, ((CommonTabLayout) main.findViewById(R.id.mTabLayout)).getCurrentTab());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());

        StartApp.closeAll();
        visited.clear();
        StartApp.start(visited);
        // The third start passes through PangolinSplashActivity instead, so the splash differs
        // between consecutive starts.
        assertEquals(Arrays.asList("StartPageActivity", "PangolinSplashActivity", "MainActivity"), visited);
    }

    @Test
    public void storedAdIdsOfOneProviderStillStart() throws Exception {
        agreedGuest();
        // Replaces the stored ad ids with a single provider entry; the start must still reach
        // MainActivity.
        PrefsUtil.putValue("AD_ID", "{\"code\":10000,\"data\":{\"youlianghui\":{\"appid\":\"" + server.gdtAppId + "\"}}}");
        List<String> visited = new ArrayList<>();
        StartApp.start(visited);
        assertEquals("MainActivity", visited.get(visited.size() - 1));
    }

    @Test
    public void storedAgreementShowsNoDialogAndVipUserSkipsSplash() throws Exception {
        agreedGuest();
        WxPayRequest order = new WxPayRequest();
        // Buys plan 2 through the app's own API and marks the order paid on the server, so the
        // next start sees a VIP user.
        order.setPricing_id(2);
        assertEquals(10000, ApiServices.getMineApi().wxPay(order).blockingGet().getCode());
        String token = PrefsUtil.getString("USER_TOKEN");
        assertTrue(server.markOrderPaid((String) server.orders(token).get(0).get("out_trade_no")));

        List<String> visited = new ArrayList<>();
        MainActivity main = (MainActivity) StartApp.start(visited);
        assertNull(dialog(main, "AppPrivateDialog"));
        // That start stored the server's vip_expires as VIP_EXPIRES.
        assertEquals(server.user(token).get("vip_expires"), PrefsUtil.getString("VIP_EXPIRES"));
        StartApp.closeAll();
        visited.clear();
        StartApp.start(visited);
        // With VIP stored, the second start goes to MainActivity with no splash at all.
        assertEquals(Arrays.asList("StartPageActivity", "MainActivity"), visited);
    }

    @Test
    public void eachTabOfTheMainScreenShowsItsDataFromTheServer() throws Exception {
        agreedGuest();
        // The bill is dated today and the budget is set for this month, so both count on the
        // current screens.
        Calendar now = Calendar.getInstance();
        AddBillRequest bill = new AddBillRequest();
        AddBillRequest.BillDetailsDTO lunch = new AddBillRequest.BillDetailsDTO();
        lunch.setAccount_book_id(1);
        lunch.setCategory_id(1);
        lunch.set_income(1);
        // One bill of 25.5 appears on the tabs with two decimals, as 25.50.
        lunch.setAmount("25.5");
        lunch.setCreate_date(new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()));
        bill.getBill_details().add(lunch);
        assertEquals(10000, ApiServices.getDetailApi().addBill(bill).blockingGet().getCode());
        SetBudgetBean budget = new SetBudgetBean();
        budget.setYear(now.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1: March is 2 and is sent as 3.
        budget.setMonth(now.get(Calendar.MONTH) + 1);
        budget.setBudget(1000);
        assertEquals(10000, ApiServices.getAssetsApi().setBudget(budget).blockingGet().getCode());

        MainActivity main = (MainActivity) StartApp.start(new ArrayList<>());
        CommonTabLayout tabs = main.findViewById(R.id.mTabLayout);
        // There are four tabs while the welfare switch is off; turning it on further down adds a
        // fifth.
        assertEquals(4, tabs.getTabCount());
        assertEquals("25.50", text(tab(main, 0), R.id.tvPayNum));
        assertEquals("1000", text(tab(main, 1), R.id.tvBudgetNum));
        assertEquals("25.50", text(tab(main, 1), R.id.tvBeenSpendingNum));
        // Tab 2 shows the negative of the single bill, -25.50, and not the budget less the
        // spending.
        assertEquals("-25.50", text(tab(main, 2), R.id.tvSurplusNum));
        // Visiting the statistics tab shows its tutorial dialog.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("StatisticalTutorialDialog"));
        View mine = tab(main, 3);
        Map<String, Object> user = server.user(PrefsUtil.getString("USER_TOKEN"));
        assertEquals(user.get("nickname"), text(mine, R.id.tvName));
        // The record count is 1, the one bill added above.
        assertEquals("1", text(mine, R.id.tvRecordNum));

        ((SwitchButton) mine.findViewById(R.id.sbWelfareSwitch)).toggle();
        // The toggle reaches the server as reward_switch 1. After that the bar has five tabs, the
        // add button shows, and the Mine page moves to index 4.
        waitUntil(() -> Integer.valueOf(1).equals(server.user(PrefsUtil.getString("USER_TOKEN")).get("reward_switch")));
        assertEquals(5, tabs.getTabCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivAdd).getVisibility());
        assertEquals(user.get("nickname"), text(tab(main, 4), R.id.tvName));
    }

    @Test
    public void firstRunTutorialsAndVipUpsell() throws Exception {
        agreedGuest();
        MainActivity main = (MainActivity) StartApp.start(new ArrayList<>());
        // The latest popup is the VIP upsell, showing right after this start; its button starts
        // VipActivity.
        PopupWindow upsell = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(upsell instanceof VipPopupWindow && upsell.isShowing());
        upsell.getContentView().findViewById(R.id.ivVipBtn).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.ivManual).performClick();
        Intent record = shadowOf(main).getNextStartedActivity();
        // The record screen's intent is launched twice, and its tutorial shows on the first launch
        // only.
        FragmentActivity recording = (FragmentActivity) StartApp.launch(record, new ArrayList<>());
        assertNotNull(recording.getSupportFragmentManager().findFragmentByTag("RecordTutorialDialog"));
        recording = (FragmentActivity) StartApp.launch(record, new ArrayList<>());
        assertNull(recording.getSupportFragmentManager().findFragmentByTag("RecordTutorialDialog"));
    }

    @Test
    public void declineClosesTheAppAndVipUpsellShowsOnThreeDaysAtMost() throws Exception {
        MainActivity main = (MainActivity) StartApp.start(new ArrayList<>());
        // Declining finishes MainActivity and stores no agreement.
        dialog(main, "AppPrivateDialog").getDialog().findViewById(R.id.btn_app_private_exit).performClick();
        assertTrue(main.isFinishing());
        assertFalse(PrefsUtil.getBoolean("USER_PROTOCOL_IS_AGREE", false));
        StartApp.closeAll();
        // Once destroyed, the view model is no longer an EventBus subscriber, and the next start
        // asks for the agreement again.
        assertFalse(EventBus.getDefault().isRegistered(main.getViewModel()));
        main = (MainActivity) StartApp.start(new ArrayList<>());
        assertNotNull(dialog(main, "AppPrivateDialog"));

        // the upsell: once a day on a new day, three days in all
        long day = 24 * 3600 * 1000L;
        // A last showing a day ago and a count of 2 allow one more showing, which raises the count
        // to 3. A second call at once shows nothing, and even a day later the count of 3 stops it.
        PrefsUtil.putValue("APP_BILL_UP_TIME", System.currentTimeMillis() - day);
        PrefsUtil.putValue("VIP_SHOW_COUNT", 2);
        assertTrue(upsellShown(main));
        assertEquals(3, PrefsUtil.getInt("VIP_SHOW_COUNT", 0));
        assertFalse(upsellShown(main));
        PrefsUtil.putValue("APP_BILL_UP_TIME", System.currentTimeMillis() - day);
        assertFalse(upsellShown(main));
    }

    /** Counts the guest logins the app announces (LoginHelper.loginIfNeeded(true)). */
    public static class Logins {
        /**
         * Incremented on EventBus delivery of each ResultCode event and read by the test's wait.
         */
        int count;

        @Subscribe
        public void onLogin(ResultCode login) {
            count++;
        }
    }

    static boolean upsellShown(MainActivity main) throws Exception {
        // Compares the latest popup before and after, so the check is true only if a new popup
        // appeared.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        main.getViewModel().showVipPopupDelayed();
        // 600 ms of app time lets the delayed popup appear before the check.
        StartApp.settle(600);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before;
    }

    /** Taps the tab bar's entry and returns the view of the page it shows. */
    static View tab(MainActivity main, int position) throws Exception {
        // Child 0 of CommonTabLayout is the strip that holds one view per tab; clicking one
        // selects that tab as a tap would.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0);
        strip.getChildAt(position).performClick();
        StartApp.settle(500);
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        // Returns the view of the adapter's fragment at the pager's current position, after 500 ms
        // of app time to switch pages.
        return ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A guest who agreed on an earlier start: the app starts again with the agreement stored (MyApp.onCreate). */
    static void agreedGuest() {
        PrefsUtil.putValue("USER_PROTOCOL_IS_AGREE", true);
        // Runs the application's onCreate again, so it sees the stored agreement as a fresh start
        // would.
        RuntimeEnvironment.getApplication().onCreate();
        // Logs in a guest and waits until a token is stored, so later API calls from the tests
        // carry it.
        LoginHelper.instance.loginIfNeeded(false);
        waitUntil(() -> !PrefsUtil.getString("USER_TOKEN").isEmpty());
    }

    static DialogFragment dialog(MainActivity main, String tag) {
        // Null when no fragment has the tag, which the tests use to check that a dialog is not
        // shown.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
