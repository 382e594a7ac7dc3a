package com.tool.ellatix.welfare;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tool.ellatix.AppTestBase;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.api.bean.ModifyInformationRequest;
import com.tool.ellatix.mine.ui.StartPageActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.network.api.ApiServices;
import app.rewardvideo.TTAdSdkHelper;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;
import wechat.auth.WeChatHelper;

/** Runs the app the way a first-time user does: launcher, privacy terms, welfare switched on in the Mine tab. */
public abstract class WelfareTestBase extends AppTestBase {
    protected MainActivity main;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The app keeps its preferences in one static object: start every test as a fresh install. */
    @Before
    public void freshInstall() {
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
    }

    /** Closes what the test opened, so its view models leave the event bus, and forgets the install. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        idle(1000);
        freshInstall();
        WeChatHelper.INSTANCE.setApi(null);
        TTAdSdkHelper.initialized = false;
        try {
            Field manager = TTAdSdk.class.getDeclaredField("adManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected MainActivity startApp() {
        StartPageActivity start = open(Robolectric.buildActivity(StartPageActivity.class));
        waitUntil(() -> !token().isEmpty() && PrefsUtil.getInt("APP_CONFIGURATION", 0) == 1);
        // The user has switched welfare on in the Mine tab (what its switch sends and stores).
        ModifyInformationRequest welfareOn = new ModifyInformationRequest();
        welfareOn.setReward_switch("1");
        ApiServices.getMineApi().modifyUserInfo(welfareOn).blockingGet();
        PrefsUtil.putValue("WELFARE_SWITCH", true);
        idle(2500);
        main = (MainActivity) follow(start);
        idle(500);
        // Agreeing logs the guest in again; wait until its reply has stored the session.
        PrefsUtil.putValue("USER_NICKNAME", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_app_private_agree).performClick();
        waitUntil(() -> !PrefsUtil.getString("USER_NICKNAME").isEmpty());
        idle(500);
        return main;
    }

    /** Opens the welfare hub from the main screen's welfare button; the day's sign-in popup comes up. */
    protected Activity openHub() {
        if (main == null) startApp();
        main.findViewById(R.id.ivAdd).performClick();
        Activity hub = follow(main);
        waitUntil(() -> !text(hub, R.id.tvCurrentGoldNum).isEmpty() && rows(hub, R.id.rvTask2) > 0);
        return hub;
    }

    /** Builds the activity that the given one started last, with the intent the app built. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return open(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /** Turns the screen: the activity is re-created from its saved state. */
    protected Activity recreate(Activity a) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == a) {
                return controller.recreate().get();
            }
        }
        throw new AssertionError("not opened here");
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Whether the activity shows the view with that text (false while the view is not there yet). */
    protected static boolean shows(Activity a, int id, String shown) {
        View v = a.findViewById(id);
        return v != null && text(v).equals(shown);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getChildCount();
    }

    /** The row of a list whose view with the given id shows the given text. */
    protected static View row(Activity a, int listId, int id, String shown) {
        View row = find(a, listId, id, shown);
        if (row == null) throw new AssertionError("no row shows " + shown);
        return row;
    }

    protected static View find(Activity a, int listId, int id, String shown) {
        idle(100);
        RecyclerView rv = a.findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (text(child.findViewById(id)).equals(shown)) return child;
        }
        return null;
    }

    protected static String toast() {
        return ToastUtil.textView.getText().toString();
    }

    protected static String token() {
        return PrefsUtil.getString("USER_TOKEN");
    }

    protected static Map<String, Object> me() {
        return server.user(token());
    }

    protected static int coins() {
        return (Integer) me().get("coin");
    }
}
