/*
 * Exercises the main screen under Robolectric: the held voice button turning recognised speech
 * into a saved bill, the VIP gate in front of it, a tapped push notification, sharing an invite
 * and the update dialog. Each test builds MainActivity through the shared controller field.
 * closeMain then ends it, takes its view model off the event bus and runs pending looper work so
 * nothing spills into the next test. Network requests go to the test server, and the tests poll
 * with waitUntil until its replies have been handled.
 */
package com.tool.ellatix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.speech.AsrEventManager;
import com.tool.ellatix.AppTestBase;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.WxPayRequest;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.detail.ui.RecordingActivity;
import com.tool.ellatix.mine.ui.InviteFriendsActivity;
import com.tool.ellatix.mine.ui.VipActivity;
import com.tool.ellatix.utils.push.JPushReceiver;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.HomeBaseBinding;
import app.detail.ui.DetailFragment;
import app.login.LoginHelper;
import app.mine.fragment.MineFragment;
import app.network.api.ApiServices;
import app.update.UpdateDialog;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;
import cn.jpush.android.api.NotificationMessage;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import wechat.auth.WeChatHelper;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest extends AppTestBase {
    /**
     * Set by whichever test builds the main screen; null means there is nothing for closeMain to
     * end.
     */
    private ActivityController<MainActivity> main;
    private Application application;

    /** The 明细 and 我的 pages are process-wide fragments: a new main screen in the same process must build them anew. */
    @Before
    public void freshPages() throws Exception {
        application = RuntimeEnvironment.getApplication();
        freshPage(DetailFragment.Companion.getInstance());
        freshPage(MineFragment.instance);
    }

    /** Agreement and the WeChat registration do not carry over to the next test. */
    @After
    public void tearDown() {
        closeMain();
        PrefsUtil.putValue("USER_PROTOCOL_IS_AGREE", false);
        WeChatHelper.INSTANCE.setApi(null);
    }

    /** Ends the main screen as the process end would: its view model never unregisters itself. */
    private void closeMain() {
        if (main != null) {
            // The lifecycle runs to destroy before the view model is taken off the bus; main.get()
            // still returns the destroyed activity.
            main.pause().stop().destroy();
            EventBus.getDefault().unregister(main.get().getViewModel());
            main = null;
        }
        // Runs any work still queued on the main looper now rather than during the next test, even
        // when no main screen was built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new guest who agreed to the terms; the main screen's pages are loaded. */
    private String guestOnMainScreen(boolean vip) {
        PrefsUtil.putValue("USER_PROTOCOL_IS_AGREE", true);
        // The token and uuid are blanked so loginIfNeeded creates a new guest rather than reusing
        // the last test's account.
        PrefsUtil.putValue("USER_TOKEN", "");
        PrefsUtil.putValue("USER_TOKEN_UUID", "");
        LoginHelper.instance.loginIfNeeded(false);
        // The login reply stores the token asynchronously, so the test waits until it is present.
        waitUntil(() -> !PrefsUtil.getString("USER_TOKEN").isEmpty());
        String token = PrefsUtil.getString("USER_TOKEN");
        if (vip) {
            // The user buys a month of VIP; the test stands in for WeChat Pay's notice.
            WxPayRequest order = new WxPayRequest();
            order.setPricing_id(1);
            ApiServices.getMineApi().wxPay(order).blockingGet();
            // The order is looked up as the first one the server holds for this token; marking it
            // paid grants VIP before the main screen exists.
            assertTrue(server.markOrderPaid((String) server.orders(token).get(0).get("out_trade_no")));
        }
        // The main screen is built only after the VIP step, so it reads the final state.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The 我的 page reads the user, VIP state included, from the server.
        TextView name = MineFragment.instance.getBinding().getRoot().findViewById(R.id.tvName);
        // Waiting on the nickname makes sure the page has finished loading the user.
        waitUntil(() -> name.getText().toString().equals(server.user(token).get("nickname")));
        return token;
    }

    private static void touch(View view, int action) {
        // Down and up share the same time and the point (10, 10), inside the button; the event is
        // recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Holds the voice button for two seconds while the recogniser hears the words. */
    private void say(String words) {
        View voice = main.get().findViewById(R.id.recordAudioVoice);
        // The words are queued before the press that starts listening.
        AsrEventManager.hear(words);
        touch(voice, MotionEvent.ACTION_DOWN);
        // Advancing the looper clock by two seconds is the hold, and delayed tasks due within it
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(voice, MotionEvent.ACTION_UP);
    }

    static boolean shows(View view, String text) {
        // isShown also requires every ancestor to be visible, so text in a hidden row does not
        // count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return true;
        }
        // Searches child views depth first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void heldVoiceButtonTurnsSpeechIntoBillInList() {
        String token = guestOnMainScreen(true);
        // Recording needs these permissions granted before the voice button is pressed.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears earlier starts so the next-started checks see only this test's activities.
        shadowOf(application).clearNextStartedActivities();

        // Words without an amount: the server's message, and no recording screen.
        say("午饭");
        // The message is the server's reply, read from the app's shared toast view.
        waitUntil(() -> "没有听清金额，请再说一次".equals(ToastUtil.textView.getText().toString()));
        assertNull(shadowOf(application).getNextStartedActivity());

        say("午饭 25");
        waitUntil(() -> shadowOf(application).peekNextStartedActivity() != null);
        Intent recording = shadowOf(application).getNextStartedActivity();
        assertEquals(RecordingActivity.class.getName(), recording.getComponent().getClassName());
        // The spoken 25 reaches the recording screen formatted with two decimals.
        assertEquals("25.00", recording.getStringExtra("Voice_bill_amount"));
        // Speaking alone saves nothing; the bill exists only after the user confirms.
        assertTrue(server.bills(token).isEmpty());

        // The recording screen comes filled in; the user confirms and picks 微信 to pay from.
        RecordingActivity page = Robolectric.buildActivity(RecordingActivity.class, recording).setup().get();
        RecyclerView categories = page.findViewById(R.id.rvRecording);
        // Categories load from the server; the test waits until more than one is shown before
        // finishing.
        waitUntil(() -> categories.getAdapter().getItemCount() > 1);
        page.findViewById(R.id.tvFinish).performClick();
        PopupWindow accounts = shadowOf(application).getLatestPopupWindow();
        RecyclerView rows = accounts.getContentView().findViewById(R.id.rvPayName);
        waitUntil(() -> rows.getChildCount() > 1);
        // Row 1 of the pay-from list is the account picked, and the click saves the bill.
        rows.getChildAt(1).performClick();

        waitUntil(() -> !server.bills(token).isEmpty());
        List<Map<String, Object>> bills = server.bills(token);
        assertEquals("25.00", bills.get(0).get("amount"));
        // The bill is stored under category 1 with the formatted amount.
        assertEquals(1, bills.get(0).get("category_id"));
        // The new bill appears in the 明细 page's recent list and is found by its remark among the
        // visible rows.
        waitUntil(() -> shows(DetailFragment.Companion.getInstance().binding.rvRecentRecord, "午饭"));
    }

    @Test
    public void voiceButtonOpensVipPageForNonMember() {
        guestOnMainScreen(false);
        shadowOf(application).clearNextStartedActivities();
        View voice = main.get().findViewById(R.id.recordAudioVoice);
        touch(voice, MotionEvent.ACTION_DOWN);
        // A press and release with no pause; for a guest without VIP this opens the VIP page
        // instead of recording.
        touch(voice, MotionEvent.ACTION_UP);
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), opened.getComponent().getClassName());
        // Only the VIP page is started, with no recording screen.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void tappedPushOpensAssetsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "记账提醒";
        message.notificationContent = "今天还没有记账";
        // Calls the push receiver's opened handler directly, as the push SDK would on a tap.
        new JPushReceiver().onNotifyMessageOpened(application, message);
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // MainActivity is singleTask: the running one receives the intent.
        main.newIntent(opened);
        shadowOf(Looper.getMainLooper()).idle();
        HomeBaseBinding binding = main.get().getDataBinding();
        // Index 1 in both the pager and the tab bar; on this tab the voice button is hidden.
        assertEquals(1, binding.mainViewPager.getCurrentItem());
        assertEquals(1, binding.mTabLayout.getCurrentTab());
        assertEquals(View.GONE, binding.recordAudioVoice.getVisibility());
    }

    @Test
    public void inviteSharesTextToWeChat() {
        // The invite code in the shared text depends on this user id.
        PrefsUtil.putValue("USER_ID", "255");
        // Agreeing to the terms registers the app with WeChat (MyApp.initSdks).
        MyApp.Companion.registerWeChat();
        ActivityController<InviteFriendsActivity> invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup();
        invite.get().findViewById(R.id.ivInvitation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the screen re-creates the activity and the dialog shown on it.
        invite.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The WeChat choice is clicked on the latest dialog, the one shown again after recreate.
        ShadowDialog.getLatestDialog().findViewById(R.id.linWx).performClick();
        // The opensdk hands the message to WeChat's entry activity.
        Intent sent = shadowOf(application).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The shared text ends with the invite code line.
        assertTrue(sent.getStringExtra("_wxtextobject_text").endsWith("我的邀请码：JZXXff"));
    }

    @Test
    public void newerServerVersionShowsUpdateDialog() {
        // Requests run on the calling thread, so the version reply is handled by the next idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // With 1.0 on the server no dialog appears; this is the baseline for the cases below.
            server.setAppVersion("1.0");
            main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(main.get().getViewModel().updateHelper.isShowing());
            // Each version gets its own main screen, since the check happens as the screen is set
            // up.
            closeMain();

            server.setAppVersion("1.1");
            main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            UpdateDialog dialog = main.get().getViewModel().updateHelper;
            assertTrue(dialog.isShowing());
            TextView content = dialog.getContentView().findViewById(R.id.tvDialogContent);
            // The version name from the server appears in the dialog text.
            assertEquals("新版本1.1：修复已知问题，提升稳定性。", content.getText().toString());
            // Not a forced update: a tap outside closes it.
            assertTrue(dialog.isOutsideTouchable());
            closeMain();

            // Names are dotted numbers, not decimals.
            server.setAppVersion("1.0.1");
            main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Compared part by part, 1.0.1 has a third part beyond 1.0, so it counts as newer and
            // the dialog shows.
            assertTrue(main.get().getViewModel().updateHelper.isShowing());
        } finally {
            // Restores the real io scheduler and the server's version for later tests, even if an
            // assertion failed.
            RxJavaPlugins.reset();
            server.setAppVersion("1.0");
        }
    }
}
