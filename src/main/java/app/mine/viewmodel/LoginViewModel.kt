/*
 * Drives the SMS login screen: sendVerificationCode and submitLogin check the phone and code
 * fields and call the SmsLoginApi presenter, and onSuccess reacts to responses by their
 * responseName. A successful "login" saves the user's profile fields to PrefsUtil and posts
 * ResultCode on EventBus. It then either requests the new-user coin grant, when the launching
 * intent carries IS_AWARD, or opens MainActivity and closes this screen. The "goldCoinsIncrease"
 * and "addBill" branches also post events and finish the activity, and "addBill" also clears
 * awardCallback's records.
 */
package app.mine.viewmodel

import android.app.Activity
import android.content.Intent
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.BaseLoginBinding
import app.db.RecordDao
import app.holder.IntHolder
import app.ellatix.net.presenter.SmsLoginApi
import app.model.holder.ResultCode
import app.util2.PrefsUtil
import app.util2.ToastUtil
import com.tool.ellatix.R
import com.tool.ellatix.detail.ui.MainActivity
import com.tool.ellatix.mine.api.bean.LoginResponse
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LoginViewModel : BaseViewModel<BaseLoginBinding>() {

    /**
     * Built with this view model as its argument and used for the code request, the login itself
     * and the new-user coin grant.
     */
    private val loginPresenter = SmsLoginApi(this)
    /**
     * Optional DAO whose deleteAll runs after an "addBill" success. When it is null, that step is
     * skipped and the rest of the branch still runs.
     */
    var awardCallback: RecordDao? = null

    override fun onSuccess(response: ApiResponse) {
        super.onSuccess(response)
        when (response.responseName) {
            "login" -> {
                MobclickAgent.onEvent(context, "Um_Event_LoginSuccess")
                CoroutineScope(Dispatchers.IO).launch {
                    val loginResponse = response as LoginResponse
                    // A null data makes is_new null, and null != 0 is true, so the new-user events
                    // are sent in that case too.
                    if (loginResponse.data?.is_new != 0) {
                        MobclickAgent.onEvent(context, "Um_Event_NewID")
                        MobclickAgent.onEvent(context, "Um_Event_RegisterPhone23")
                    }
                    PrefsUtil.putValue("USER_TOKEN", loginResponse.data?.token)
                    // toString on a null user_id yields the text "null", and that text is what
                    // gets stored.
                    PrefsUtil.putValue("USER_ID", loginResponse.data?.user_id.toString())
                    PrefsUtil.putValue("CREATE_TIME", loginResponse.data?.create_time)
                    PrefsUtil.putValue("USER_NICKNAME", loginResponse.data?.nickname)
                    PrefsUtil.putValue("USER_PHONE", loginResponse.data?.phone)
                    PrefsUtil.putValue("USER_COVER", loginResponse.data?.cover)
                    PrefsUtil.putValue("USER_GENDER", loginResponse.data?.gender)
                    PrefsUtil.putValue("USER_WX", loginResponse.data?.wechat_unionid)
                    // Posted after the prefs writes, so subscribers that read these keys get the
                    // new values.
                    EventBus.getDefault().post(ResultCode())
                    // IS_AWARD is read from the intent that launched this screen. When it is
                    // absent it defaults to false, which takes the MainActivity path.
                    val isAward = (context as Activity).intent.getBooleanExtra("IS_AWARD", false)
                    if (isAward) {
                        loginPresenter.grantNewUserCoins()
                    } else {
                        context.startActivity(Intent(context, MainActivity::class.java))
                        (context as Activity).finish()
                    }
                }
            }
            "goldCoinsIncrease" -> {
                // Forwards the response code to subscribers as an IntHolder before closing the
                // screen.
                EventBus.getDefault().post(IntHolder(response.code))
                (context as Activity).finish()
            }
            "addBill" -> {
                // The delete runs on an IO coroutine and is not awaited, so the event and
                // navigation below go ahead without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    awardCallback?.deleteAll()
                }
                EventBus.getDefault().post(ResultCode())
                context.startActivity(Intent(context,MainActivity::class.java))
                (context as Activity).finish()
            }
        }
    }

    // 获取验证码
    fun sendVerificationCode() {
        val phoneNumber = dataBinding.etPhoneNumber.text.toString()

        if (phoneNumber.isEmpty()) {
            ToastUtil.showShortToast(context.getString(R.string.mine_input_phone_number))
            return
        }

        // Only shorter input is rejected: 10 digits fails, while 11 or more passes on to the
        // request.
        if (phoneNumber.length < 11) {
            ToastUtil.showShortToast(context.getString(R.string.mine_phone_error))
            return
        }

        // 禁用获取验证码按钮并开始倒计时
        dataBinding.tvGetCode.isEnabled = false

        // 调用后端获取验证码接口
        loginPresenter.getVerificationCode(phoneNumber)

        // 开始60秒倒计时
        var countdown = 60
        // Each pass waits first and then decrements, so the label reads 59S after one second and
        // 0S after sixty. The button is then re-enabled with its original text, so it stays
        // disabled for the full 60 seconds whatever the request returns.
        CoroutineScope(Dispatchers.Main).launch {
            for (i in 1..60) {
                delay(1000L)
                countdown--
                dataBinding.tvGetCode.text = "${countdown}S ${context.getString(R.string.mine_reacquire)}"
            }
            dataBinding.tvGetCode.isEnabled = true
            dataBinding.tvGetCode.text = context.getString(R.string.mine_get_code)
        }
    }

    /**
     * Unlike sendVerificationCode, this checks only that both fields are non-empty, not the phone
     * length. The response named "login" is handled by the matching branch of onSuccess.
     */
    fun submitLogin() {
        val phoneNumber = dataBinding.etPhoneNumber.text.toString()
        val verificationCode = dataBinding.etCode.text.toString()

        if (phoneNumber.isEmpty()) {
            ToastUtil.showShortToast(context.getString(R.string.mine_input_phone_number))
            return
        }

        if (verificationCode.isEmpty()) {
            ToastUtil.showShortToast(context.getString(R.string.mine_input_verification_code))
            return
        }

        loginPresenter.loginWithSms(phoneNumber, verificationCode)
    }
}
