/*
 * Hosts the personal detail screen. onCreateView inflates the binding and creates DetailViewModel,
 * and onActivityCreated does one-time setup guarded by isUserVisible. onClick routes taps on the
 * calendar and statistics views, first sending users with no stored token to LoginActivity.
 * reloadData refreshes the book only after that setup, and onResume adjusts the calendar label's
 * top margin while isPaused is still false.
 */
package app.detail.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding.HomeBaseBinding2
import app.detail.main.DetailViewModel
import app.util2.CommonUtils
import app.util2.PrefsUtil
import com.tool.ellatix.R
import com.tool.ellatix.detail.ui.MainActivity
import com.tool.jizhang.many_record.ui.ManyPeopleRecordActivity
import com.tool.ellatix.mine.ui.LoginActivity

class DetailFragment : BaseFragment<HomeBaseBinding2, DetailViewModel>(),
    View.OnClickListener {

    companion object {
        /**
         * A single instance is created with the companion, so every caller using instance shares
         * the same fragment and its flags.
         */
        val instance = DetailFragment()
    }


    /**
     * Does nothing before onActivityCreated has set isUserVisible, so the ViewModel is never asked
     * to restore before initView.
     */
    fun reloadData() {
        if (isUserVisible) {
            viewModel.restoreBookId()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The flag keeps initView, onAttachActivity and listener setup from repeating when
        // onActivityCreated runs again on the shared instance.
        if (!isUserVisible) {
            isUserVisible = true
            viewModel.initView()
            viewModel.onAttachActivity(requireActivity())
            mDataBinding.ivCalendar.setOnClickListener(this)
            mDataBinding.tvCalendarContent.setOnClickListener(this)
            mDataBinding.ivStatisticalBtn.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        // 点击前，先检测账号是否已经登录
        val user_token = PrefsUtil.getString("USER_TOKEN")
        // isNullOrEmpty treats a missing token and an empty one alike, and both lead to login
        // without handling the tap.
        if (user_token.isNullOrEmpty()) {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
            return
        } else {
            when (v.id) {
                //日历框
                R.id.tvCalendarContent -> (requireActivity() as MainActivity).reportDateSelected(
                    0,
                    "个人"
                )
                // Both calendar views open the same date selection, with 0 and "个人".
                R.id.ivCalendar -> (requireActivity() as MainActivity).reportDateSelected(0, "个人")
                // 点击实现多人统计跳转
                R.id.ivStatisticalBtn -> {
                    val many_records_intent =
                        Intent(requireContext(), ManyPeopleRecordActivity::class.java)
                    startActivity(many_records_intent)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        inflateBinding(R.layout.detail_fragment_detail_layout, inflater, container)
        initViewModel(DetailViewModel::class.java)
        return mDataBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // isPaused is set true after the first adjustment and is not reset here, so the margin is
        // adjusted at most once.
        if (!isPaused) {
            val view = mDataBinding.tvCalendarContent
            CommonUtils.adjustTopMargin(view)
            isPaused = true
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
