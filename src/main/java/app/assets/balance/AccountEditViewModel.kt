/*
 * Backs a form screen that either creates a balance account or edits and deletes an existing one,
 * chosen by whether infoJson is empty. loadAccount parses infoJson into the stored account and
 * type code. It shows or hides form fields by type through updateFieldVisibility and picks the
 * icon and gradient colors through applyBankStyle. saveAccount then checks the visible fields and
 * hands them to AccountEditPresenter as an add or edit call. onSuccess reacts to the named
 * responses by closing the screen and posting AddAccountEvent.
 */
package app.assets.balance

import android.app.Activity
import android.graphics.Color
import android.content.Intent
import android.view.View
import bill.presenter.AccountEditPresenter
import app.assets.event.AddAccountEvent
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.FormBaseBinding
import app.util2.CommonUtils
import app.util2.DimenUtil
import app.util2.ToastUtil
import app.ui.drawable.ShadowGradientDrawable
import app.analytics.AnalyticsTracker
import app.widget.ConfirmDialog
import com.tool.ellatix.R
import com.tool.ellatix.assets.api.bean.AccountBalanceResponse
import com.tool.ellatix.assets.api.bean.AddAccountResponse
import com.tool.ellatix.detail.ui.CategoryDetailActivity
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class AccountEditViewModel : BaseViewModel<FormBaseBinding>() {

    private var accountModel = AccountEditPresenter(this)

    /**
     * Type code chosen before loadAccount in add mode. In edit mode loadAccount overwrites it with
     * the parsed icon. saveAccount treats code 4 differently and sends the code as text in add
     * calls.
     */
    var accountTypeCode = 0
    /**
     * In add mode it picks the style in applyBankStyle, prefills the name field and is sent to
     * addAccount just before the extra text.
     */
    var accountTypeName = ""

    /**
     * Set only by loadAccount in edit mode. saveAccount, confirmDelete and openCategoryDetail
     * dereference it with !! whenever infoJson is non-empty, so loadAccount must run first.
     */
    private var account: AccountBalanceResponse.DataDTO? = null
    /**
     * Non-empty means edit mode: every method checks this string, not account, to choose between
     * the add and edit paths.
     */
    var infoJson = ""

    /**
     * Hex color strings filled by applyBankStyle. saveAccount joins them as start-end, e.g.
     * #01D901-#38E838 for the first branch there.
     */
    private var startColor = ""
    private var endColor = ""

    /**
     * Dispatches on responseName, and other names get only the base handling. Each handled case
     * casts context to Activity, so the view model must be bound to an Activity.
     */
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "addAccountBalance" -> {
                val event = HashMap<String, String>()
                // Add success is tagged with value 1 under the zhanghuye event. loadAccount uses 2
                // and openCategoryDetail uses 3.
                event["zhanghuye"] = "1"
                AnalyticsTracker.onEventWithParams("zhanghuye", event)

                val response: AddAccountResponse = json as AddAccountResponse
                ToastUtil.showShortToast(response.getMsg())
                (context as Activity).finish()
                EventBus.getDefault().post(AddAccountEvent())
            }

            "editAccountBalance" -> {
                ToastUtil.showShortToast(json.msg)
                (context as Activity).finish()
                EventBus.getDefault().post(AddAccountEvent())
            }

            "deleteAccountBalance" -> {
                ToastUtil.showShortToast(json.msg)
                (context as Activity).finish()
                EventBus.getDefault().post(AddAccountEvent())
            }
        }
    }

    /**
     * Checks fields in screen order and stops at the first empty required one, toasting that
     * field's label. Fields 3 and 5 are required only when their labels are visible, which
     * updateFieldVisibility decides by type.
     */
    fun saveAccount() {
        val name = mDataBinding.etInformation1.text.toString()
        if (name.isEmpty()) {
            ToastUtil.showShortToast("请输入${(mDataBinding.tvInformation1.getText())}")
            return
        }

        var remark = ""
        if (mDataBinding.tvInformation3.visibility == View.VISIBLE) {
            remark = mDataBinding.etInformation3.text.toString()
            if (remark.isEmpty()) {
                ToastUtil.showShortToast("请输入${(mDataBinding.tvInformation3.getText())}")
                return
            }
        }

        var amount = mDataBinding.etInformation4.text.toString()
        if (amount.isEmpty()) {
            ToastUtil.showShortToast("请输入${(mDataBinding.tvInformation4.getText())}")
            return
        }

        // type 4 sends the input as the credit value, all other types as the balance
        var account_num = ""
        // E.g. type 2 with 100 typed gives account_num 100 and an empty amount. Type 4 with 5000
        // keeps amount 5000 and leaves account_num empty.
        if (accountTypeCode != 4) {
            account_num = amount
            amount = ""
        }

        // When field 5 shows, its text replaces account_num in negative form: 300 becomes -300,
        // while -300 or any text containing a minus is kept as typed. The emptiness check runs
        // after this assignment, so an empty field returns before anything is sent.
        if (mDataBinding.tvInformation5.visibility == View.VISIBLE) {
            account_num = if (mDataBinding.etInformation5.text.toString().contains("-")) {
                mDataBinding.etInformation5.text.toString()
            } else {
                "-${mDataBinding.etInformation5.text}"
            }
            if (mDataBinding.etInformation5.text.isEmpty()) {
                ToastUtil.showShortToast("请输入${(mDataBinding.tvInformation5.getText())}")
                return
            }
        }

        val extra = mDataBinding.etInformation6.text.toString()

        // Edit mode keeps the stored id, icon code and org_name from the loaded account, while add
        // mode sends the current type code and type name instead. In both, field 3's text goes as
        // the second argument and field 6's as the last.
        if (infoJson.isNotEmpty()) {
            accountModel.editAccount(
                account!!.id, name, remark, account!!.icon.toString(), "$startColor-$endColor",
                account_num, amount, "", "",
                "", account!!.org_name, extra
            )
        } else {
            accountModel.addAccount(
                name, remark, "$accountTypeCode", "$startColor-$endColor",
                account_num, amount, "", "",
                "", accountTypeName, extra
            )
        }
    }

    /**
     * Does nothing in add mode. The delete request is sent only from the dialog's confirm
     * callback, using the loaded account's id.
     */
    fun confirmDelete() {
        if (infoJson.isEmpty()) {
            return
        }
        ConfirmDialog(
            context,
            "删除账户",
            "是否确认删除这个账户?",
            true
        ) {
            accountModel.deleteAccount(account!!.id)
        }.showAsDropDown(mDataBinding.container)
    }

    /**
     * Works only for an existing account: it opens the detail screen with this account id, empty
     * date extras and fixed book, income and category values.
     */
    fun openCategoryDetail() {
        if (infoJson.isEmpty()) {
            return
        }

        val event = HashMap<String, String>()
        event["zhanghuye"] = "3"
        AnalyticsTracker.onEventWithParams("zhanghuye", event)

        val intent = Intent(context, CategoryDetailActivity::class.java)
        intent.putExtra("DETAIL_YEAR", "")
        intent.putExtra("DETAIL_MONTH", "")
        intent.putExtra("DETAIL_WEEK", "")
        intent.putExtra("DETAIL_DAY", "")
        intent.putExtra("DETAIL_BOOK_ID", 1)
        intent.putExtra("DETAIL_IS_INCOME", 1)
        intent.putExtra("DETAIL_CATEGORY_ID", 0)
        intent.putExtra("DETAIL_ACCOUNT_ID", account!!.id)
        intent.putExtra("DETAIL_CATEGORY_NAME", "")
        context.startActivity(intent)
    }

    /**
     * Prepares the form for the current mode. In edit mode it must run before save, delete or
     * detail actions, since it is what sets account.
     */
    fun loadAccount() {
        // month and year are computed but not used
        val currentDate: Calendar = Calendar.getInstance()
        val currentMonth = currentDate.get(Calendar.MONTH) + 1
        val month = currentMonth.toString()
        val currentYear = currentDate.get(Calendar.YEAR)
        val year = currentYear.toString()

        if (infoJson.isNotEmpty()) {
            // Parsed fresh on each call, so infoJson is the only source of the edit data.
            val info = Gson().fromJson(infoJson, AccountBalanceResponse.DataDTO::class.java)

            // Uses the parsed icon rather than accountTypeCode, which is only updated at the end
            // of this branch.
            updateFieldVisibility(info.icon)

            val name = info.org_name
            val title = info.name
            // Styled by the account's org_name, which is also what saveAccount sends back on edit.
            applyBankStyle(name)

            mDataBinding.tvAccount.text = name
            // Type 4 splits the data: field 4 shows credit and field 5 shows amount, with field 5
            // left blank when amount is exactly "0". The header shows amount through
            // stripSingleZero.
            if (info.icon == 4) {
                mDataBinding.tvAccountNum.text = CommonUtils.stripSingleZero(info.amount.toString())
                val remark = info.credit
                mDataBinding.etInformation4.setText(remark)
                val tag = info.amount
                if (tag != "0") {
                    mDataBinding.etInformation5.setText(tag.toString())
                }
            } else {
                // Other types show amount both in the header and in field 4, which saveAccount
                // sends back as account_num.
                mDataBinding.tvAccountNum.text = info.amount.toString()
                mDataBinding.etInformation4.setText(info.amount.toString())
            }

            mDataBinding.etInformation1.setText(title)
            // Field 3 is filled from account_num and field 6 from remark. A null or empty value
            // leaves its field untouched.
            val note = info.account_num
            if (note.isNullOrEmpty().not()) {
                mDataBinding.etInformation3.setText(note)
            }
            val remark = info.remark
            if (remark.isNullOrEmpty().not()) {
                mDataBinding.etInformation6.setText(remark)
            }

            mDataBinding.tvAddModify.text = context.getString(R.string.mine_save)
            // Stored after the form is filled. accountTypeCode follows the loaded icon, so
            // saveAccount applies the type 4 rule to it.
            account = info
            accountTypeCode = info.icon
        } else {
            // Add mode hides the header amount and the arrow, then styles and names the form from
            // the preselected type name.
            CommonUtils.setVisible(mDataBinding.tvAccountNum, false)
            CommonUtils.setVisible(mDataBinding.ivArrowRight, false)
            updateFieldVisibility(accountTypeCode)

            applyBankStyle(accountTypeName)
            mDataBinding.etInformation1.setText(accountTypeName)

            val event = HashMap<String, String>()
            event["zhanghuye"] = "2"
            AnalyticsTracker.onEventWithParams("zhanghuye", event)
        }

    }

    /**
     * Only codes 1 through 5 are handled, and any other code leaves every field as it already is.
     * Codes 1, 2 and 5 hide fields 2, 3 and 5, and code 3 hides only field 5. Code 4 hides nothing
     * and gives field 4 a different label. These visibilities decide which fields saveAccount
     * requires.
     */
    fun updateFieldVisibility(icon: Int) {
        when (icon) {
            1, 2, 5 -> {
                CommonUtils.setVisible(mDataBinding.tvInformation2, false)
                CommonUtils.setVisible(mDataBinding.tvInformation3, false)
                CommonUtils.setVisible(mDataBinding.etInformation2, false)
                CommonUtils.setVisible(mDataBinding.etInformation3, false)
                CommonUtils.setVisible(mDataBinding.tvInformation5, false)
                CommonUtils.setVisible(mDataBinding.etInformation5, false)
                mDataBinding.tvInformation4.setText("余额")
            }

            3 -> {
                CommonUtils.setVisible(mDataBinding.tvInformation5, false)
                CommonUtils.setVisible(mDataBinding.etInformation5, false)
                mDataBinding.tvInformation4.setText("余额")
            }

            4 -> {
                mDataBinding.tvInformation4.setText("额度")
            }
        }
    }

    /**
     * Matches the exact name to a color pair and an icon. A name with no branch keeps the colors
     * and icon set by any earlier call, and the gradient below is applied either way.
     */
    fun applyBankStyle(name: String) {

        when (name) {
            "微信" -> {
                startColor = "#01D901"
                endColor = "#38E838"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_wechat
                )
            }

            "中信银行" -> {
                startColor = "#FA7458"
                endColor = "#FA5D77"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_alipay
                )
            }

            "中国银行" -> {
                startColor = "#FE5662"
                endColor = "#FF8781"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_chinabank
                )
            }

            "交通银行" -> {
                startColor = "#3E7CFF"
                endColor = "#2196FE"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_communications
                )
            }

            "其他银行" -> {
                startColor = "#41DFD9"
                endColor = "#A3F5EE"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_other
                )
            }

            "农业银行" -> {
                startColor = "#0391AA"
                endColor = "#01B3A2"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_agriculturalbank
                )
            }

            "光大银行" -> {
                startColor = "#8550FF"
                endColor = "#7094FC"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_everbright
                )
            }

            "工商银行" -> {
                startColor = "#F90C1E"
                endColor = "#FE626D"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_icbc
                )
            }

            "广发银行" -> {
                startColor = "#FF9423"
                endColor = "#FEC957"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_guangfa
                )
            }

            "建设银行" -> {
                startColor = "#2E6DD1"
                endColor = "#2D85D6"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_construction
                )
            }

            "招商银行" -> {
                startColor = "#FF593B"
                endColor = "#FF9847"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_merchants
                )
            }

            "浦发银行" -> {
                startColor = "#2D82FE"
                endColor = "#669CFC"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_pufa
                )
            }

            // never reached: the label above already matches
            "浦发银行" -> {
                startColor = "#2AB0FC"
                endColor = "#4CD3FC"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_alipay
                )
            }

            "支付宝" -> {
                startColor = "#2D82FE"
                endColor = "#669CFC"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_alipay
                )
            }

            "现金" -> {
                startColor = "#FC6E03"
                endColor = "#FFAD4F"
                mDataBinding.ivIconLeft.setImageResource(
                    R.mipmap.ledgerassets_icon_cash
                )
            }
        }

        // The array order is endColor then startColor, the reverse of the start-end string
        // saveAccount sends. The 8dp value is converted to pixels before use.
        ShadowGradientDrawable.applyTo(
            mDataBinding.container,
            intArrayOf(
                Color.parseColor(endColor),
                Color.parseColor(startColor)
            ),
            DimenUtil.dipToPx(8f).toInt(),
            0, 0, 0, 0
        )
    }
}
