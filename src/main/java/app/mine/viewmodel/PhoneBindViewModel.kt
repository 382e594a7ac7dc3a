/*
 * Binds a phone number to the account. requestVerificationCode validates the number, asks for a
 * code and runs a 60-second countdown on the button, and bindPhone checks both fields and sends
 * them. onSuccess handles the bind, deleteAccount and goldCoinsIncrease responses. Both successful
 * paths store USER_PHONE, post HintModel and finish the Activity. The number and code captured by
 * bindPhone are reused if the user confirms the 201 prompt.
 */
package app.mine.viewmodel

import android.app.Activity
import com.tool.ellatix.R
import app.base.ApiResponse
import app.base.BaseViewModel
import app.holder.IntHolder
import app.model.HintModel
import app.databinding.EditAmountBaseBinding
import app.widget.ConfirmDialog
import app.ellatix.net.presenter.AccountPresenter
import app.util2.PrefsUtil
import app.util2.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PhoneBindViewModel : BaseViewModel<EditAmountBaseBinding>() {
    private val repository = AccountPresenter(this)
    private var phoneNumber = ""
    private var verificationCode = ""
    /**
     * Set through setRebinding; when true, each bind response also calls increaseGoldCoins, whose
     * result is posted as an IntHolder.
     */
    private var isRebinding = false
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "goldCoinsIncrease" -> EventBus.getDefault().post(IntHolder(json.code))
            "bind" -> {
                if (isRebinding) {
                    repository.increaseGoldCoins()
                }
                // Code 201 asks for confirmation; confirming calls deleteAccount
                if (json.code == 201) {
                    // Shows the server's message, and confirming sends the number and code saved
                    // by the last bindPhone to deleteAccount.
                    ConfirmDialog(context, "绑定提示", json.msg!!, true){ repository.deleteAccount(phoneNumber, verificationCode) }.showAsDropDown(dataBinding.ivBack.rootView)
                } else {
                    // The event is posted before USER_PHONE is stored, and finishing the Activity
                    // ends this screen.
                    EventBus.getDefault().post(HintModel())
                    PrefsUtil.putValue("USER_PHONE", phoneNumber)
                    (context as Activity).finish()
                }
            }
            "deleteAccount" -> {
                EventBus.getDefault().post(HintModel())
                PrefsUtil.putValue("USER_PHONE", phoneNumber)
                (context as Activity).finish()
            }
        }
    }

    fun setRebinding(rebinding: Boolean) {
        isRebinding = rebinding
    }

    fun bindPhone() {
        // Values are captured at call time so the 201 confirmation path can reuse them.
        phoneNumber = dataBinding.etPhoneNumber.text.toString()
        verificationCode = dataBinding.etCode.text.toString()
        when {
            // The phone check comes first, so at most one toast appears per call.
            phoneNumber.isEmpty() -> ToastUtil.showShortToast(context.getString(R.string.mine_input_phone_number))
            verificationCode.isEmpty() -> ToastUtil.showShortToast(context.getString(R.string.mine_input_verification_code))
            else -> repository.bindPhone(phoneNumber, verificationCode)
        }
    }

    fun requestVerificationCode() {
        val input = dataBinding.etPhoneNumber.text.toString()
        when {
            input.isEmpty() -> ToastUtil.showShortToast(context.getString(R.string.mine_input_phone_number))
            // Only inputs shorter than 11 characters are rejected; longer ones pass through. A
            // 7-character input, for example, shows the error.
            input.length < 11 -> ToastUtil.showShortToast(context.getString(R.string.mine_phone_error))
            else -> {
                // The button stays disabled until the countdown finishes, which blocks repeat
                // requests.
                dataBinding.tvGetCode.isEnabled = false
                repository.getVerificationCode(input)
                var count = 60
                // 60-second countdown before the code can be requested again
                CoroutineScope(Dispatchers.Main).launch {
                    for (i in 1..60) {
                        delay(1000)
                        // After the first second the label shows 59, and after the sixtieth it
                        // shows 0, which is immediately replaced by the get-code text.
                        count--
                        dataBinding.tvGetCode.text = "${count}S ${context.getString(R.string.mine_reacquire)}"
                    }
                    dataBinding.tvGetCode.isEnabled = true
                    dataBinding.tvGetCode.text = context.getString(R.string.mine_get_code)
                }
            }
        }
    }
}
