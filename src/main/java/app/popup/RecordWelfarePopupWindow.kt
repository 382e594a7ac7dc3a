/*
 * Full-screen popup that shows the coin amount passed in and offers three buttons: close, take the
 * coins, or watch a reward video. Taking the coins sends a coin increase request, and
 * RecordWelfareRewardObserver announces its success on EventBus. Watching picks an ad network from
 * RewardAdManager.loadStatus and a stored alternation flag, then reports the watched ad to the
 * welfare API from the ad callback. Every button logs an analytics event and dismisses the popup.
 * The shared LoadProgressPopupWindow is shown before any ad load, and this code dismisses it only
 * when no ad can be loaded.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.network.api.ApiServices
import app.rewardvideo.RewardAdManager
import app.rewardvideo.RewardVideoManager
import app.ui.drawable.LoadProgressPopupWindow
import app.util2.PrefsUtil
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RecordWelfarePopupWindow(private val context: Context, amount: Int) :
    PopupWindow(), View.OnClickListener {
    /**
     * Read once at construction; when it is empty, the RewardAdManager branches close the progress
     * popup instead of loading an ad.
     */
    private val pangolinAdCode: String = RewardAdManager.adCodeId
    /**
     * Set by loadVideoAd to the ad returned by RewardVideoManager.loadRewardVideo, so that load's
     * first callback can show that same ad.
     */
    private var rewardVideoAd: RewardVideoAD? = null
    private val videoAdCode: String = RewardVideoManager.appKey
    /**
     * Nullable because the layout may lack ivDoubleBtn; its root view also anchors the progress
     * popup in showAdByMode.
     */
    private val doubleButton: ImageView?
    private var coinAmount = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.detail_dialog_record_welfare, null)
        setContentView(view)
        this.doubleButton = view.findViewById(R.id.ivDoubleBtn)
        val takeButton = view.findViewById<ImageView>(R.id.ivTakeBtn)
        val closeButton = view.findViewById<ImageView>(R.id.ivCloseBtn)
        val goldText = view.findViewById<TextView>(R.id.tvGetGold)
        goldText.setText("恭喜获得" + amount + "金币")
        closeButton.setOnClickListener(this)
        takeButton.setOnClickListener(this)
        // A listener is attached only when the layout has the double button.
        if (this.doubleButton != null) {
            this.doubleButton.setOnClickListener(this)
        }
        // -1 is MATCH_PARENT, so the popup covers the whole screen in both directions.
        this.setWidth(-1)
        this.setHeight(-1)
        this.setFocusable(true)
        this.setOutsideTouchable(true)
        this.update()
        // An empty background drawable is set together with focusable and outside-touchable so
        // that outside touches and the back key close the window.
        val dw = BitmapDrawable()
        this.setBackgroundDrawable(dw)
        // Kept for the take button, which sends this same amount in requestGoldCoins.
        this.coinAmount = amount
    }

    /**
     * Reports a watched ad to the welfare API off the main thread; SilentCompletionObserver only
     * prints errors, so the response is never read.
     */
    private fun requestStatus() {
        ApiServices.getWelfareApi().reportAdWatched()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SilentCompletionObserver())
    }

    /**
     * Asks the server to add amount coins of type bill_up; RecordWelfareRewardObserver posts a
     * NoticeModel on any successful response.
     */
    private fun requestGoldCoins(amount: Int) {
        val request = GoldCoinsIncreaseRequest()
        request.setCoin(amount)
        request.setCoin_type("bill_up")
        request.setName("记账奖励")
        ApiServices.getDetailApi().increaseGoldCoins(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecordWelfareRewardObserver())
    }

    /**
     * Loads from RewardAdManager; the first callback waits 300 ms in a main-thread coroutine and
     * then calls requestStatus, and the no-op object fills the last slot.
     */
    private fun showPangolinVideoAd() {
        RewardAdManager.initAdNative(context)
        RewardAdManager.loadRewardVideo(context, pangolinAdCode, object : Function0<Unit> {
            override fun invoke() {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(300L)
                    requestStatus()
                }
            }
        }, RecordWelfareNoopAction)
    }

    /**
     * Shows the progress popup, then branches on loadStatus: 1 alternates between the two
     * managers, 2 always uses RewardVideoManager, 3 always uses RewardAdManager, and any other
     * value only closes the progress popup.
     */
    fun showAdByMode() {
        val status = RewardAdManager.loadStatus
        LoadProgressPopupWindow.popupWindow?.showAsDropDown(doubleButton?.getRootView())
        if (status == 1) {
            // Alternate between the two ad networks on every request
            val isNext: Boolean = PrefsUtil.getBoolean2("SHUFFLING_AD", false)
            // The flag is flipped before it is used: a stored false writes true and loads
            // RewardVideoManager, then the next call reads true, writes false and uses
            // RewardAdManager.
            PrefsUtil.putValue("SHUFFLING_AD", !isNext)
            if (isNext) {
                if (!pangolinAdCode.isEmpty()) {
                    showPangolinVideoAd()
                } else {
                    LoadProgressPopupWindow.popupWindow?.dismiss()
                }
            } else {
                loadVideoAd()
            }
        } else if (status == 2) {
            loadVideoAd()
        } else if (status == 3) {
            if (!pangolinAdCode.isEmpty()) {
                showPangolinVideoAd()
            } else {
                LoadProgressPopupWindow.popupWindow?.dismiss()
            }
        } else {
            LoadProgressPopupWindow.popupWindow?.dismiss()
        }
    }

    /**
     * The first callback shows the ad stored in rewardVideoAd; the second waits 300 ms on the main
     * thread and reports the watch through requestStatus.
     */
    private fun loadVideoAd() {
        rewardVideoAd = RewardVideoManager.loadRewardVideo(context, videoAdCode, object : Function0<Unit> {
            override fun invoke() {
                RewardVideoManager.showRewardVideo(rewardVideoAd, context)
            }
        }, object : Function0<Unit> {
            override fun invoke() {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(300L)
                    requestStatus()
                }
            }
        }, RecordWelfareNoopHandler)
    }

    /**
     * Each branch logs jizhangjiangli with its own cao_zuo value and dismisses the popup; the ad
     * branch also logs guanggao.
     */
    override fun onClick(view: View) {
        val id = view.getId()
        if (id == R.id.ivCloseBtn) {
            val paramMap1 = HashMap<String, String>()
            paramMap1.put("cao_zuo", "close")
            AnalyticsTracker.onEventWithParams("jizhangjiangli", paramMap1)
            dismiss()
        } else if (id == R.id.ivDoubleBtn) {
            // The ad load starts before dismiss, and dismissing does not cancel it.
            showAdByMode()
            val paramMap3 = HashMap<String, String>()
            paramMap3.put("cao_zuo", "shou_xia")
            AnalyticsTracker.onEventWithParams("jizhangjiangli", paramMap3)
            dismiss()
            AnalyticsTracker.onEvent("guanggao")
        } else if (id == R.id.ivTakeBtn) {
            // Sends coinAmount, the amount given to the constructor.
            requestGoldCoins(coinAmount)
            val paramMap2 = HashMap<String, String>()
            paramMap2.put("cao_zuo", "fan_bei")
            AnalyticsTracker.onEventWithParams("jizhangjiangli", paramMap2)
            dismiss()
        }
    }
}
