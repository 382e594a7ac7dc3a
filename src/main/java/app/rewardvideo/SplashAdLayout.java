/*
 * Singleton, created on first getInstance through the Holder class, that sizes a banner from the
 * SDK's application context and records a view's on-screen position. GDTADManager must be
 * initialized before first use.
 */
package app.rewardvideo;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTADManager;

public class SplashAdLayout {
    public int[] screenLocation = new int[2];
    public int bannerHeight;

    public SplashAdLayout() {
        Context context = GDTADManager.getInstance().getAppContext();
        // Banner height is 30% of the shorter screen side: on a 1080 by 1920 screen, round(1080 *
        // 0.3) gives 324.
        this.bannerHeight = Math.round(Math.min(DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenHeight(context)) * 0.3F);
        Math.round(this.bannerHeight * 16 / 9);
        DisplayUtil.dp2px(context, 6);
        DisplayUtil.dp2px(context, 100);
    }

    public static SplashAdLayout getInstance() {
        return SplashAdLayout.Holder.getInstance();
    }

    public void readViewLocation(SplashAD ad, View detail, View action) {
        // Writes x into index 0 and y into index 1 of screenLocation.
        detail.getLocationOnScreen(this.screenLocation);
        detail.getWidth();
        detail.getHeight();
        action.getWidth();
        action.getHeight();
    }

    public static final class Holder {
        public static SplashAdLayout INSTANCE = new SplashAdLayout();

        public static SplashAdLayout getInstance() {
            return INSTANCE;
        }
    }
}
