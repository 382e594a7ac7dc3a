/*
 * Loads a rewarded video ad from the ad SDK for a given code id and shows it once its media is
 * cached. The reward and the closing of the ad are reported back to the caller through two
 * lambdas. initAdNative must run first, because it creates the TTAdNative that loadRewardVideo
 * uses. Each load builds a RewardAdCallback: onRewardVideoAdLoad keeps the ad in the shared
 * rewardVideoAd field and attaches the interaction listener, and onRewardVideoCached then shows
 * that ad and clears the field. An open loading popup is dismissed on a load error, a playback
 * error, or once caching ends.
 */
package app.rewardvideo

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ui.drawable.LoadProgressPopupWindow
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tool.ellatix.MyApp

object RewardAdManager {
    private val TAG = "PangolinAdvertisingInitAdManager"
    /**
     * Set only by initAdNative; because it is lateinit, calling loadRewardVideo earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTTAdNative: TTAdNative
    var adUnitName = ""
    var adCodeId = ""
    var adTitle = ""
    var loadStatus = 0

    // 激励视频
    private var rewardVideoAd: TTRewardVideoAd? = null

    fun initAdNative(mContext: Context) {
        initIfNecessary(mContext)
    }

    // 初始化
    private fun initIfNecessary(mContext: Context) {
        // mContext is used only for the SDK's permission request; the native loader is built from
        // MyApp.instance instead.
        val ttAdManager = TTAdSdkHelper.getAdManager()
        TTAdSdkHelper.getAdManager().requestPermissionIfNecessary(mContext)
        // 初始化物料（新建）接口
        mTTAdNative = ttAdManager.createAdNative(MyApp.instance)
    }

    /**
     * 请求激励视频
     */
    fun loadRewardVideo(
        mContext: Context,
        codeId: String,
        method: () -> Unit,
        closeAd: () -> Unit,
    ) {
        // The slot carries only the code id; method runs when the reward is verified, and closeAd
        // runs when the player closes.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .build()
        mTTAdNative.loadRewardVideoAd(adSlot, RewardAdCallback(mContext, closeAd, method))
    }

    /**
     * One instance is made per load, holding the caller's context and lambdas; context must be an
     * Activity, or the cast in onRewardVideoCached throws ClassCastException.
     */
    class RewardAdCallback(val context: Context, val closeAd: () -> Unit,
                           val method: () -> Unit
    ) :
        TTAdNative.RewardVideoAdListener {
        /**
         * On a load failure neither lambda is called, so the only sign the caller gets is the
         * dismissed popup.
         */
        override fun onError(code: Int, message: String) {
            Log.e(TAG, "Callback --> onError: $code, $message")
            LoadProgressPopupWindow.popupWindow?.dismiss()
        }

        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            Log.e(TAG, "Callback --> onRewardVideoAdLoad")
            setAdLoaded(false) // 加载新的广告后，重置 adLoaded 状态
            // Kept in the object-level field so that onRewardVideoCached, a separate callback, can
            // reach the same ad.
            rewardVideoAd = ad
            rewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    Log.d(TAG, "Callback --> rewardVideoAd show")
                }

                override fun onAdVideoBarClick() {
                    Log.d(TAG, "Callback --> rewardVideoAd bar click")
                }

                override fun onAdClose() {
                    Log.d(TAG, "Callback --> rewardVideoAd close")
                    closeAd()
                }

                override fun onVideoComplete() {
                    Log.d(TAG, "Callback --> rewardVideoAd complete")
                }

                override fun onVideoError() {
                    Log.e(TAG, "Callback --> rewardVideoAd error")
                    LoadProgressPopupWindow.popupWindow?.dismiss()
                }

                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String,
                    errorCode: Int,
                    errorMsg: String
                ) {
                    val logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                            " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg
                    Log.e(TAG, "Callback --> $logString")
                    // Runs the reward action only when the view is verified with no error code.
                    if (rewardVerify && errorCode == 0) {
                        method()
                    }
                }

                override fun onSkippedVideo() {
                    Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo")
                }
            })
        }

        /**
         * The ad is shown here rather than in onRewardVideoAdLoad, so playback starts only after
         * the SDK reports the media cached.
         */
        override fun onRewardVideoCached() {
            Log.e(TAG, "Callback --> onRewardVideoCached")
            LoadProgressPopupWindow.popupWindow?.dismiss()
            setAdLoaded(true)
            rewardVideoAd?.showRewardVideoAd(
                context as Activity,
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                "scenes_test"
            )
            // Cleared after showing, so a later cached callback with no new load finds null and
            // shows nothing.
            rewardVideoAd = null
        }
    }

    private fun setAdLoaded(b: Boolean) {
    }

    var rewardName = ""

    var rewardMessage = ""
}
