// Stand-in for the Pangle (bytedance openadsdk) SDK (not served by any registry): shows no ad; "loads" ads and runs the listeners on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Posts onRewardVideoAdLoad, then onRewardVideoCached. */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        // The slot, and with it its code id, is ignored, and onError is never posted. The Pangle
        // SDK requests the ad for that code id and can fail.
        mainHandler.post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    /** Posts onSplashAdLoad with an ad whose view is empty; the timeout is never reached. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMs) {
        mainHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }
}
