/*
 * Shows a full-screen sign-in reward popup that offers either a rewarded video to double the coins
 * or a jump to the wallet for withdrawal. The caller stores the coin amount and type with
 * setCoinInfo before the double button is pressed. runRewardFlow then picks an ad provider from
 * RewardAdManager.loadStatus. Whichever provider reports a completed reward calls
 * requestCoinIncrease, which posts SignInModel and SortModel events when the server accepts.
 * showAsDropDown refreshes the wallet balance labels each time the popup appears.
 */
package app.popup

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.analytics.AnalyticsTracker
import app.base.ApiResponse
import app.model.SignInModel
import app.model.SortModel
import app.network.api.ApiServices
import app.rewardvideo.RewardAdManager
import app.rewardvideo.RewardVideoManager
import app.ui.drawable.LoadProgressPopupWindow
import app.util2.PrefsUtil
import app.util2.CommonUtils
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest
import com.tool.ellatix.welfare.ui.WalletActivity
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class SignInPopupWindow(context: Context, isShowDouble: Boolean) : PopupWindow(),
    View.OnClickListener {

    private lateinit var tvGetGold: TextView
    private lateinit var ivGoldDouble: ImageView
    private lateinit var ivWithdrawal: ImageView
    private lateinit var groupGold: Group
    private lateinit var tvMyGold1: TextView
    private lateinit var tvMyGold2: TextView

    private var rewardVideo: RewardVideoAD? = null

    /**
     * Coin amount and type are read only when an ad callback fires, so setCoinInfo must run before
     * the reward flow starts.
     */
    private var goldCoin = 0 // 领取的金币数

    /**
     * Filled from RewardVideoManager.appKey in runRewardFlow, which is the only caller of
     * loadRewardVideo.
     */
    private var mPlacementId = ""

    private var coinType = "" // 骤增金币的类型
    private var mContext = context

    init {
        val view: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.detail_popupwindow_sign_in,
                null
            )
        contentView = view
        tvGetGold = view.findViewById(R.id.tvGetGold2)
        ivGoldDouble = view.findViewById(R.id.ivGoldDouble)
        ivWithdrawal = view.findViewById(R.id.ivWithdrawal)
        groupGold = view.findViewById(R.id.groupGold)
        tvMyGold1 = view.findViewById(R.id.tvMyGold1)
        tvMyGold2 = view.findViewById(R.id.tvMyGold2)
        val parentCl = view.findViewById<ConstraintLayout>(R.id.clSignInWindow)
        ivGoldDouble.setOnClickListener(this)
        ivWithdrawal.setOnClickListener(this)
        parentCl.setOnClickListener(this)

        val configType = PrefsUtil.getInt("APP_CONFIGURATION", 0)
        // The double-coin button and its gold group are hidden when the caller disallows doubling
        // or the stored configuration is 0, leaving only the withdrawal path.
        if (!isShowDouble || configType == 0) {
            CommonUtils.setVisible(ivGoldDouble, false)
            CommonUtils.setVisible(groupGold, false)
        }

        width = ViewGroup.LayoutParams.MATCH_PARENT

        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        // Gives the window a background so outside touches can dismiss it.
        setBackgroundDrawable(BitmapDrawable())

    }

    /**
     * Any coin type outside the four handled cases leaves the request name unset.
     */
    fun requestCoinIncrease(goldCoin: Int, rewardCoinType: String) {
        val goldCoinsIncreaseRequest = GoldCoinsIncreaseRequest()
        goldCoinsIncreaseRequest.run {
            coin = goldCoin
            coin_type = rewardCoinType
            when (rewardCoinType) {
                "signup" -> name = "签到奖励"
                "signup_pro" -> name = "签到奖励"
                "bill_up" -> name = "记账奖励"
                "video" -> name = "视频奖励"
            }
        }
        ApiServices.getDetailApi().increaseGoldCoins(goldCoinsIncreaseRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(apiResponse: ApiResponse) {
                    // Only response code 10000 counts as success; other codes and network errors
                    // post no events.
                    if (apiResponse.code == 10000) {
                        EventBus.getDefault().post(SignInModel(null))
                        // Posts the goldCoin field rather than the goldCoin parameter, so it
                        // relies on setCoinInfo having stored the same amount.
                        EventBus.getDefault().post(SortModel(this@SignInPopupWindow.goldCoin))
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    public fun setCoinInfo(coinNum: Int, coinType: String) {
        this.goldCoin = coinNum
        this.coinType = coinType
    }

    public fun setGoldText(goldCoin: String) {
        tvGetGold.text = goldCoin
    }


    private var mAdCodeId = ""

    /**
     * The first callback shows the ad as soon as it has loaded. The third callback credits the
     * coins after the reward is earned. The second callback is empty.
     */
    fun loadRewardVideo() {
        rewardVideo = RewardVideoManager.loadRewardVideo(mContext,
            mPlacementId,
            {
                RewardVideoManager.showRewardVideo(
                    rewardVideo,
                    mContext
                )
            },
            {

            }, {
                requestCoinIncrease(goldCoin, coinType)
                // 骤增金币处理
            })
    }

    /**
     * The loading popup is shown before provider selection and is dismissed here only on the
     * fallback paths. This popup always dismisses itself at the end, whichever branch ran.
     */
    fun runRewardFlow() {
        val currentAreaId = RewardAdManager.loadStatus
        mAdCodeId = RewardAdManager.adCodeId
        mPlacementId = RewardVideoManager.appKey

        val loadProgressWindow = LoadProgressPopupWindow.popupWindow
        loadProgressWindow?.showAsDropDown(ivGoldDouble.rootView)
        when (currentAreaId) {

            // In mode 1 the stored flag is flipped on every call, so providers alternate. For
            // example, a stored false makes this run use loadRewardVideo and store true, so the
            // next run uses RewardAdManager.
            1 -> {
                // 每次切换激励视频的加载方式
                val flag: Boolean = PrefsUtil.getBoolean("SHUFFLING_AD", false)
                PrefsUtil.putValue("SHUFFLING_AD", !flag)
                if (flag) {
                    // An empty ad code id means no RewardAdManager ad can be requested, so only
                    // the loading popup is closed.
                    if (mAdCodeId.isNotEmpty()) {

                        RewardAdManager.initAdNative(mContext)
                        RewardAdManager.loadRewardVideo(mContext,
                            mAdCodeId,
                            {

                            },
                            {
                                // 骤增金币处理
                                requestCoinIncrease(goldCoin, coinType)
                            })
                    } else {
                        LoadProgressPopupWindow.popupWindow?.dismiss()
                    }
                } else {
                    // Mode 2 always uses RewardVideoManager with the app key as placement id.
                    loadRewardVideo()
                }

            }
            2 -> {
                loadRewardVideo()
            }

            // Mode 3 always uses RewardAdManager and, like mode 1, falls back to closing the
            // loading popup when no ad code id is set.
            3 -> {
                if (mAdCodeId.isNotEmpty()) {

                    RewardAdManager.initAdNative(mContext)
                    RewardAdManager.loadRewardVideo(mContext,
                        mAdCodeId,
                        {

                        },
                        {
                            // 骤增金币处理
                            requestCoinIncrease(goldCoin, coinType)
                        })
                } else {
                    LoadProgressPopupWindow.popupWindow?.dismiss()
                }
            }

            else -> LoadProgressPopupWindow.popupWindow?.dismiss()
        }
        dismiss()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.clSignInWindow -> {
                dismiss()
            }
            R.id.ivGoldDouble -> {
                // runRewardFlow already dismisses the popup, and the analytics events are sent
                // after the flow has started.
                runRewardFlow()//执行激励视频加载流程
                dismiss()
                AnalyticsTracker.onEvent("guanggao")
                val map = HashMap<String, String>()
                map["tan_chuang"] = "jiang_li_fan_bei"
                AnalyticsTracker.onEventWithParams("renwu", map)
            }
            R.id.ivWithdrawal -> {
                // The extras tell WalletActivity to open for withdrawal and identify this popup as
                // the source.
                mContext.startActivity(Intent(mContext, WalletActivity::class.java).apply {
                    putExtra("IS_WITHDRAWAL", true)
                    putExtra("SOURCE", "SignInPopupWindow")
                })
                dismiss()
                val map = HashMap<String, String>()
                map["tan_chuang"] = "qu_ti_xian"
                AnalyticsTracker.onEventWithParams("renwu", map)
            }

            else -> {
            }
        }
    }

    /**
     * The balance is reread from preferences on every display. The coin count is converted to yuan
     * at 10000 coins per yuan with two decimals; for example, 12345 coins give "1.23" because
     * 1.2345 is rounded by String.format in the default locale.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        val walletCoin = PrefsUtil.getInt("WALLET_COIN", 0)
        tvMyGold1.text = "我的金币$walletCoin="

        tvMyGold2.text = "${String.format("%.2f", walletCoin / 10000f)}元"
    }

}
