/*
 * Shared setup and touch helpers for the Robolectric tests. One StubServer lives for the whole run
 * in a static field, and each test class points the app's base and about URLs at its port through
 * system properties before its tests run. freshPage undoes a tab page's one-time setup, touch taps
 * a view through its window, and waitUntil runs the main looper while background replies arrive.
 */
package com.tool.ellatix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

import app.base.BaseFragment;

import stubserver.StubServer;

/** Starts the stub backend once and points the app's base URL and about page at it. */
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startStubServer() {
        // Started by the first test class only; later classes reuse the same instance.
        if (server == null) {
            server = StubServer.start(0);
        }
        // Written after the server exists, because its port is only known then.
        System.setProperty("app.baseUrl", "http://127.0.0.1:" + server.port());
        System.setProperty("app.aboutUrl", "http://127.0.0.1:" + server.port());
    }

    /** A tab page is one object per process and sets itself up once: a new main screen in the same process must build it anew. */
    protected static void freshPage(BaseFragment<?, ?> page) throws Exception {
        // Reflection resets BaseFragment's private init flags, which have no setters.
        for (String flag : new String[]{"isViewModelInit", "isBindingInit"}) {
            Field field = BaseFragment.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(page, false);
        }
        // These are the flags that the fragments' onActivityCreated and onResume check before
        // their one-time work.
        page.setUserVisible(false);
        page.setPaused(false);
    }

    /** A finger's tap on the middle of the view as the screen shows it: whatever lies there gets the touch. */
    public static void touch(View view) {
        View root = view.getRootView();
        // Layout is requested and the looper is run for a second so the position read below is
        // current.
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (100, 200) in the window that measures 80 x 40 is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Hidden, empty or off-root views are refused instead of receiving a tap that would land
        // elsewhere.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError("not on screen at " + x + "," + y + ": " + view);
        }
        long t = SystemClock.uptimeMillis();
        // Sent to the root, so whichever view is on top at that point receives it, which may not
        // be the given view.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // An always-true condition just runs the main looper once, so the click is delivered.
        waitUntil(() -> true);
    }

    /** Runs the main looper until the condition holds: replies come back from io threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // A fifteen-second deadline measured with nanoTime.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idle runs posted main-thread work, and the short sleep gives io threads time to post
            // their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs any work posted alongside the change it
        // waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
