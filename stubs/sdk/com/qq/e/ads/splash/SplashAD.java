// Stand-in for the Tencent GDT SDK (not served by any registry): shows no ad; runs the listener on the main thread as a shown splash would.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Map;

public class SplashAD {
    /** How long a fetched ad stays showable, reported to onADLoaded. */
    private static final long VALID_FOR_MS = 30 * 60 * 1000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /** Posts onADLoaded; the ad is shown later by showAd. */
    public void fetchAdOnly() {
        // Always reports a load, never onNoAD; the GDT SDK requests an ad and may fail.
        mainHandler.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_FOR_MS));
    }

    /** Posts onADLoaded, then the show sequence (present, dismissed). */
    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
        showAd(container);
    }

    /** Posts onADPresent, then onADDismissed. */
    public void showAd(ViewGroup container) {
        // Shows nothing and runs no onADTick countdown, unlike the GDT SDK.
        mainHandler.post(() -> {
            listener.onADPresent();
            listener.onADDismissed();
        });
    }

    /** No bidding takes place, so there is no level (-1). */
    public int getECPMLevel() {
        return -1;
    }

    /** No ad was served, so there is no extra information. */
    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }
}
