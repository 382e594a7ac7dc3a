/*
 * Keeps process-wide rewarded-video state in static fields and offers a load step and a show step.
 * loadRewardVideo builds an ad wired to a RewardVideoListener, stores it in rewardVideoAd and
 * starts loading. showRewardVideo checks the given ad's validity and shows it on an Activity.
 * Getters and setters on INSTANCE read and write the static fields, so every instance shares one
 * set of values.
 */
package app.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.VideoAdValidity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardVideoManager {
    public static final String TAG;
    public static RewardVideoAD rewardVideoAd;
    public static String tag = "";
    public static String appKey = "";
    public static String userId = "";
    public static String channel = "";
    public static final RewardVideoManager INSTANCE = new RewardVideoManager();

    public RewardVideoManager() {
    }

    public final String getTag() {
        return tag;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setTag(String value) {
        tag = value;
    }

    public final void setPlaceholder(String value) {
        // the value is not kept
    }

    public final void setAppKey(String value) {
        appKey = value;
    }

    public final void setUserId(String value) {
        userId = value;
    }

    public final void setChannel(String value) {
        channel = value;
    }

    public static RewardVideoAD loadRewardVideo(Context mContext, String posId, Function0<Unit> method1, Function0<Unit> method2, Function0<Unit> closeAd) {
        RewardVideoAD ad = new RewardVideoAD(mContext, posId, new RewardVideoListener(method1, method2, closeAd));
        // Stored before loadAD, so the listener's onADLoad can read this ad from the static field.
        rewardVideoAd = ad;
        // current is the object just constructed, so loadAD runs on every call.
        RewardVideoAD current = rewardVideoAd;
        if (current != null) {
            current.loadAD();
        }

        return rewardVideoAd;
    }

    public static void showRewardVideo(RewardVideoAD rewardVideoAd1, Context mContext) {
        // A null ad gives a null validity, which skips the switch; the null check further down
        // then skips showAD as well.
        VideoAdValidity validity = rewardVideoAd1 != null ? rewardVideoAd1.checkValidity() : null;
        if (validity != null) {
            // VALID and NONE_CACHE only log and go on to showAD; SHOWED and OVERDUE log and return
            // without showing. Any other value also reaches showAD.
            switch (validity) {
                case VALID:
                    Log.i(TAG, "showAd" + validity.getMessage());
                    break;
                case NONE_CACHE:
                    Log.i(TAG, "showAd" + validity.getMessage());
                    break;
                case SHOWED:
                case OVERDUE:
                    Log.i(TAG, "showAd" + validity.getMessage());
                    return;
            }
        }

        if (rewardVideoAd1 != null) {
            // The cast throws ClassCastException if mContext is not an Activity, for example an
            // application context.
            rewardVideoAd1.showAD((Activity)mContext);
        }

    }

    static {
        TAG = "initAdManager";
    }
}
