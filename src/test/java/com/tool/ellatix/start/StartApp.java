/*
 * Runs the app from its launch activity through each activity it starts next, the way a device
 * would, and reports what ends on screen. The launch step follows the chain by popping the
 * started-activity queue after each activity settles, granting any permission requests along the
 * way. It records every controller in running so closeAll can destroy them. The settle step
 * advances the main looper in small steps with short real sleeps, so replies arriving on network
 * threads can post back. The run repeats the start once after agreeing to the privacy dialog, then
 * prints the activities visited and the visible texts, and saves a screenshot only under native
 * graphics.
 */
package com.tool.ellatix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.ui.StartPageActivity;

import androidx.fragment.app.DialogFragment;

/**
 * The README's start command (tools/start.sh) runs this: the app from its launcher activity against the stub server
 * at -Dapp.baseUrl, through the splash to MainActivity, printing the activities, the visible texts and a screenshot.
 * Its name keeps it out of surefire's default includes; the start tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Controllers of every activity launch has built; they are kept until closeAll, so a later
     * start begins with none alive. The field is static and shared by the start tests.
     */
    static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // The run needs the stub server's address from this property; without it, it stops before
        // starting anything.
        if (System.getProperty("app.baseUrl") == null) throw new IllegalStateException("set -Dapp.baseUrl");
        List<String> visited = new ArrayList<>();
        Activity shown = start(visited);
        // The privacy dialog appears only on a start without a stored agreement; agreeing and
        // restarting then shows what a returning user gets.
        DialogFragment privacy = (DialogFragment) ((MainActivity) shown).getSupportFragmentManager().findFragmentByTag("AppPrivateDialog");
        if (privacy != null) {
            System.out.println("first start: " + String.join(" -> ", visited) + "\n  privacy dialog: " + texts(privacy.getDialog().getWindow().getDecorView(), true));
            System.out.println("  tapping 同意, then starting the app again");
            privacy.getDialog().findViewById(R.id.btn_app_private_agree).performClick();
            // Gives the agree tap a second of app time to finish before every activity is closed.
            settle(1000);
            closeAll();
            visited.clear();
            shown = start(visited);
        }
        System.out.println("start: " + String.join(" -> ", visited));
        System.out.println("activity: " + shown.getClass().getName());
        System.out.println("visible texts: " + visibleTexts());
        View root = shown.getWindow().getDecorView();
        // Drawing to a bitmap needs Robolectric's native graphics mode; in any other mode the run
        // ends after printing the texts.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("screenshot: none (Robolectric has no native graphics on this machine)");
            closeAll();
            return;
        }
        // Draws the decor view at its laid-out size. The config sets 360 by 640 dp at xhdpi, or
        // 2x, so a full-window decor view is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and each run overwrites it;
        // try-with-resources closes the stream.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        closeAll();
    }

    /** Starts the launcher activity as the launcher does. */
    static Activity start(List<String> visited) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), StartPageActivity.class), visited);
    }

    /** Starts the intent's activity and each activity the app starts next, allowing the permissions it asks for. */
    static Activity launch(Intent intent, List<String> visited) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Activity current = null;
        while (intent != null) {
            // The next activity's class comes from the intent's component; the loop at the end of
            // each round accepts only intents that have one.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            visited.add(type.getSimpleName());
            // setup takes the activity through create, start and resume and makes its window
            // visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            running.add(c);
            current = c.get();
            // Remembers the last request answered, so the same request is not answered again in
            // later rounds.
            ShadowActivity.PermissionsRequest answered = null;
            // Runs up to 50 rounds of 100 ms, or 5 seconds of app time, stopping early once the
            // activity finishes, as a splash does when it moves on.
            for (int i = 0; i < 50 && !current.isFinishing(); i++) {
                ShadowActivity.PermissionsRequest ask = shadowOf(current).getLastRequestedPermission();
                if (ask != null && ask != answered) {
                    answered = ask;
                    // Grants the permissions in the shadow application and then delivers the
                    // result. A new int array is all zeros, which is PERMISSION_GRANTED for every
                    // permission.
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
                    current.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
                }
                settle(100);
            }
            // A finished activity is taken through the rest of its lifecycle here, so it is not
            // left resumed behind the next one.
            if (current.isFinishing()) c.pause().stop().destroy();
            intent = null;
            // Drains every intent the activity started and keeps the first one with a component to
            // follow; later intents and implicit ones are dropped.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent == null && i.getComponent() != null) intent = i;
            }
        }
        // Returns the last activity reached, the one that started nothing more.
        return current;
    }

    /** Ends every activity started here, as closing the app does. */
    static void closeAll() {
        for (ActivityController<? extends Activity> c : running) {
            // Activities already destroyed in launch after finishing are skipped.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        running.clear();
    }

    /** Runs the main looper for that much app time while replies arrive from the stub server. */
    static void settle(long millis) throws InterruptedException {
        // Each step idles 50 ms of looper time and sleeps 5 ms of real time; settle(1000) runs 20
        // steps, about 100 ms of real waiting.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The texts shown on screen in every window (activity, dialogs, popups). */
    static List<String> visibleTexts() throws Exception {
        // WindowManagerGlobal is a hidden framework class, so its instance, root names and root
        // views are reached by reflection.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object wm = global.getMethod("getInstance").invoke(null);
        List<String> out = new ArrayList<>();
        for (String name : (String[]) global.getMethod("getViewRootNames").invoke(wm)) {
            out.addAll(texts((View) global.getMethod("getRootView", String.class).invoke(wm, name), true));
        }
        return out;
    }

    /**
     * Collects text depth first, each parent before its children. With onScreen set, it keeps only
     * views with some part inside the visible screen area.
     */
    static List<String> texts(View v, boolean onScreen) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited
        // either.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).length() > 0 && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), onScreen));
        }
        return out;
    }
}
