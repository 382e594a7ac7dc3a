/*
 * Handles login. startOneClickLogin uses the JVerification SDK, with a custom auth page, to get a
 * login credential, and LoginApi sends it to the server. A "login" reply in onSuccess stores the
 * token and profile in PrefsUtil, posts a ResultCode event, opens MainActivity and closes the host
 * Activity. The object registers on EventBus when it is built, so onLoginEvent closes this screen
 * whenever any ResultCode is posted, until onDestroy unregisters it. navController must be set
 * before startOneClickLogin runs.
 */
package app.mine.viewmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.navigation.NavController
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.BaseLoginChooseBinding
import app.model.holder.ResultCode
import app.ellatix.net.presenter.LoginApi
import app.util2.CommonUtils
import app.util2.Logger
import app.util2.PrefsUtil
import app.util2.ToastUtil
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.VerifyListener
import com.tool.ellatix.R
import com.tool.ellatix.detail.ui.MainActivity
import com.tool.ellatix.mine.api.bean.LoginResponse
import com.tool.ellatix.mine.ui.WebViewActivity
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginFragment : BaseViewModel<BaseLoginChooseBinding>() {
    private val presenter = LoginApi(this)
    lateinit var navController: NavController

    init {
        // Lets onLoginEvent below close the login screen; onDestroy unregisters.
        CommonUtils.registerEventBus(this)
    }

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "login" -> {
                val response = json as LoginResponse
                MobclickAgent.onEvent(mContext, "Um_Event_LoginSuccess")
                // When data is null, is_new() yields null, which also differs from 0, so the extra
                // events are still sent.
                if (response.data?.is_new() != 0) {
                    MobclickAgent.onEvent(mContext, "Um_Event_RegisterPhone13")
                    MobclickAgent.onEvent(mContext, "Um_Event_LoginSuccess")
                }
                PrefsUtil.putValue("USER_TOKEN", response.data?.token)
                // InviteFragment later reads this value to build the invite code.
                PrefsUtil.putValue("USER_ID", response.data?.user_id.toString())
                PrefsUtil.putValue("CREATE_TIME", response.data?.create_time)
                PrefsUtil.putValue("USER_NICKNAME", response.data?.nickname)
                PrefsUtil.putValue("USER_PHONE", response.data?.phone)
                PrefsUtil.putValue("USER_COVER", response.data?.cover)
                PrefsUtil.putValue("USER_GENDER", response.data?.gender)
                PrefsUtil.putValue("USER_WX", response.data?.wechat_unionid)
                // This object's own onLoginEvent is one of the subscribers, so it also finishes
                // the host Activity.
                EventBus.getDefault().post(ResultCode())
                mContext.startActivity(Intent(mContext, MainActivity::class.java))
                (mContext as Activity).finish()
            }
        }
    }

    fun buildAuthConfig(): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()
        // 0xff0086d0 is 4278224592, which is past Int.MAX_VALUE, so Kotlin types it as Long;
        // toInt() keeps the low 32 bits, giving the same ARGB bits as a negative Int.
        builder.setAuthBGImgPath("main_bg") //设置背景图片
            .setNavColor(0xff0086d0.toInt()) //标题栏颜色
            .setNavText("登录") //标题栏文字
            .setLogoImgPath("app_logo") //设置logo图片
            .setLogoHidden(false)
            .setNavTextColor(Color.WHITE) //标题栏文字颜色
            .setNavReturnImgPath("umcsdk_return_bg") //返回按钮图标
            .setLogoWidth(70) //logo宽度
            .setLogoHeight(70) //logo高度
            .setNumberColor(0xff333333.toInt()) //手机号码字体颜色
            .setPrivacyTextSize(12) //协议字体大小
            .setLogBtnText("本机号码一键登录") //登录按钮文字
        return builder.build()
    }

    fun startOneClickLogin() {
        val isVerifyEnable = JVerificationInterface.checkVerifyEnable(mContext)
        if (!isVerifyEnable) {
            // Falls back to the other login screen when the SDK reports that one-click login is
            // unavailable.
            navController.navigate(R.id.action_loginMethodFragment_to_loginFragment)
            ToastUtil.showShortToast("当前网络环境不支持认证")
            return
        }
        // The custom UI must be set before loginAuth so that the auth page uses it.
        applyAuthUi()
        JVerificationInterface.loginAuth(
            mContext, true,
            VerifyListener { code, content, _ ->
                // 6000 表示取号成功，content 为登录凭证
                if (code == 6000) {
                    // For any other code, nothing is sent and no message is shown.
                    presenter.login(content, "1", "", "")
                }
            },
            AuthPageListener()
        )
    }

    private fun applyAuthUi() {
        JVerificationInterface.setCustomUIWithConfig(buildAuthConfig())
    }

    fun openAgreement(type: Int) {
        val link1 = PrefsUtil.getString2("PRIVACY_AGREEMENT_URL")
        val link2 = PrefsUtil.getString2("USER_AGREEMENT_URL")
        val intent = Intent(mContext, WebViewActivity::class.java)
        // Type 0 opens the privacy agreement and any other value opens the user agreement; a null
        // or empty URL returns without opening anything.
        if (type == 0) {
            if (link1.isNullOrEmpty()) return
            intent.putExtra("AGREEMENT", "隐私协议")
            intent.putExtra("AGREEMENT_URL", link1)
        } else {
            if (link2.isNullOrEmpty()) return
            intent.putExtra("AGREEMENT", "用户协议")
            intent.putExtra("AGREEMENT_URL", link2)
        }
        mContext.startActivity(intent)
    }

    class AuthPageListener : AuthPageEventListener() {
        override fun onEvent(code: Int, msg: String) {
            // Page events are only logged.
            Logger.debug("AuthPageEventListener", "[onEvent]. [$code]message=$msg")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init; without it, the bus would keep delivering
        // ResultCode to a destroyed object.
        CommonUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: ResultCode) {
        (mContext as Activity).finish()
    }
}
