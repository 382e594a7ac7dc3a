/*
 * Fills the current month's budget report and loads a category ranking from StatisticPresenter.
 * setupViews must run first, because it creates the adapter that onSuccess fills. It also reads
 * the stored budget, and the day count, pay and todayPay from the hosting BudgetActivity, fills
 * the summary fields, then requests statistics for the same year and month. onSuccess handles only
 * the "getStatistic" response: it shows the empty view or lists the categories with the largest
 * sum first. Tapping a row opens CategoryDetailActivity for that category and month.
 */
package app.assets.balance

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.adapter.AmountRankingAdapter
import bill.presenter.StatisticPresenter
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.databinding.BaseBudgetReportBinding
import app.util2.CommonUtils
import app.util2.PrefsUtil
import com.tool.ellatix.assets.ui.BudgetActivity
import com.tool.ellatix.detail.api.bean.StatisticalResponse
import com.tool.ellatix.detail.ui.CategoryDetailActivity
import java.util.Calendar

class BudgetStatsViewModel : BaseViewModel<BaseBudgetReportBinding>() {
    private val presenter = StatisticPresenter(this)
    private var monthlyBudget = 0.0
    private var spent = 0.0
    /**
     * Holds the host's todayPay, which is subtracted from the daily allowance to give the figure
     * for today.
     */
    private var carryover = 0.0
    private var daysInMonth = 0
    /**
     * Created in setupViews; onSuccess arriving before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AmountRankingAdapter

    fun setupViews() {
        val cal = Calendar.getInstance()
        val month = (cal.get(Calendar.MONTH) + 1).toString()
        val year = cal.get(Calendar.YEAR).toString()
        val currentDay = cal.get(Calendar.DAY_OF_MONTH)
        adapter = AmountRankingAdapter(context)
        dataBinding.rvData.layoutManager = LinearLayoutManager(context)
        dataBinding.rvData.adapter = adapter
        adapter.setListener(object :
            BaseAdapter.OnItemClickListener<StatisticalResponse.StatisticalDTO.CategoryListDTO> {
            override fun onItemClick(
                itemData: StatisticalResponse.StatisticalDTO.CategoryListDTO,
                pos: Int
            ) {
                // Year and month are the strings captured in setupViews; week and day are sent
                // empty, and book id and income flag are fixed at 1.
                val intent = Intent(context, CategoryDetailActivity::class.java)
                intent.putExtra("DETAIL_YEAR", year)
                intent.putExtra("DETAIL_MONTH", month)
                intent.putExtra("DETAIL_WEEK", "")
                intent.putExtra("DETAIL_DAY", "")
                intent.putExtra("DETAIL_BOOK_ID", 1)
                intent.putExtra("DETAIL_IS_INCOME", 1)
                intent.putExtra("DETAIL_CATEGORY_ID", itemData.category_id)
                intent.putExtra("DETAIL_CATEGORY_NAME", itemData.name)
                context.startActivity(intent)
            }
        })
        monthlyBudget = PrefsUtil.getInt("MONTHLY_BUDGET", 0).toDouble()
        // The context must be a BudgetActivity, or these casts throw ClassCastException.
        daysInMonth = (context as BudgetActivity).dateDay
        spent = (context as BudgetActivity).pay
        carryover = (context as BudgetActivity).todayPay
        // Zero-padded month for display only; the request still uses the plain month
        val monthText = if (month.length < 2) {
            "0$month"
        } else {
            month
        }
        dataBinding.tvBudgetMonth.text = monthText + "月预算"
        // In a 31-day month on day 20 this gives 11; on the last day it gives 0.
        val remainingDays = daysInMonth - currentDay
        dataBinding.tvRemainingDaysMonthNum.text = remainingDays.toString()
        val remaining = monthlyBudget - spent
        dataBinding.budgetView.updateBudget(remaining, monthlyBudget.toInt(), spent)
        if (remaining > 0) {
            // On the last day the whole remainder is shown as today's amount and the daily budget
            // as 0, which avoids dividing by zero.
            if (remainingDays == 0) {
                dataBinding.tvConsumeTodayNum.text = remaining.toString()
                dataBinding.tvDailyBudgetNum.text = "0"
            } else {
                // Budget 3000 and spent 1900 leave 1100; over 11 days daily is 100, and with
                // todayPay 30 today's figure is 70.
                val daily = remaining / remainingDays
                dataBinding.tvConsumeTodayNum.text = CommonUtils.stripSingleZero(
                    CommonUtils.formatTwoDecimals(
                        (daily - carryover).toString()
                    )
                )
                dataBinding.tvDailyBudgetNum.text = CommonUtils.stripSingleZero(
                    CommonUtils.formatTwoDecimals(daily.toString())
                )
            }
        } else {
            // Covers a budget spent exactly as well as one overspent; the daily and today fields
            // are left unset.
            dataBinding.budgetView.setOverrunsStatus(true)
        }
        dataBinding.tvSpendingNum.text = CommonUtils.stripSingleZero(spent.toString())
        // The request uses the month without zero padding, e.g. "3".
        presenter.loadStatistic(year, month)
    }

    override fun onSuccess(response: ApiResponse) {
        super.onSuccess(response)
        if (response.responseName != "getStatistic") return
        val data = (response as StatisticalResponse).data ?: return
        val categoryList = data.category_list
        if (categoryList.isNullOrEmpty()) {
            CommonUtils.setVisible(dataBinding.clNoData, true)
            CommonUtils.setVisible(dataBinding.rvData, false)
            return
        }
        CommonUtils.setVisible(dataBinding.clNoData, false)
        CommonUtils.setVisible(dataBinding.rvData, true)
        // Sorting works on a copy, so the list inside the response is left as it was.
        val sorted = categoryList.toMutableList()
        if (sorted.size > 1) {
            sorted.sortWith(SumComparator())
        }
        adapter.setItems(sorted)
    }

    // Orders categories by sum_amount, largest first
    private class SumComparator<T> : Comparator<T> {
        /**
         * The operands are swapped (o2 read first), which reverses natural order; sums 50 and 120
         * sort as 120, then 50.
         */
        override fun compare(o1: T, o2: T): Int {
            val v1 = (o2 as StatisticalResponse.StatisticalDTO.CategoryListDTO).sum_amount.toFloat()
            val v2 = (o1 as StatisticalResponse.StatisticalDTO.CategoryListDTO).sum_amount.toFloat()
            return v1.compareTo(v2)
        }
    }
}
