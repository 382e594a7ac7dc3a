// Stand-in for the Pangle (bytedance openadsdk) SDK (not served by any registry): shows no ad; an empty splash view; its listener is told the ad showed and its time ran out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    /** Not a download ad (4 would be one). */
    private static final int INTERACTION_TYPE_NONE = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View splashView;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        this.splashView = new View(context);
    }

    public View getSplashView() {
        return splashView;
    }

    /** Posts onAdShow, then onAdTimeOver. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        mainHandler.post(() -> {
            listener.onAdShow(splashView, INTERACTION_TYPE_NONE);
            listener.onAdTimeOver();
        });
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_NONE;
    }

    /** Nothing is ever downloaded, so the listener is only kept. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
