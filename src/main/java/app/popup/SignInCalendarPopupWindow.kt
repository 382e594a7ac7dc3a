/*
 * Full-screen sign-in popup built from the day list. The constructor finds today's entry to fill
 * in the day count, today's coins and tomorrow's coins, and it shows every entry in a four-column
 * SevenDaySignInAdapter grid. The double button is hidden when APP_CONFIGURATION is 0. Otherwise
 * it runs showSignInAd, which picks an ad network from loadStatus and the SHUFFLING_AD flag, and
 * whose ad callbacks call requestSignInReward with today's coins. A response with code 10000 posts
 * SignInModel and SortModel on EventBus. showAsDropDown dims the host window and dismiss restores
 * it, so context must be an Activity.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.base.ApiResponse
import app.detail.adapter.SevenDaySignInAdapter
import app.model.SignInModel
import app.model.SortModel
import app.network.api.ApiServices
import app.rewardvideo.RewardAdManager
import app.rewardvideo.RewardVideoManager
import app.ui.drawable.LoadProgressPopupWindow
import app.util2.CommonUtils
import app.util2.PrefsUtil
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest
import com.tool.ellatix.detail.api.bean.SignInResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

internal class SignInCalendarPopupWindow(
    private val context: Context,
    items: List<SignInResponse.SignInBean.SignupListDTO>
) : PopupWindow(), View.OnClickListener {
    private val titleText: TextView
    private val subtitleText: TextView
    private val doubleRewardButton: TextView
    /**
     * Empty until showSignInAd copies RewardAdManager.adCodeId into it just before use.
     */
    private var pangolinAdCode: String = ""
    private var rewardVideoAd: RewardVideoAD? = null
    /**
     * Set from RewardVideoManager.appKey only in showSignInAd, so loadVideoAd depends on that call
     * running first.
     */
    private var videoAdCode: String = ""
    /**
     * Today's coin reward; it is sent by the reward request and carried in the SortModel event.
     */
    private var goldCoin = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.detail_popupwindow_sign_in_calendar, null)
        this.setContentView(view)
        this.doubleRewardButton = view.findViewById(R.id.tvSignInDouble)
        val container = view.findViewById<ConstraintLayout>(R.id.clSignInCalendar)
        val background = view.findViewById<ImageView>(R.id.ivSignInBg)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvSevenDays)
        this.titleText = view.findViewById(R.id.tvSignInTitle)
        this.subtitleText = view.findViewById(R.id.tvSignInContent)
        doubleRewardButton.setOnClickListener(this)
        container.setOnClickListener(this)
        background.setOnClickListener(this)

        //签到几天啊
        var signedDays = 0
        var todayCoin = 0
        var tomorrowCoin = 0
        // signedDays counts entries up to and including today's, so it is the 1-based day.
        // Example: if today is the third entry, signedDays is 3, todayCoin is that entry's coin,
        // and tomorrowCoin is items[3].coin, the next entry. If no entry is today, signedDays is
        // items.size and todayCoin and tomorrowCoin stay 0.
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            signedDays++
            if (model.isToday) {
                todayCoin = model.coin
                // The seventh day has no following day to preview
                tomorrowCoin = if (signedDays == 7) {
                    0
                } else {
                    // signedDays is 1-based, so index signedDays is the entry after today. This
                    // needs an entry after today whenever today is not day 7.
                    items.get(signedDays).coin
                }
                // Stops at today so that signedDays does not count entries after it.
                break
            }
        }

        this.subtitleText.setText(
            "已经连续签到" + signedDays + "天，明日签到" +
                    "可得" + tomorrowCoin + "金币"
        )
        this.titleText.setText("恭喜获得" + todayCoin + "金币")
        this.goldCoin = todayCoin

        val dayAdapter = SevenDaySignInAdapter(context)
        dayAdapter.setItems(items)
        recyclerView.setAdapter(dayAdapter)
        // With seven entries, four columns give one row of four and one row of three.
        recyclerView.setLayoutManager(GridLayoutManager(context, 4))

        // An unset value defaults to 0, so the double-reward button stays hidden and no ad can be
        // started from this popup.
        if (PrefsUtil.getInt2("APP_CONFIGURATION", 0) == 0) {
            CommonUtils.setVisible(doubleRewardButton, false)
        }

        // -1 is MATCH_PARENT for both width and height.
        this.setWidth(-1)
        this.setHeight(-1)
        this.setFocusable(true)
        this.setOutsideTouchable(true)
        this.update()
        this.setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Casts context to Activity, so any other context throws ClassCastException; the alpha applies
     * to the whole host window, not only to this popup.
     */
    private fun setWindowAlpha(alpha: Float) {
        val window = (context as Activity).getWindow()
        val layoutParams = (context as Activity).getWindow().getAttributes()
        layoutParams.alpha = alpha
        window.setAttributes(layoutParams)
    }

    /**
     * Overridden so that every dismiss through this method undoes the 0.2 dimming set by
     * showAsDropDown.
     */
    override fun dismiss() {
        super.dismiss()
        this.setWindowAlpha(1.0f)
    }

    /**
     * Posts a signup coin increase for coin. Only response code 10000 posts events; other codes
     * and errors post nothing. SortModel carries the goldCoin field, which every caller here also
     * passes as coin.
     */
    fun requestSignInReward(coin: Int) {
        val request = GoldCoinsIncreaseRequest()
        request.setCoin(coin)
        request.setCoin_type("signup")
        request.setName("签到奖励")
        ApiServices.getDetailApi().increaseGoldCoins(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(apiResponse: ApiResponse) {
                    if (apiResponse.code == 10000) {
                        EventBus.getDefault().post(SignInModel(null))
                        EventBus.getDefault().post(SortModel(goldCoin))
                    }
                }

                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
    }

    /**
     * Reads both ad codes fresh, shows the progress popup over the root view, then branches on
     * loadStatus as follows: 1 alternates between the two networks, 2 uses RewardVideoManager, 3
     * uses RewardAdManager, and any other value only closes the progress popup.
     */
    fun showSignInAd() {
        val manager = RewardAdManager
        val status = manager.loadStatus
        this.pangolinAdCode = manager.adCodeId
        this.videoAdCode = RewardVideoManager.appKey
        LoadProgressPopupWindow.popupWindow
            ?.showAsDropDown(doubleRewardButton.getRootView())
        if (status == 1) {
            // Alternate between the two ad networks on every request
            val isNext: Boolean =
                PrefsUtil.getBoolean2("SHUFFLING_AD", false)
            // SHUFFLING_AD is the same key that RecordWelfarePopupWindow flips, so the two popups
            // share one alternation: a stored false leads to RewardVideoManager here and to
            // RewardAdManager on the next call from either popup.
            PrefsUtil.putValue("SHUFFLING_AD", !isNext)
            if (isNext) {
                if (!pangolinAdCode.isEmpty()) {
                    RewardAdManager.initAdNative(context)
                    // The reward request goes in the fourth argument, where
                    // RecordWelfarePopupWindow passes its no-op, so the two popups respond to
                    // different RewardAdManager callbacks.
                    RewardAdManager.loadRewardVideo(
                        context,
                        pangolinAdCode,
                        SignInShuffleNoopAction,
                        object : Function0<Unit> {
                            override fun invoke() {
                                requestSignInReward(goldCoin)
                            }
                        })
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
                RewardAdManager.initAdNative(context)
                RewardAdManager.loadRewardVideo(
                    context,
                    pangolinAdCode,
                    SignInPangolinNoopAction,
                    object : Function0<Unit> {
                        override fun invoke() {
                            requestSignInReward(goldCoin)
                        }
                    })
            } else {
                LoadProgressPopupWindow.popupWindow?.dismiss()
            }
        } else {
            LoadProgressPopupWindow.popupWindow?.dismiss()
        }
        // Runs on every branch, so the popup closes and full alpha returns even when no ad was
        // started.
        this.dismiss()
    }

    /**
     * The first callback shows the stored ad and the third requests the reward with goldCoin. The
     * no-op fills the second slot, which RecordWelfarePopupWindow uses to report the watch.
     */
    private fun loadVideoAd() {
        rewardVideoAd = RewardVideoManager.loadRewardVideo(context, videoAdCode, object : Function0<Unit> {
            override fun invoke() {
                RewardVideoManager.showRewardVideo(rewardVideoAd, context)
            }
        }, SignInVideoNoopAction, object : Function0<Unit> {
            override fun invoke() {
                requestSignInReward(goldCoin)
            }
        })
    }

    /**
     * Taps on the container close the popup; the background image also has this listener, but it
     * matches no branch, so tapping it does nothing.
     */
    override fun onClick(view: View) {
        val id = view.getId()
        if (id == R.id.clSignInCalendar) {
            this.dismiss()
        } else if (id == R.id.tvSignInDouble) {
            showSignInAd()

            // showSignInAd has already called dismiss, so the override runs a second time here.
            this.dismiss()

            AnalyticsTracker.onEvent("guanggao")
        }
    }

    /**
     * Only this overload dims the window; the other show methods inherited from PopupWindow leave
     * the activity at full alpha.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        this.setWindowAlpha(0.2f)
    }
}
