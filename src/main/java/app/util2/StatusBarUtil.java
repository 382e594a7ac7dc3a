/*
 * Lets content draw under the status bar, making the bar transparent or translucent depending on
 * the API level. On API 23 and up, it switches to dark status bar icons when lightStatusBarEnabled
 * is true.
 */
package app.util2;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

public final class StatusBarUtil {
    public  StatusBarUtil() {
    }

    public static boolean lightStatusBarEnabled = true;

    public final void setStatusBarStyle(@NotNull Window window) {
        int version = Build.VERSION.SDK_INT;
        if (version >= 21) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 0 is a fully transparent ARGB colour.
            window.setStatusBarColor(0);
        } else if (version >= 19) {
            // translucent status bar flag is only available from API 19
            WindowManager.LayoutParams attributes = window.getAttributes();
            int translucentStatusFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= translucentStatusFlag;
        }
        if (version >= 23 && lightStatusBarEnabled) {
            View decorView = window.getDecorView();
            // This call sets the flags anew, so the result is light status bar plus layout
            // fullscreen only.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static final StatusBarUtil INSTANCE = new StatusBarUtil();
}
