/*
 * Reads the screen size and converts dp to pixels from the context's resources, so the values
 * follow that context's display metrics.
 */
package app.rewardvideo;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion from the context's display metrics.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Rounded to the nearest pixel. */
    public static int dp2px(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * metrics.density);
    }
}
