/*
 * The statistics screen fragment, backed by a view model imported under the alias
 * StatisticalViewModel. onCreateView inflates the binding and creates the view model.
 * onActivityCreated then wires the click listeners once, guarded by isUserVisible. Clicks either
 * send the user to login, open view-model popups, apply a VIP check, report a date choice to
 * MainActivity, or switch between the income and expense rankings with an analytics event. reload
 * only shows the tutorial once that first setup has run.
 */
package app.statistics.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding.BaseStatisticsBinding
import app.statistical.ui.StatisticalFragment as StatisticalViewModel
import app.util2.PrefsUtil
import app.util2.CommonUtils
import app.analytics.AnalyticsTracker
import com.tool.ellatix.R
import com.tool.ellatix.detail.ui.MainActivity
import com.tool.ellatix.mine.ui.LoginActivity

class StatisticalFragment : BaseFragment<BaseStatisticsBinding, StatisticalViewModel>(), View.OnClickListener {

    companion object {

        /**
         * Created once, when the class is first used. getInstance returns that same object on
         * every call.
         */
        private var instance: StatisticalFragment = StatisticalFragment()
        fun getInstance(): StatisticalFragment {
            return instance
        }
    }

    /**
     * 重新加载
     */
    fun reload() {
        // isUserVisible becomes true only in onActivityCreated, so the tutorial never appears
        // before the views are set up.
        if (isUserVisible) {
            viewModel.showTutorial()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs only while the flag is false. The flag is set at the end, so later calls skip
        // this block.
        if (!isUserVisible) {
            viewModel.initViews()

            binding.payRankingText.setOnClickListener(this)
            binding.incomeRankingText.setOnClickListener(this)
            binding.calendarLayout.setOnClickListener(this)
            binding.booksText.setOnClickListener(this)
            binding.calendarDateText.setOnClickListener(this)

            isUserVisible = true
        }
    }

    override fun onClick(v: View) {
        // Assigned only in the two ranking branches. Each assignment gets a fresh map, so events
        // never share parameters.
        val map: HashMap<String, String>
        when (v.id) {
            // 选择时间进行统计
            R.id.linCalendar -> {
                val token = PrefsUtil.getString("USER_TOKEN")
                if (token.isNullOrEmpty()) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    return
                }
                val vipState = CommonUtils.getVipState()
                // Only VIP states other than 0 and 2 may open the date-unit popup. States 0 and 2
                // open the VIP page with source "3".
                if (vipState != 0 && vipState != 2) {
                    viewModel.showDateUnitPopup()
                } else {
                    AnalyticsTracker.openVipPage(requireContext(), "3")
                }
            }

            // 选择账本
            R.id.tvBooks -> {
                val token = PrefsUtil.getString("USER_TOKEN")
                if (token.isNullOrEmpty()) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    return
                }
                viewModel.showBooksPopup()
            }

            R.id.tvCalendarDate -> {
                val token = PrefsUtil.getString("USER_TOKEN")
                if (token.isNullOrEmpty()) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    return
                }
                // periodType 0, 1 and 2 map to report codes 2, 3 and 4. Any other value reports
                // nothing.
                val type = viewModel.periodType
                when(type) {
                    0 -> (requireActivity() as MainActivity).reportDateSelected(2, "统计")
                    1 -> (requireActivity() as MainActivity).reportDateSelected(3, "统计")
                    2 -> (requireActivity() as MainActivity).reportDateSelected(4, "统计")
                }
            }

            // 收入排行榜
            R.id.tvIncomeRanking -> {
                // The event value "2" matches the switchIncomeType(2) call below for income. The
                // expense branch pairs "1" with 1.
                map = HashMap()
                map["statistical_ranking"] = "2"
                AnalyticsTracker.onEventWithParams("tongjifenxi", map)

                // Highlights the chosen tab and grays the other. INVISIBLE keeps the unused
                // indicator's space, so the layout does not shift.
                CommonUtils.setContentColor(binding.incomeRankingText, R.color.app_black_33)
                CommonUtils.setContentColor(binding.payRankingText, R.color.app_gray_99)

                binding.incomeRankingView.visibility = View.VISIBLE
                binding.payRankingView.visibility = View.INVISIBLE

                // 列表显示收入分类排行榜
                viewModel.switchIncomeType(2)
            }

            // 支出排行榜
            R.id.tvPayRanking -> {
                map = HashMap()
                map["statistical_ranking"] = "1"
                AnalyticsTracker.onEventWithParams("tongjifenxi", map)

                CommonUtils.setContentColor(binding.incomeRankingText, R.color.app_gray_99)
                CommonUtils.setContentColor(binding.payRankingText, R.color.app_black_33)

                binding.incomeRankingView.visibility = View.INVISIBLE
                binding.payRankingView.visibility = View.VISIBLE

                // 列表显示支出分类排行榜
                viewModel.switchIncomeType(1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflateBinding must run before binding.root is read. initViewModel must run before any
        // viewModel use in onActivityCreated.
        inflateBinding(R.layout.welfare_fragment_statistical, inflater, container)
        initViewModel(StatisticalViewModel::class.java)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Adjusts the title's top margin only on the first resume where isPaused is false, then
        // sets the flag so later resumes skip it.
        if (!isPaused) {
            // 调整距离顶部的边距
            CommonUtils.adjustTopMargin(binding.statisticalTitleText)
            isPaused = true
        }
    }
}
