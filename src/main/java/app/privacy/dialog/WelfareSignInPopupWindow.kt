/*
 * Builds a full-screen sign-in popup from a sign-up response and, when the double-coin image is
 * tapped, loads a rewarded video before sending a sign-in request. The constructor inflates the
 * layout, fills the coin and balance texts from the optional dto, and wires both image clicks to
 * onClick. Tapping the double-coin image runs showAdByType, which picks one of two ad loaders from
 * RewardAdManager.loadStatus and a stored alternation flag. Each loader's completion callback
 * waits 300 ms on the main dispatcher and then calls submitSignIn, which sends signUpPro and only
 * reports errors.
 */
package app.privacy.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.base.ApiResponse
import app.network.api.ApiServices
import app.rewardvideo.RewardAdManager
import app.rewardvideo.RewardVideoManager
import app.ui.drawable.LoadProgressPopupWindow
import app.util2.PrefsUtil
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.tool.ellatix.R
import com.tool.ellatix.welfare.api.bean.SignUpResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows today's and tomorrow's sign-in coins and the wallet balance. ivGoldDouble plays a rewarded
 * video, then sends signUpPro.
 */
class WelfareSignInPopupWindow(context: Context, dto: SignUpResponse.DataDTO?) : PopupWindow(),
    View.OnClickListener {
    private val pangolinSlotId: String = RewardAdManager.adCodeId
    private val videoSlotId: String = RewardVideoManager.appKey
    private var rewardVideoAd: RewardVideoAD? = null
    private var context: Context? = context
    private lateinit var goldDoubleView: ImageView
    /**
     * Holds the wallet coin count copied from the dto in init; it stays 0 when the dto or its
     * wallet is null.
     */
    private var coin = 0
    /**
     * Results are discarded: subscription and success do nothing, and an error is only printed.
     */
    private class SignUpObserver : SingleObserver<ApiResponse> {
        override fun onSubscribe(d: Disposable) {
        }
        override fun onSuccess(response: ApiResponse) {
        }
        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun submitSignIn(){
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread.
        ApiServices.getWelfareApi().signUpPro().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SignUpObserver())
    }


    private fun loadPangolinVideoAd() {
        RewardAdManager.initAdNative(context!!)
        // The first lambda schedules the sign-in request after a 300 ms delay; the second lambda
        // is empty.
        RewardAdManager.loadRewardVideo(context!!, pangolinSlotId, {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                submitSignIn()
            }
            return@loadRewardVideo
        },{})
    }

    private fun loadVideoAd(){
        // The first lambda shows the ad held in rewardVideoAd, the value this same call returns;
        // the second schedules the sign-in request after 300 ms.
        rewardVideoAd = RewardVideoManager.loadRewardVideo(context!!, videoSlotId, { RewardVideoManager.showRewardVideo(rewardVideoAd,context!!) }, {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                submitSignIn()
            }
            return@loadRewardVideo
        },{})
    }

    private fun showAdByType() {
        val type = RewardAdManager.loadStatus
        // The shared loading window is shown over the root view before any ad is requested, and
        // each branch that loads no ad dismisses it.
        val loadingWindow = LoadProgressPopupWindow.popupWindow
        loadingWindow?.showAsDropDown(goldDoubleView.rootView)
        when (type) {
            1 -> {
                // Status 1 alternates loaders across clicks: a stored false becomes true and runs
                // loadVideoAd, and the next click reads true, stores false and takes the other
                // loader.
                val last = PrefsUtil.getBoolean2("SHUFFLING_AD",false)
                PrefsUtil.putValue("SHUFFLING_AD", !last)
                if (!last) {
                    loadVideoAd()
                } else {
                    if (pangolinSlotId.isNotEmpty()) {
                        loadPangolinVideoAd()
                    } else LoadProgressPopupWindow.popupWindow?.dismiss()
                }
            }
            2 -> {
                loadVideoAd()
            }
            3 -> {
                if (pangolinSlotId.isNotEmpty()) {
                    loadPangolinVideoAd()
                } else LoadProgressPopupWindow.popupWindow?.dismiss()
            }
            else -> LoadProgressPopupWindow.popupWindow?.dismiss()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                dismiss()
            }
            R.id.ivGoldDouble -> {
                showAdByType()
                // The popup closes right after the ad load starts; the loading window and the ad
                // callbacks go on independently of it.
                dismiss()
                AnalyticsTracker.onEvent("guanggao")
            }
        }
    }


    init {
        var layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view: View? = layoutInflater.inflate(R.layout.welfare_dialog_sign, null)
        contentView = view
        goldDoubleView = view!!.findViewById<ImageView>(R.id.ivGoldDouble)
        var close = view!!.findViewById<ImageView>(R.id.ivClose)
        var tvGetGoldNum = view!!.findViewById<TextView>(R.id.tvGetGoldNum)
        var tvTomorrowGold = view!!.findViewById<TextView>(R.id.tvTomorrowGold)
        var tvGetCash = view!!.findViewById<TextView>(R.id.tvGetCash)
        close.setOnClickListener(this)
        goldDoubleView.setOnClickListener(this)
        // With a null dto, the three texts keep whatever the layout defines.
        dto?.let { dd ->
            if(dd.signup != null) {
                dd.signup.apply {
                    tvGetGoldNum.text = "恭喜获得${today_coin}金币"
                    tvTomorrowGold.text = "明天签到可得${tomorrow_coin}个金币"
                }
            }
            // A null wallet stops here, after the sign-up texts are already set, and leaves coin
            // at 0.
            if(dd.wallet ==null) return@let
            dd.wallet.run {
                this@WelfareSignInPopupWindow.coin = this.coin
                // Coins are shown as yuan at 10000 per unit, so 25000 coins give 2.5, printed as
                // 2.50.
                val cash = (coin/10000f)
                tvGetCash.text = "我的金币${this.coin}≈${String.format("%.2f",cash)}元"
            }
        }
        // The popup covers the whole screen, takes focus and accepts outside touches.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.update()
        // An empty BitmapDrawable gives the window a non-null background.
        val dw = BitmapDrawable()
        this.setBackgroundDrawable(dw)
    }
}
