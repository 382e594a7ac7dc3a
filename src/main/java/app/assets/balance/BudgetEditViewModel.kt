/*
 * Sets or clears the current month's budget through BudgetPresenter; when the server call succeeds
 * it stores the new value locally, posts it on the EventBus and closes the screen. initData shows
 * the stored budget as the field's hint and fixes year and month. save and reset both send
 * setBudget for that year and month and set isReset, which onSuccess reads to choose between its
 * two branches. initData must run first, since year and month start at 0.
 */
package app.assets.balance

import android.app.Activity
import bill.presenter.BudgetPresenter
import model.Counter
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.BaseBudgetAmountBinding
import app.util2.Logger
import app.util2.PrefsUtil
import app.util2.ToastUtil
import app.analytics.AnalyticsTracker
import com.tool.ellatix.R
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class BudgetEditViewModel : BaseViewModel<BaseBudgetAmountBinding>() {
    private val presenter = BudgetPresenter(this)
    /**
     * Budget as it was before editing; onSuccess uses it to tell a first budget (0) from a change
     * to an existing one.
     */
    private var budget = 0
    private var year = 0
    private var month = 0
    private var isReset = true

    fun initData() {
        budget = PrefsUtil.getInt("MONTHLY_BUDGET", 0)
        dataBinding.etBudgetAmount.hint = budget.toString()
        val cal = Calendar.getInstance()
        year = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, e.g. March becomes 3.
        month = cal.get(Calendar.MONTH) + 1
    }

    fun save() {
        val text = dataBinding.etBudgetAmount.text.toString()
        if (text.isEmpty()) {
            ToastUtil.showShortToast(context.getString(R.string.assets_input_budget))
            return
        }
        if (text.toInt() == 0) {
            ToastUtil.showShortToast(context.getString(R.string.assets_budget_cannot_zero))
            return
        }
        // Set only after both checks pass, so rejected input leaves the flag as the last sent
        // request set it.
        isReset = false
        Logger.debug("saveBudget", "$year - $month")
        presenter.setBudget(text.toInt(), year, month)
    }

    fun reset() {
        isReset = true
        presenter.setBudget(0, year, month)
    }

    override fun onSuccess(response: ApiResponse) {
        super.onSuccess(response)
        if (!isReset) {
            // A previous budget of 0 sends the event value "3"; any other previous budget sends
            // "2".
            if (budget == 0) {
                val dic = HashMap<String, String>()
                dic["yusuanye"] = "3"
                AnalyticsTracker.onEventWithParams("yusuanye", dic)
            } else {
                val dic = HashMap<String, String>()
                dic["yusuanye"] = "2"
                AnalyticsTracker.onEventWithParams("yusuanye", dic)
            }
            // The field is read again here instead of keeping the sent number, so it matches the
            // request only while the text is unchanged.
            val newBudget = dataBinding.etBudgetAmount.text.toString()
            PrefsUtil.putValue("MONTHLY_BUDGET", newBudget.toInt())
            EventBus.getDefault().post(Counter(newBudget.toInt()))
            (context as Activity).finish()
        } else {
            val dic = HashMap<String, String>()
            dic["yusuanye"] = "4"
            AnalyticsTracker.onEventWithParams("yusuanye", dic)
            PrefsUtil.putValue("MONTHLY_BUDGET", 0)
            EventBus.getDefault().post(Counter(0))
            (context as Activity).finish()
        }
    }
}
