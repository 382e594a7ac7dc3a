/*
 * Gives every mine-tab test a fresh start and helpers that act the way the system and WeChat
 * would. launch records each ActivityController in launch order, destroys activities that have
 * already finished first, and closeActivities closes the rest in reverse after each test. started
 * drains Robolectric's record of started intents, and follow relaunches the matching intent, which
 * is how tests walk from screen to screen. Reloads counts CategoryItem events so pullToRefresh can
 * tell when a reload ended, and wechatAnswers delivers a SendAuth reply through the opensdk
 * channel as though WeChat sent it.
 */
package com.tool.ellatix.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tool.ellatix.AppTestBase;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.ui.StartPageActivity;
import com.tool.ellatix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.mine.fragment.MineFragment;
import app.model.holder.CategoryItem;
import app.rewardvideo.RewardAdManager;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;
import wechat.auth.WeChatHelper;

/** Fresh settings per test; the mine tab reached from the start page; activities followed as the app starts them. */
public abstract class MineTestBase extends AppTestBase {
    /**
     * A single subscriber shared by all tests. It is registered once on the default EventBus and
     * its count only grows, so callers compare against a snapshot instead of resetting it.
     */
    private static final Reloads RELOADS = new Reloads();
    /**
     * Kept in launch order, and it is the only place controllers are tracked for closing.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    /** Each test is a fresh start of the app: settings cleared, the mine tab's shared fragment new. */
    @Before
    public void freshSettings() {
        // MineFragment.instance is a static that every test shares; replacing it keeps a previous
        // test's view and state from being reused.
        MineFragment.instance = new MineFragment();
        // The guard is needed because the same subscriber outlives each test, and EventBus refuses
        // to register an object twice.
        if (!EventBus.getDefault().isRegistered(RELOADS)) EventBus.getDefault().register(RELOADS);
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
        // The clear just above also removes this flag, so it is set again right after.
        PrefsUtil.Companion.putValue("USER_PROTOCOL_IS_AGREE", true);
        ToastUtil.textView.setText("");
        // The toast view and the ad load status are shared singletons, so they are reset here.
        RewardAdManager.INSTANCE.setLoadStatus(0);
        // Drains any started intents left over, so started() in the test sees only its own.
        started(Activity.class);
    }

    /** Closes what the test opened, so the app's shared tab fragments and subscribers are free for the next test. */
    @After
    public void closeActivities() {
        // Closed newest first, so each screen is torn down before the one beneath it.
        Collections.reverse(launched);
        for (ActivityController<?> c : launched) c.close();
        waitUntil(() -> true);
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
        // Drops the WeChat api, which is why tests that use WeChat call registerWeChat again.
        WeChatHelper.INSTANCE.setApi(null);
    }

    /** Launches as the system would: activities the app finished are destroyed first. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Iterates over a copy because finished controllers are removed from the list during the
        // loop.
        for (ActivityController<?> old : new ArrayList<>(launched)) {
            if (old.get().isFinishing()) {
                launched.remove(old);
                old.close();
            }
        }
        // A null class only prunes finished activities; leave() relies on this.
        if (cls == null) return null;
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views and fragments exist on return.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        launched.add(c);
        return c.get();
    }

    /** From the start page (guest login, agreement URLs) to the main screen's mine tab (its view) with the user loaded. */
    protected View openMineTab() {
        launch(StartPageActivity.class, null);
        // Waits for both the guest token and the agreement URLs, since the start page stores them
        // separately.
        waitUntil(() -> !token().isEmpty() && !PrefsUtil.Companion.getString("PRIVACY_AGREEMENT_URL").isEmpty());
        return mineTab(follow(MainActivity.class));
    }

    /** The user leaves an activity: it finishes and is destroyed. */
    protected void leave(Activity activity) {
        activity.finish();
        // Destroys the activity that was just finished, as the system would.
        launch(null, null);
    }

    /** The user comes back to an activity: it is paused and resumed. */
    protected void comeBackTo(Activity activity) {
        // Matches the activity by identity and runs only a pause and resume, so the screen reloads
        // what it reads in onResume without being recreated.
        for (ActivityController<?> c : launched) if (c.get() == activity) c.pause().resume();
    }

    /** The user pulls the mine tab down; returns once the reloaded user info is shown. */
    protected static void pullToRefresh(View mine) {
        // The mine tab's root view must be the SmartRefreshLayout.
        SmartRefreshLayout refresh = (SmartRefreshLayout) mine;
        // Laid out first, so the refresh runs on a view that has a real size.
        layOut(refresh);
        // Snapshot of the event count, because the static count carries over from earlier loads.
        int before = Reloads.count;
        assertTrue(refresh.autoRefresh());
        // Each poll advances the main looper by 50 ms of simulated time so the refresh moves on.
        // Polling ends once a new CategoryItem has arrived and the layout is back to
        // RefreshState.None.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return Reloads.count > before && refresh.getState() == RefreshState.None;
        });
    }

    /** Counts the mine tab's user info loads (each ends by posting CategoryItem). */
    public static class Reloads {
        /**
         * Static so that the static pullToRefresh can read it; incremented on whichever thread
         * EventBus posts from.
         */
        static int count;

        @Subscribe
        public void onLoaded(CategoryItem loaded) {
            count++;
        }
    }

    /** A list's rows after a layout pass. */
    protected static RecyclerView rows(RecyclerView list) {
        layOut(list);
        return list;
    }

    /** A layout pass now (Robolectric lays out only on frames). */
    private static void layOut(View view) {
        // An exact 1080 by 5000 size, tall enough that every row of the lists used here is laid
        // out at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The popup the app showed last (dialogs and pickers here are PopupWindows). */
    protected static View popup() {
        // Throws when no popup has been shown, because the latest popup window is null then;
        // popupTitle in MineRulesTest catches this while polling.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Switches the pager to page 3 without smooth scrolling, takes the view of the shared
     * MineFragment, and waits until the tab shows the server nickname of the current token's user.
     */
    protected static View mineTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(3, false);
        View mine = MineFragment.getInstance().requireView();
        TextView name = mine.findViewById(R.id.tvName);
        waitUntil(() -> name.getText().toString().equals(server.user(token()).get("nickname")));
        return mine;
    }

    protected static String token() {
        return PrefsUtil.Companion.getString("USER_TOKEN");
    }

    protected static String toast() {
        return ToastUtil.textView.getText().toString();
    }

    /** The last intent the app started for that activity class (null if none); the record is emptied. */
    protected static Intent started(Class<? extends Activity> cls) {
        Intent found = null;
        // getNextStartedActivity removes each entry, so the loop empties the record and keeps the
        // last match. Intents for other classes are discarded as well.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without a component are skipped, and isAssignableFrom lets subclasses of the
            // requested class match.
            if (i.getComponent() != null && cls.isAssignableFrom(classOf(i))) found = i;
        }
        return found;
    }

    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Void.class is never assignable to an Activity class, so an unknown class name never
            // matches.
            return Void.class;
        }
    }

    /** WeChat's answer to the app's SendAuth request, sent the way WeChat sends it (opensdk channel, checksum), opened. */
    protected WXEntryActivity wechatAnswersAuth(String code) {
        return wechatAnswers(BaseResp.ErrCode.ERR_OK, code);
    }

    protected WXEntryActivity wechatAnswers(int errCode, String code) {
        // Points the app's code exchange at the local test server's OAuth path.
        System.setProperty("app.wechatOAuthUrl", "http://127.0.0.1:" + server.port() + "/sns/oauth2/access_token");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Added to the bundle next to the response fields, as the WeChat message the opensdk
        // receives carries it.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        // The content names the app's WeChat appId as the reply's target.
        args.content = "weixin://sendresp?appid=" + WeChatHelper.appId;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        // The wrapper reports WeChat's package as the sender, so the message appears to come from
        // WeChat and not from the app.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Sending only records the start of WXEntryActivity, and follow then launches it with that
        // intent.
        return follow(WXEntryActivity.class);
    }

    /** Launches the activity the app started last for that class, with the app's own intent. */
    protected <T extends Activity> T follow(Class<T> cls) {
        Intent intent = started(cls);
        // If nothing was started, the test fails with the class name.
        assertNotNull(cls.getSimpleName() + " not started", intent);
        return launch(cls, intent);
    }
}
