/*
 * Initializes the ad SDK once per process with a fixed configuration and hands out its ad manager.
 * initOnce or initWithContext must run before getAdManager.
 */
package app.rewardvideo;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdSdkHelper {
    /**
     * Set only after TTAdSdk.init returns, so an init that throws leaves it false and a later call
     * tries again.
     */
    public static boolean initialized = false;

    public static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }

    public static void initOnce(Context context) {
        if (initialized) return;
        TTAdSdk.init(context, buildConfig());
        initialized = true;
    }

    public static TTAdManager getAdManager() {
        // Called before initialization, this throws RuntimeException instead of returning a
        // manager.
        if (initialized) return TTAdSdk.getAdManager();
        else throw new RuntimeException("TTAdSdk is not init, please check.");
    }

    public static void initWithContext(Context context) {
        initOnce(context);
    }

}
