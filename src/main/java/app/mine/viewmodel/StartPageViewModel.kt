/*
 * Runs the startup screen. initView sends the configuration, protocol URL and ad-id requests
 * through ConfigPresenter. Responses come back through onSuccess, keyed by responseName, and are
 * stored with PrefsUtil or copied into the RewardAdManager and RewardVideoManager singletons.
 * initView also restores ad fields from the cached "AD_ID" JSON, derives
 * RewardAdManager.loadStatus, and either waits and opens MainActivity or calls navigateNext, which
 * uses loadStatus and the "SHUFFLING_AD" flag to choose the next activity.
 */
package app.mine.viewmodel

import android.app.Activity
import android.content.Intent
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.SplashBinding
import app.ellatix.net.presenter.ConfigPresenter
import app.login.LoginHelper
import app.rewardvideo.RewardAdManager
import app.rewardvideo.RewardVideoManager
import app.util2.CommonUtils
import app.util2.PrefsUtil
import com.google.gson.Gson
import com.tool.ellatix.detail.api.bean.UserInfoResponse
import com.tool.ellatix.detail.ui.MainActivity
import com.tool.ellatix.mine.api.bean.AdConfigurationResponse
import com.tool.ellatix.mine.api.bean.AdIdResponse
import com.tool.ellatix.mine.api.bean.AppConfigurationResponse
import com.tool.ellatix.mine.api.bean.ProtocolUrlResponse
import com.tool.ellatix.mine.ui.PangolinSplashActivity
import com.tool.ellatix.mine.ui.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * context comes from BaseViewModel and is cast to Activity before finish(), so the view model must
 * be bound to an Activity or the cast throws ClassCastException.
 */
class StartPageViewModel : BaseViewModel<SplashBinding>() {
    /**
     * Presenter built with this view model; initView issues every request through it.
     */
    val startHelper = ConfigPresenter(this)

// 隐私协议是否允许
    var protocolAgreed = false


    /**
     * super.onSuccess runs first. Each branch then casts json to the class matching its
     * responseName, so a response whose name and class disagree throws ClassCastException.
     */
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "getProtocolUrl" -> {
                val protocolUrlBean = (json as ProtocolUrlResponse).data
                val agreementDTO = protocolUrlBean?.agreement
                // A null or empty list stores nothing. Entries with other names are ignored, and a
                // later entry with the same name overwrites the earlier URL.
                if (!agreementDTO.isNullOrEmpty()) {
                    for (e in agreementDTO) {
                        when (e.name) {
                            "用户协议" ->
                                PrefsUtil.putValue("USER_AGREEMENT_URL", e.url)

                            "使用手册" ->
                                PrefsUtil.putValue("MANUAL_AGREEMENT_URL", e.url)

                            "隐私协议" ->
                                PrefsUtil.putValue("PRIVACY_AGREEMENT_URL", e.url)

                            "会员协议" ->
                                PrefsUtil.putValue("MEMBERSHIP_AGREEMENT_URL", e.url)

                        }
                    }
                }
            }

            "getAppConfiguration" -> {
                val appConfigurationData = (json as AppConfigurationResponse).data
                if (appConfigurationData != null) {
                    // Only the coin field is kept under this key, not the whole data object.
                    PrefsUtil.putValue("APP_CONFIGURATION", appConfigurationData.coin)
                }
            }

            "getAdConfiguration" -> {
                val adConfiguration = (json as AdConfigurationResponse)
                if (adConfiguration.data != null) {
                    // The whole response, wrapper included, is serialized, so whoever reads
                    // "AD_CONFIGURATION" must parse it as AdConfigurationResponse.
                    val s = Gson().toJson(adConfiguration, AdConfigurationResponse::class.java)
                    PrefsUtil.putValue("AD_CONFIGURATION", s)
                }
            }

            "getAdId" -> {
                val adIdData = (json as AdIdResponse)
                val data = adIdData.data
                if (data != null) {
                    val chuanshanjia = data.chuanshanjia
                    if (chuanshanjia != null) {
                        val position = chuanshanjia.position
                        if (position != null) {
                            // The five position fields map to manager properties in the same order
                            // as in initView; both mappings must change together or a fresh
                            // response and a cached one would configure the managers differently.
                            RewardAdManager.apply {
                                rewardName = position.banner
                                adUnitName = position.xuanfu
                                adTitle = position.open
                                rewardMessage = position.fanbei
                                adCodeId = position.fuli
                            }
                        }
                        // The appid is stored even when position is null.
                        PrefsUtil.putValue("CHUAN_SHAN_JIA_APP_ID", chuanshanjia.appid)
                    }

                    val youlianghui = data.youlianghui
                    if (youlianghui != null) {
                        PrefsUtil.putValue("YOU_LIANG_HUI_APP_ID", youlianghui.appid)
                        val position = youlianghui.position
                        if (position != null) {
                            RewardVideoManager.INSTANCE.apply {
                                tag = position.banner
                                channel = position.xuanfu
                                userId = position.open
                                setPlaceholder(position.fanbei)
                                appKey = position.fuli
                            }
                        }
                    }

                    // initView parses this JSON back as AdIdResponse and dereferences data with
                    // !!. This branch saves it only when data is non-null, which keeps that
                    // dereference valid for entries written here.
                    val s = Gson().toJson(adIdData, AdIdResponse::class.java)
                    PrefsUtil.putValue("AD_ID", s)

                    // 2: 仅优量汇
                    if (!youlianghui?.appid.isNullOrEmpty()
                        && chuanshanjia?.appid.isNullOrEmpty()
                    ) {
                        // The three checks are mutually exclusive. For example, a non-empty
                        // youlianghui appid with a null chuanshanjia gives null?.appid, which is
                        // null or empty, so status becomes 2. When both appids are empty, none of
                        // the checks match and loadStatus keeps its earlier value.
                        RewardAdManager.loadStatus = 2
                    }
                    // 3: 仅穿山甲
                    if (youlianghui?.appid.isNullOrEmpty()
                        && !chuanshanjia?.appid.isNullOrEmpty()
                    ) {
                        RewardAdManager.loadStatus = 3
                    }

                    // 1: 双广告
                    if (!youlianghui?.appid.isNullOrEmpty()
                        && !chuanshanjia?.appid.isNullOrEmpty()
                    ) {
                        RewardAdManager.loadStatus = 1
                    }
                }
            }

            "visitorLogin" -> {
                // When data is null nothing is written and the previously stored user fields
                // remain.
                val userData = (json as UserInfoResponse).data
                if (userData != null) {
                    PrefsUtil.putValue("USER_TOKEN", userData.token)
                    PrefsUtil.putValue("USER_ID", userData.user_id)
                    PrefsUtil.putValue("CREATE_TIME", userData.create_time)
                    PrefsUtil.putValue("USER_NICKNAME", userData.nickname)
                    PrefsUtil.putValue("USER_PHONE", userData.phone)
                    PrefsUtil.putValue("USER_COVER", userData.cover)
                    PrefsUtil.putValue("USER_GENDER", userData.gender)
                    PrefsUtil.putValue("USER_WX", userData.wechat_unionid)
                }
            }
        }
    }

    fun initView() {
        LoginHelper.instance.loginIfNeeded(false)
        // 是否有同意启动页广告协议
        protocolAgreed = PrefsUtil.getBoolean2("USER_PROTOCOL_IS_AGREE", false)
        // 获取启动页协议
        startHelper.getAppConfiguration()
        // These requests are sent before the cache below is read, so the cached values come from
        // an earlier stored response.
        startHelper.getProtocolUrl()
        startHelper.getAdId()
        // getString2 returns the JSON saved by the "getAdId" branch of onSuccess; a null or empty
        // value skips the restore entirely.
        val string2 = PrefsUtil.getString2("AD_ID")
        if (!string2.isNullOrEmpty()) {
            val adIdResponse = Gson().fromJson(string2, AdIdResponse::class.java)
            // The youlianghui position configures RewardVideoManager, which navigateNext later
            // reads through userId.
            val youlianghui = adIdResponse.data!!.youlianghui
            val youlianghuiPosition = youlianghui?.position
            if (youlianghuiPosition != null) {
                RewardVideoManager.INSTANCE.apply {
                    tag = youlianghuiPosition.banner
                    channel = youlianghuiPosition.xuanfu
                    userId = youlianghuiPosition.open
                    setPlaceholder(youlianghuiPosition.fanbei)
                    appKey = youlianghuiPosition.fuli
                }
            }

            val chuanshanjia = adIdResponse.data!!.chuanshanjia
            val chuanshanjiaPosition = chuanshanjia?.position
            if (chuanshanjiaPosition != null) {
                RewardAdManager.apply {
                    rewardName = chuanshanjiaPosition.banner
                    adUnitName = chuanshanjiaPosition.xuanfu
                    adTitle = chuanshanjiaPosition.open
                    rewardMessage = chuanshanjiaPosition.fanbei
                    adCodeId = chuanshanjiaPosition.fuli
                }
            }
            // These are the same exclusive rules as in onSuccess, applied to the cached appids so
            // loadStatus is set before navigation.
            if (!youlianghui?.appid.isNullOrEmpty()
                && chuanshanjia?.appid.isNullOrEmpty()
            ) {
                RewardAdManager.loadStatus = 2
            }
            if (youlianghui?.appid.isNullOrEmpty()
                && !chuanshanjia?.appid.isNullOrEmpty()
            ) {
                RewardAdManager.loadStatus = 3
            }

            if (!youlianghui?.appid.isNullOrEmpty()
                && !chuanshanjia?.appid.isNullOrEmpty()
            ) {
                RewardAdManager.loadStatus = 1
            }
        }

        // 会员不展示广告
        if (CommonUtils.getVipState() == 1) {
            // VIP state 1 overrides any value set above. Status 0 makes navigateNext fall through
            // to its else branch and open MainActivity.
            RewardAdManager.loadStatus =
                0
        }

        // Without agreement the ad path is skipped: after a 2000 ms delay on the main dispatcher,
        // MainActivity starts and this activity finishes.
        if (!protocolAgreed) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(2000)
                context.startActivity(Intent(context, MainActivity::class.java))
                (context as Activity).finish()
            }
        } else {
            // loadStatus here is whatever initView last set, or the value it already held if
            // neither block above changed it.
            navigateNext()
        }
    }

    /**
     * Each branch starts one activity and then finishes the current one. An empty adTitle or
     * userId falls back to MainActivity, so a missing ad position never blocks startup.
     */
    fun navigateNext() {
        when (RewardAdManager.loadStatus) {
            3 -> {// 仅穿山甲
                // adTitle was filled from position.open of the chuanshanjia data.
                if (RewardAdManager.adTitle.isEmpty()) {
                    context.startActivity(Intent(context, MainActivity::class.java))
                } else {
                    context.startActivity(Intent(context, PangolinSplashActivity::class.java))
                }
                (context as Activity).finish()
            }

            2 -> {// 仅优量汇
                // userId was filled from position.open of the youlianghui data and becomes the
                // pos_id extra below.
                val userId = RewardVideoManager.userId
                if (userId.isEmpty()) {
                    context.startActivity(Intent(context, MainActivity::class.java))
                } else {
                    val intent = Intent(context, SplashActivity::class.java)
                    // The same extras are built again in the dual branch; the two must stay in
                    // step.
                    intent.putExtra("pos_id", userId)
                    intent.putExtra("need_logo", true)
                    intent.putExtra("need_start_demo_list", true)
                    intent.putExtra("custom_skip_btn", true)
                    intent.putExtra("support_zoom_out", false)
                    context.startActivity(intent)
                }
                (context as Activity).finish()
            }

            1 -> {//双广告
                // The flag alternates the two splash paths. For example, a first start reads false
                // and opens SplashActivity, then stores true; the second start reads true and
                // opens PangolinSplashActivity, then stores false.
                val have = PrefsUtil.getBoolean2("SHUFFLING_AD", false)
                if (have) {
                    if (RewardAdManager.adTitle.isEmpty()) {
                        context.startActivity(Intent(context, MainActivity::class.java))
                    } else {
                        context.startActivity(Intent(context, PangolinSplashActivity::class.java))
                    }
                    (context as Activity).finish()
                } else {
                    val userId = RewardVideoManager.userId
                    if (userId.isEmpty()) {
                        context.startActivity(Intent(context, MainActivity::class.java))
                    } else {
                        val intent = Intent(context, SplashActivity::class.java)
                        intent.putExtra("pos_id", userId)
                        intent.putExtra("need_logo", true)
                        intent.putExtra("need_start_demo_list", true)
                        intent.putExtra("custom_skip_btn", true)
                        intent.putExtra("support_zoom_out", false)
                        context.startActivity(intent)
                    }
                    (context as Activity).finish()
                }
                // The flag is flipped even when the branch fell back to MainActivity, so the
                // alternation advances on every pass through status 1.
                PrefsUtil.putValue("SHUFFLING_AD", have.not())
            }

            else -> {
                // This covers status 0 and any other value, including one that no branch above
                // ever set.
                context.startActivity(Intent(context, MainActivity::class.java))
                (context as Activity).finish()
            }
        }
    }
}
