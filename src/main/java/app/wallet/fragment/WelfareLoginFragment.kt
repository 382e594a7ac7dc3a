/*
 * Drives phone login for the welfare flow and then claims and shows the new-user reward.
 * startOneKeyLogin applies the custom auth UI and runs one-key login through the JVerification
 * SDK, or falls back to PhoneBindActivity when the SDK reports it cannot verify. A "login" reply
 * stores the user fields in PrefsUtil, posts ResultCode on EventBus and requests the reward.
 * Reward outcomes arrive as "goldCoinsIncrease" or as IntHolder and IndexHolder events. All of
 * them go through showRewardResult, which swaps the login panel for the result panel and sets the
 * IS_REMIND and NEW_USER_REWARD flags. refreshLoginState registers this object on EventBus, and
 * onDestroy unregisters it.
 */
package app.wallet.fragment

import android.app.Activity
import android.content.Intent
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.VerifyListener
import com.tool.ellatix.mine.api.bean.LoginResponse
import com.tool.ellatix.mine.ui.PhoneBindActivity
import com.tool.ellatix.mine.ui.WebViewActivity
import com.tool.ellatix.welfare.ui.WalletActivity
import com.umeng.analytics.MobclickAgent
import app.analytics.AnalyticsTracker
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.WelfareLoginBaseBinding
import app.holder.IndexHolder
import app.holder.IntHolder
import app.model.holder.ResultCode
import app.network.presenter.CoinPresenter
import app.util2.CommonUtils
import app.util2.Logger
import app.util2.PrefsUtil
import app.util2.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class WelfareLoginFragment : BaseViewModel<WelfareLoginBaseBinding>() {
    private val presenter = CoinPresenter(this)
    /**
     * Written only by setLoginPending and read only by refreshLoginState, so it must be set before
     * refreshLoginState is called to have any effect.
     */
    private var loginPending = false

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "login" -> {
                val response = json as LoginResponse
                MobclickAgent.onEvent(mContext, "Um_Event_LoginSuccess")
                val dataDTO = response.data
                // The extra events are skipped only when data is present with is_new 0. For a new
                // user, or when data is null, the register event is logged and the login-success
                // event is logged a second time.
                if (dataDTO != null && dataDTO.is_new == 0) {
                } else {
                    MobclickAgent.onEvent(mContext, "Um_Event_RegisterPhone13")
                    MobclickAgent.onEvent(mContext, "Um_Event_LoginSuccess")
                }
                // Each field is stored even when data is null. In that case user_id.toString() on
                // the null value stores the text "null" under USER_ID.
                PrefsUtil.putValue("USER_TOKEN", response.data?.token)
                PrefsUtil.putValue("USER_ID", response.data?.user_id.toString())
                PrefsUtil.putValue("CREATE_TIME", response.data?.create_time)
                PrefsUtil.putValue("USER_NICKNAME", response.data?.nickname)
                PrefsUtil.putValue("USER_PHONE", response.data?.phone)
                PrefsUtil.putValue("USER_COVER", response.data?.cover)
                PrefsUtil.putValue("USER_GENDER", response.data?.gender)
                PrefsUtil.putValue("USER_WX", response.data?.wechat_unionid)
                EventBus.getDefault().post(ResultCode())
                // The reward is requested only after the token and user fields are saved.
                presenter.claimNewUserReward()
            }

            "goldCoinsIncrease" -> {
                // Shows the same panel, text and IS_REMIND flag as result 10000, and also records
                // that the new-user reward was taken.
                PrefsUtil.putValue("NEW_USER_REWARD", true)
                showRewardResult(10000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewUserReceiveGoldEvent(newUserReceiveGoldEvent: IntHolder) {
        // The value is passed straight through as the result code. A code with no branch in
        // showRewardResult only swaps the panels.
        showRewardResult(newUserReceiveGoldEvent.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWelfareFailureEvent(welfareFailureEvent: IndexHolder) {
        showRewardResult(welfareFailureEvent.value)
        // showRewardResult has no branch for 102, so it only shows the result panel. These two
        // lines then undo that swap, so the login panel ends up visible again.
        if (welfareFailureEvent.value == 102) {
            CommonUtils.setVisible(mDataBinding.clLogin, true)
            CommonUtils.setVisible(mDataBinding.clSuccess, false)
        }
    }

    /**
     * A new config is built on each call. The image paths name resources by name rather than by
     * resource id.
     */
    fun buildAuthUiConfig(): JVerifyUIConfig {
        val uiConfig = JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(-0xff7930)
                .setNavText("登录")
                .setLogoImgPath("app_logo")
                .setLogoHidden(false)
                .setNavTextColor(-0x1)
                .setNavReturnImgPath("umcsdk_return_bg")
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setNumberColor(-0xcccccd)
                .setPrivacyTextSize(12)
                .setLogBtnText("本机号码一键登录")
                .build()
        return uiConfig
    }

    fun refreshLoginState() {
        CommonUtils.registerEventBus(this)
        // When a login is pending, the login panel is hidden and the reward is claimed straight
        // away, without another login.
        if (loginPending) {
            CommonUtils.setVisible(mDataBinding.clLogin, false)
            presenter.claimNewUserReward()
        }
    }

    fun startOneKeyLogin() {
        // When the SDK reports that one-key verification is unavailable, no auth is attempted and
        // the user is sent to manual phone binding instead.
        if (!JVerificationInterface.checkVerifyEnable(mContext)) {
            goPhoneBind()
            ToastUtil.showShortToast("当前网络环境不支持认证")
            return
        }
        // The custom UI must be set before loginAuth so that the auth page opened by that call
        // uses it.
        applyAuthUi()
        JVerificationInterface.loginAuth(
            mContext,
            true,
            object : VerifyListener {
                override fun onResult(code: Int, content: String, operator: String?) {
                    // 6000: one-key login token obtained
                    if (code == 6000) {
                        // The SDK token in content is the first login argument. Every other result
                        // code is dropped without any message.
                        presenter.login(content, "1", "", "")
                    }
                }
            },
            AuthPageListener()
        )
    }

    /**
     * Every code first hides the login panel and shows the result panel, including 204 and 100,
     * which close the screen. An unlisted code leaves the result texts as they are and writes no
     * flags.
     */
    fun showRewardResult(i: Int) {
        CommonUtils.setVisible(mDataBinding.clLogin, false)
        CommonUtils.setVisible(mDataBinding.clSuccess, true)
        when (i) {
            10000 -> {//领取成功
                mDataBinding.tvSuccessContent.text = "恭喜你\n获得新人奖励"
                mDataBinding.tvWithdrawal.text = "去提现"
                PrefsUtil.putValue("IS_REMIND", true)
            }

            // The already-claimed case also shows the instructions, hides the money group, and
            // marks the reward as taken.
            202 -> {//已领取
                mDataBinding.tvSuccessContent.text = "您已经领取过红包了哦"
                CommonUtils.setVisible(mDataBinding.tvInstructions, true)
                CommonUtils.setVisible(mDataBinding.groupMoney, false)
                mDataBinding.tvWithdrawal.text = "去提现"
                PrefsUtil.putValue("IS_REMIND", true)
                PrefsUtil.putValue("NEW_USER_REWARD", true)
            }

            204 -> {
                ToastUtil.showLongToast("不符合领奖条件，新用户领取3000")
                (mContext as Activity).finish()
                PrefsUtil.putValue("IS_REMIND", true)
                PrefsUtil.putValue("NEW_USER_REWARD", true)
            }

            100 -> { //该账户不符合领取规则
                ToastUtil.showLongToast("该账户不符合领取规则")
                (mContext as Activity).finish()
                PrefsUtil.putValue("IS_REMIND", true)
                PrefsUtil.putValue("NEW_USER_REWARD", true)
            }
        }
    }

    fun setLoginPending(loginPending: Boolean) {
        this.loginPending = loginPending
    }

    fun applyAuthUi() {
        JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig())
    }

    fun goPhoneBind() {
        val intent = Intent(mContext, PhoneBindActivity::class.java)
        intent.putExtra("IS_AWARD", true)
        mContext.startActivity(intent)
    }

    fun goWallet() {
        val intent = Intent(mContext, WalletActivity::class.java)
        // The extras tell WalletActivity to open for withdrawal and which screen sent the user.
        // The analytics event is sent after the activity has been started.
        intent.putExtra("IS_WITHDRAWAL", true)
        intent.putExtra("SOURCE", "WelfareLoginActivity")
        mContext.startActivity(intent)
        val map: MutableMap<String, String> = HashMap()
        map["tiao_zhuan"] = "ti_xian"
        AnalyticsTracker.onEventWithParams("tixianyindao", map)
    }

    /**
     * An argument of 0 opens the privacy agreement and any other value opens the user agreement. A
     * missing or empty URL returns without opening anything.
     */
    fun openAgreement(i: Int) {
        val privacyUrl = PrefsUtil.getString2("PRIVACY_AGREEMENT_URL")
        val userUrl = PrefsUtil.getString2("USER_AGREEMENT_URL")
        val intent = Intent(mContext, WebViewActivity::class.java)
        if (i == 0) {
            if (privacyUrl == null || privacyUrl.isEmpty()) {
                return
            }
            intent.putExtra("AGREEMENT", "隐私协议")
            intent.putExtra("AGREEMENT_URL", privacyUrl)
        } else {
            if (userUrl == null || userUrl.isEmpty()) {
                return
            }
            intent.putExtra("AGREEMENT", "用户协议")
            intent.putExtra("AGREEMENT_URL", userUrl)
        }
        mContext.startActivity(intent)
    }

    /**
     * Handles auth-page events by logging the event code and message, with no other effect.
     */
    class AuthPageListener : AuthPageEventListener() {
        override fun onEvent(i: Int, msg: String) {
            Logger.debug("AuthPageEventListener", "[onEvent]. [$i]message=$msg")

        }
    }
}
