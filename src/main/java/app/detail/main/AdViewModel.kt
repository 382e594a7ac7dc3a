/*
 * Shows one native express ad in a banner container and then runs a countdown before the close
 * control appears. loadAd builds a fresh NativeExpressAD with this object as its listener and asks
 * for a single ad. The SDK then calls back into the listener methods: onADLoaded swaps the new
 * view into bannerContainer and starts the countdown, and onADClosed empties and hides the
 * container. The adView field holds the one rendered ad between these callbacks.
 */
package app.detail.main

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.base.BaseViewModel
import app.databinding.AdBannerBinding
import app.bill.calculator.CallbackHolder
import app.util2.CommonUtils
import app.util2.Logger
import app.rewardvideo.RewardVideoManager
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdViewModel : BaseViewModel<AdBannerBinding>(), NativeExpressAD.NativeExpressADListener {
    /**
     * Reassigned on every loadAd call, so it always refers to the most recent request.
     */
    private lateinit var nativeExpressAD: NativeExpressAD
    /**
     * The ad view currently attached to bannerContainer, or null before the first load.
     */
    private var adView: NativeExpressADView? = null

    init {
        CallbackHolder(this)
    }

    override fun onADClicked(view: NativeExpressADView?) {
        Log.i("NativeExpressADListener", "onADClicked")
    }

    override fun onADCloseOverlay(view: NativeExpressADView?) {
        Log.i("NativeExpressADListener", "onADCloseOverlay")
    }

    override fun onADClosed(view: NativeExpressADView?) {
        Log.i("NativeExpressADListener", "onADClosed")
        // The container is cleared and hidden only when it holds a child, so a close event with
        // nothing shown changes nothing.
        if (mDataBinding.bannerContainer != null && mDataBinding.bannerContainer.childCount > 0) {
            mDataBinding.bannerContainer.removeAllViews()
            mDataBinding.bannerContainer.visibility = View.GONE
        }
    }

    override fun onADExposure(view: NativeExpressADView?) {
        Log.i("NativeExpressADListener", "onADExposure")
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {
        Log.i("NativeExpressADListener", "onADLeftApplication")
    }

    override fun onADLoaded(adList: MutableList<NativeExpressADView>) {
        Logger.info("NativeExpressADListener", "onADLoaded -> " + adList.size)
        // The previous ad is destroyed before it is replaced, so only one loaded ad is held at a
        // time.
        if (adView != null) {
            adView!!.destroy()
        }
        if (mDataBinding.bannerContainer.childCount > 0) {
            mDataBinding.bannerContainer.removeAllViews()
        }
        // Only the first ad in the list is shown, which matches the single ad that loadAD(1)
        // requests.
        adView = adList[0]
        mDataBinding.bannerContainer.addView(adView)
        adView?.render()

        CommonUtils.setVisible(mDataBinding.linAd, true)
        // repeat takes its count of 4 when it is called, so decrementing time inside the loop does
        // not shorten it: the label reads 3, 2, 1 and then 0, one second apart.
        var time = 4
        // Counts down once per second, then swaps the countdown for the close button
        CoroutineScope(Dispatchers.Main).launch {
            repeat(time) {
                delay(1000)
                mDataBinding.tvAdTime.text = "剩余" + --time + "秒"
            }
            // Runs after the last tick, about four seconds after the ad loads.
            CommonUtils.setVisible(mDataBinding.tvAdTime, false)
            CommonUtils.setVisible(mDataBinding.ivAdClose, true)
        }
    }

    override fun onADOpenOverlay(view: NativeExpressADView?) {
        Log.i("NativeExpressADListener", "onADOpenOverlay")
    }

    override fun onNoAD(error: AdError?) {
        Log.i("NativeExpressADListener", "onNoAD")
    }

    override fun onRenderFail(view: NativeExpressADView?) {
        Log.i("NativeExpressADListener", "onRenderFail")
    }

    override fun onRenderSuccess(view: NativeExpressADView?) {
        Log.i("NativeExpressADListener", "onRenderSuccess")
    }

    private fun getAdSize(): ADSize {
        return ADSize(340, -2)
    }

    private fun getVideoOption(): VideoOption {
        val builder = VideoOption.Builder().setAutoPlayPolicy(0)
            .setAutoPlayMuted(true)
            .setDetailPageMuted(false)
        return builder.build()
    }

    // Policy 0 is resolved by the Wi-Fi state; 1 and 2 pass through; anything else gives 0
    private fun getVideoPlayPolicy(videoPolicy: Int, context: Context): Int {
        return when (videoPolicy) {
            0 -> {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val currentNetWork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                if (currentNetWork != null && currentNetWork.isConnected) {
                    1
                } else {
                    2
                }
            }
            1 -> {
                1
            }
            2 -> {
                2
            }
            else -> 0
        }
    }

    private fun hideKeyboard() {
        // Requires context to be an Activity, or the cast throws; the keyboard is hidden only when
        // a focused view with a window token exists.
        val activity = context as Activity
        if (activity.currentFocus != null && activity.currentFocus?.windowToken != null) {
            val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun refresh() {
        loadAd()
    }

    fun loadAd() {
        val tag = RewardVideoManager.tag
        // With no tag set, no ad object is built and no request is sent.
        if (tag.isNullOrEmpty()) {
            return
        }
        try {
            // The keyboard is hidden before the request, ahead of the ad appearing.
            hideKeyboard()
            nativeExpressAD = NativeExpressAD(context, getAdSize(), tag, this)
            val videoOption = getVideoOption()
            videoOption?.let {
                nativeExpressAD.setVideoOption(videoOption)
            }
            nativeExpressAD.setMinVideoDuration(0)
            nativeExpressAD.setMaxVideoDuration(0)
            // Passing 1 returns 1 directly, so the Wi-Fi lookup is not reached from this call.
            nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, context))
            nativeExpressAD.loadAD(1)
        } catch (e: NumberFormatException) {
            Logger.debug("refreshAd", "ad size invalid.")
        }
    }
}
