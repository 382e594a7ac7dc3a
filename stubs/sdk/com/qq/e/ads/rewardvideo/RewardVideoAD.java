// Stand-in for the Tencent GDT SDK (not served by any registry): shows no ad; runs the listener on the main thread as a watched video would.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

public class RewardVideoAD {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private VideoAdValidity validity = VideoAdValidity.NONE_CACHE;

    /**
     * The position id is not kept, so every position "loads" alike and no error callback is ever
     * made. The GDT SDK loads the ad for that position id and can report a failure.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /** Posts onADLoad, then onVideoCached, after which the ad can be shown. */
    public void loadAD() {
        mainHandler.post(() -> {
            validity = VideoAdValidity.VALID;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Posts show, expose, reward, video complete and close, in that order. */
    public void showAD(Activity activity) {
        validity = VideoAdValidity.SHOWED;
        mainHandler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }

    public VideoAdValidity checkValidity() {
        return validity;
    }

    /** No video is played, so its length is 0 ms. */
    public int getVideoDuration() {
        return 0;
    }

    /** No bidding takes place, so there is no level (-1). */
    public int getECPMLevel() {
        return -1;
    }
}
