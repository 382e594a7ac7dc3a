// Stand-in for the Pangle (bytedance openadsdk) SDK (not served by any registry): shows no ad; keeps the config and hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // Nothing is checked or started here; the config is only kept.
        config = adConfig;
        adManager = new TTAdManager();
    }

    /** Null until init has run. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
