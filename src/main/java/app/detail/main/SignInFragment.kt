/*
 * Shows a monthly sign-in calendar and runs the rewarded-ad flow for doubling today's coins.
 * initView builds the grid and asks BookCheckPresenter for sign-in detail. onSuccess splits the
 * returned days into per-month grids in monthGroups, and previousMonth and nextMonth page through
 * them. Tapping today's cell calls onSignInClick, which picks an ad network from
 * RewardAdManager.loadStatus; the ad's final callback asks the presenter to double-check, and the
 * answers return to onSuccess by responseName. initView must run before any response or event,
 * because goldPopup and signInAdapter are lateinit.
 */
package app.detail.main

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.bill.calculator.BookCheckPresenter
import app.databinding.StatisticsBaseBinding
import app.detail.adapter.SignInCalendarAdapter
import app.model.SignInModel
import app.model.SortModel
import app.popup.SignInPopupWindow
import app.rewardvideo.RewardAdManager
import app.rewardvideo.RewardVideoManager
import app.ui.drawable.LoadProgressPopupWindow
import app.util2.CommonUtils
import app.util2.PrefsUtil
import app.widget.ConfirmDialog
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.tool.ellatix.detail.api.bean.SignInDetailResponse
import com.tool.ellatix.detail.api.bean.SignInDetailResponse.SignInDetailBean.SignupListDTO
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignInFragment : BaseViewModel<StatisticsBaseBinding>() {
    private lateinit var goldPopup: SignInPopupWindow
    private var rulesPopup: ConfirmDialog? = null


    //签到
    private var currentPage = 0
    private lateinit var signInAdapter: SignInCalendarAdapter
    /**
     * Position and coin count are saved at tap time and read later by the "doubleCheck" and
     * "goldCoinsIncrease" responses; clickedCoin stays -1 until a cell is tapped.
     */
    private var clickedPosition = 0
    private var clickedCoin = -1
    /**
     * Each inner list holds 7 weekday header cells, then blank cells, then that month's days in
     * the order the server sent them.
     */
    private var monthGroups: MutableList<MutableList<SignupListDTO>> = ArrayList()
    private var videoAd: RewardVideoAD? = null
    private val signInHelper = BookCheckPresenter(this)


    /**
     * Rules text from the sign-in detail, shown by showRulesPopup.
     */
    private var intro = ""
    fun initView() {
        MobclickAgent.onEvent(context, "Um_Event_DailyBonus")
        // Registration here is paired with the unregister in onDestroy.
        CommonUtils.registerEventBus(this)
        goldPopup = SignInPopupWindow(context, false)
        // Seven columns, so each row of cells is one week starting on Sunday.
        val gridLayoutManager = GridLayoutManager(context, 7)
        signInAdapter = SignInCalendarAdapter(context)
        mDataBinding.rvCalendar.layoutManager = gridLayoutManager
        mDataBinding.rvCalendar.adapter = signInAdapter
        signInAdapter.setListener(object : BaseAdapter.OnItemClickListener<SignupListDTO> {
            override fun onItemClick(item: SignupListDTO, position: Int) {
                item.let {
                    //只能点击当天
                    if (it.isToday && it.is_double == 0) {
                        onSignInClick()
                        clickedPosition = position
                        clickedCoin = it.coin
                        AnalyticsTracker.onEvent("guanggao")
                    }
                }
            }
        })
        signInHelper.loadSignInDetail()
    }


    @SuppressLint("SetTextI18n")
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        // responseName picks the branch, and each branch reads state set by earlier calls.
        when (json.responseName) {
            "signInDetail" -> {
                //签到
                val sign = json as SignInDetailResponse
                sign.data?.apply {
                    //累计签到
                    mDataBinding.tvSignInDaysNum.text = days.toString()
                    mDataBinding.tvCumulativeGoldNum.text = total.toString()
                    this@SignInFragment.intro = intro
                    signup_list?.let { list ->
                        if (list.isNotEmpty()) {
                            val today = date
                            var str = ""
                            lateinit var currentList: MutableList<SignupListDTO>
                            list.forEach {
                                // The first 7 characters are the "yyyy-MM" part, and a new month
                                // group starts whenever it changes, so the list must keep each
                                // month's days together.
                                val currentStr = it.signup_date.substring(0, 7)
                                if (str != currentStr) {
                                    currentList = mutableListOf()
                                    currentList.add(SignupListDTO().apply { sevenDay = "日" })
                                    currentList.add(SignupListDTO().apply { sevenDay = "一" })
                                    currentList.add(SignupListDTO().apply { sevenDay = "二" })
                                    currentList.add(SignupListDTO().apply { sevenDay = "三" })
                                    currentList.add(SignupListDTO().apply { sevenDay = "四" })
                                    currentList.add(SignupListDTO().apply { sevenDay = "五" })
                                    currentList.add(SignupListDTO().apply { sevenDay = "六" })
                                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
                                    // subtracting 1 gives the number of blank cells. A month whose
                                    // first listed day is a Wednesday (4) gets 3 blanks, which
                                    // puts that day under the 三 header.
                                    val index = getDayOfWeek(it.signup_date) - 1
                                    if (index != 0) {
                                        for (i in 0 until index) {
                                            currentList.add(SignupListDTO().apply {
                                                isEmpty = true
                                            })
                                        }
                                    }
                                    monthGroups.add(currentList)
                                    str = currentStr
                                }
                                // isFormerly is true only for days strictly earlier than today;
                                // today itself gets isToday instead.
                                it.isFormerly = isBefore(today,it.signup_date)
                                if (it.signup_date == today) {
                                    it.isToday = true
                                }
                                currentList.add(it)
                            }
                            // With two months the view opens on the first and hides the left
                            // arrow; with three it opens on the middle one. Any other count leaves
                            // currentPage at 0 and sets no items.
                            if (monthGroups.size == 2) {
                                currentPage = 0
                                signInAdapter.items = monthGroups[0]
                                mDataBinding.ivLeftBtn.visibility = View.INVISIBLE
                            } else if (monthGroups.size == 3) {
                                currentPage = 1
                                signInAdapter.items = monthGroups[1]
                            }
                            updateMonthTitle()
                        }
                    }
                }
            }
            "goldCoinsIncrease" -> {
                // Nothing further happens when selectedIndex equals the item count.
                var size = signInAdapter.items.size
                if (size == signInAdapter.selectedIndex) {
                    return
                }
                signInAdapter.notifyItemChanged(signInAdapter.selectedIndex)
                MobclickAgent.onEvent(context, "Um_Event_DailyBonusSuccess")
                // This is a new popup built with true; it is separate from the goldPopup field,
                // which SortModel events use.
                val goldPopup = SignInPopupWindow(context, true)
                goldPopup.setGoldText("${clickedCoin}金币")
                goldPopup.setCoinInfo(clickedCoin, "signup_pro")
                goldPopup.showAsDropDown(mDataBinding.tvSignInRules)
                // Sends SignInModel(null) to other EventBus subscribers.
                EventBus.getDefault().post(SignInModel(null))
            }
            "doubleCheck" -> {
                // Uses the position saved at tap time, so that cell now fails the is_double check
                // in the click listener.
                signInAdapter.items[clickedPosition].is_double = 1
                signInAdapter.notifyItemChanged(clickedPosition)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.unregisterEventBus(this)
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the popup can be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldDoubleEvent(goldDoubleEvent: SortModel) {
        goldPopup.setGoldText("${goldDoubleEvent.sort}金币")
        goldPopup.showAsDropDown(mDataBinding.rvCalendar.rootView)
    }

    //签到
    private val date: String
        get() = SimpleDateFormat("yyyy-MM-dd")
            .format(Date(System.currentTimeMillis()))

    private fun getDayOfWeek(dateStr: String): Int {
        val today = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = simpleDateFormat.parse(dateStr)
        today.time = Date(date.time)
        return today.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * Returns true only when date1 is later than date2; equal dates give false. onSuccess passes
     * today first, so true means the sign-in day is in the past.
     */
    private fun isBefore(date1: String, date2: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val d1 = sdf.parse(date1)
        val d2 = sdf.parse(date2)
        return if (d1.time > d2.time) {
            true
        } else if (d1.time < d2.time) {
            false
        } else {
            false
        }
    }

    private fun updateMonthTitle() {
        // Index 20 is safe past the cells that hold no day: 7 headers plus at most 6 blanks take
        // indexes 0 to 12, so index 20 holds a real day once the month has enough entries. Its
        // "yyyy-MM" becomes "yyyy年MM", and then 月 is appended.
        val splitDate =
            monthGroups[currentPage][20].signup_date.substring(0, 7).replace("-", "年")
        mDataBinding.tvYearMonth.text = splitDate + "月"
    }


    /**
     * Both IDs are reloaded from the managers on every onSignInClick before any ad is loaded.
     */
    private var rewardUnitId = RewardVideoManager.channel//广告Id
    private var adCodeId = RewardAdManager.adUnitName
    fun onSignInClick() {
        // Status 1 alternates between the two networks, 2 always uses loadVideoAd, 3 always uses
        // loadPangolinAd, and any other value only closes the loading popup.
        val loadStatus = RewardAdManager.loadStatus
        adCodeId = RewardAdManager.adCodeId
        rewardUnitId = RewardVideoManager.appKey
        // The loading popup is shown before any ad loads; the branches with no ad to load close
        // it here.
        LoadProgressPopupWindow.popupWindow?.showAsDropDown(mDataBinding.tvSignInRules.rootView)
        when (loadStatus) {
            1 -> {
                //轮询广告
                val shufflingAd = PrefsUtil.getBoolean("SHUFFLING_AD", false)
                PrefsUtil.putValue("SHUFFLING_AD", !shufflingAd)
                if (shufflingAd) {
                    //穿山甲
                    if (adCodeId.isNotEmpty()) {
                        loadPangolinAd()
                    } else {
                        //关闭loading
                        LoadProgressPopupWindow.popupWindow?.dismiss()
                    }
                } else {
                    loadVideoAd()
                }
            }
            2 -> {
                loadVideoAd()
            }
            3 -> {
                //穿山甲
                if (adCodeId.isNotEmpty()) {
                    loadPangolinAd()
                } else {
                    //关闭loading
                    LoadProgressPopupWindow.popupWindow?.dismiss()
                }
            }
            else -> {
                //关闭loading
                LoadProgressPopupWindow.popupWindow?.dismiss()
            }
        }
    }

    //签到,规则说明
    fun showRulesPopup() {
        // The dialog is built on the first call and reused, so it keeps the intro text from that
        // moment.
        if (rulesPopup == null) {
            rulesPopup = ConfirmDialog(context, "签到规则", intro, false, {})
        }
        rulesPopup?.showAsDropDown(mDataBinding.rvCalendar.rootView)
    }

    fun previousMonth() {
        // There is no bounds check here; the left arrow is hidden on page 0 so the index cannot go
        // below zero.
        currentPage--
        if (currentPage == 0) {
            mDataBinding.ivLeftBtn.visibility = View.INVISIBLE
        }
        mDataBinding.ivRightBtn.visibility = View.VISIBLE
        signInAdapter.items = monthGroups[currentPage]
        updateMonthTitle()
    }

    fun nextMonth() {
        // The right arrow is hidden on the last page, which keeps currentPage within monthGroups.
        currentPage++
        if (currentPage == monthGroups.size - 1) {
            mDataBinding.ivRightBtn.visibility = View.INVISIBLE
        }
        mDataBinding.ivLeftBtn.visibility = View.VISIBLE
        signInAdapter.items = monthGroups[currentPage]
        updateMonthTitle()
    }

    //优量汇
    private fun loadVideoAd() {
        // The call returns the ad object, which the load callback later passes to showRewardVideo.
        // The trailing callback waits 300 ms on the main thread and then calls checkDoubleCheck,
        // whose answer comes back to onSuccess as "doubleCheck".
        videoAd = RewardVideoManager.loadRewardVideo(context, rewardUnitId, {
            RewardVideoManager.showRewardVideo(videoAd, context)
        }, {}) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                signInHelper.checkDoubleCheck()
            }

        }
    }

    //穿山甲
    private fun loadPangolinAd() {
        // The ad native is initialised before every load, and checkDoubleCheck follows the same
        // 300 ms delay as in loadVideoAd.
        RewardAdManager.initAdNative(context)
        RewardAdManager.loadRewardVideo(context, adCodeId, {}, {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                signInHelper.checkDoubleCheck()
            }
        })
    }
}
