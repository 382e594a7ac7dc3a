/*
 * Receives rewarded-video ad callbacks and forwards three of them to caller-supplied Kotlin
 * functions: video cached, reward earned and ad closed. Cached, complete, close and error events
 * first dismiss the shared LoadProgressPopupWindow if one is showing. Load details are read from
 * the static RewardVideoManager.rewardVideoAd, which loadRewardVideo assigns before starting the
 * load.
 */
package app.rewardvideo;

import android.widget.PopupWindow;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import app.ui.drawable.LoadProgressPopupWindow;
import app.util2.Logger;
import app.util2.ToastUtil;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardVideoListener implements RewardVideoADListener {
    /**
     * Invoked from onVideoCached after the popup is dismissed, once the video is cached and can be
     * shown.
     */
    public final Function0<Unit> method1;
    /**
     * Invoked from onReward; the reward map from the SDK is not passed to it.
     */
    public final Function0<Unit> method2;
    public final Function0<Unit> closeAd;

    public RewardVideoListener(Function0<Unit> method1, Function0<Unit> method2, Function0<Unit> closeAd) {
        this.method1 = method1;
        this.method2 = method2;
        this.closeAd = closeAd;
    }

    @Override
    public void onADLoad() {
        Logger logger = Logger.INSTANCE;
        // Uses the static ad rather than a parameter, so it describes whichever ad was stored
        // last.
        logger.info(RewardVideoManager.TAG, "onAdLoaded: VideoDuration " + RewardVideoManager.rewardVideoAd.getVideoDuration()
                + ", ECPMLevel " + RewardVideoManager.rewardVideoAd.getECPMLevel());
    }

    @Override
    public void onVideoCached() {
        PopupWindow popupWindow = LoadProgressPopupWindow.Companion.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        Logger.INSTANCE.info(RewardVideoManager.TAG, "onVideoCached");
        this.method1.invoke();
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        this.method2.invoke();
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onVideoComplete() {
        PopupWindow popupWindow = LoadProgressPopupWindow.Companion.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    @Override
    public void onADClose() {
        PopupWindow popupWindow = LoadProgressPopupWindow.Companion.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        Logger.INSTANCE.info(RewardVideoManager.TAG, "onClose: ");
        // Runs after the popup is dismissed and the close is logged.
        this.closeAd.invoke();
    }

    @Override
    public void onError(AdError adError) {
        // On error none of the three functions is invoked; the popup is dismissed and the message
        // is shown in a toast and logged.
        PopupWindow popupWindow = LoadProgressPopupWindow.Companion.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        ToastUtil.INSTANCE.showShortToast("广告错误: " + adError.getErrorMsg());
        Logger.INSTANCE.info(RewardVideoManager.TAG, "onError: code = " + adError.getErrorCode() + " msg = " + adError.getErrorMsg());
    }
}
