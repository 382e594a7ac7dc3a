/*
 * Hosts the main tabbed screen. A tab bar drives a view pager, and the voice and manual buttons
 * show only on the first page. setupView must run first: it builds the four date pickers,
 * registers with EventBus, and picks the long or short tab set from the stored welfare switch;
 * onDestroy unregisters. Network results arrive in onSuccess keyed by responseName, while EventBus
 * events switch pages, swap icons, slide buttons or start the add-button shake. tabIndex holds a
 * tab bar position, which can differ from the pager page, and pickerIndex tags every DateModel the
 * pickers post.
 */
package app.detail.main

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tool.ellatix.MyApp
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.AppVersionResponse
import com.tool.ellatix.detail.api.bean.GetTaskListResponse
import com.tool.ellatix.detail.api.bean.VoiceBillResponse
import com.tool.ellatix.detail.ui.MainActivity
import com.tool.ellatix.detail.ui.RecordingActivity
import com.tool.ellatix.mine.api.bean.AppConfigurationResponse
import com.umeng.analytics.MobclickAgent
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.HomeBaseBinding
import app.login.LoginHelper
import app.bill.calculator.MainTabPresenter
import app.model.DateModel
import app.model.DividerModel
import app.model.MessageModel
import app.model.NoticeModel
import app.model.ProgressModel
import app.model.SpacerModel
import app.model.VoiceBillModel
import app.popup.DetailTutorialDialog
import app.popup.VipPopupWindow
import app.detail.ui.DetailFragment
import app.model.holder.CategoryItem
import app.model.holder.SortOption
import app.model.holder.TagItem
import app.privacy.dialog.PrivacyDialog
import app.statistics.ui.StatisticalFragment
import app.util2.CommonUtils
import app.util2.DateUtil
import app.util2.Logger
import app.util2.PermissionHelper
import app.util2.PrefsUtil
import app.state.VoiceManager
import app.update.UpdateDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Registers itself as the tab bar's select listener, so every tab tap is routed into switchPage
 * with the raw tab position.
 */
class MainTabsFragment : BaseViewModel<HomeBaseBinding>(), OnTabSelectListener {
    /**
     * Shown for picker indexes 0 and 1. It is nullable and reached through safe calls, unlike the
     * three lateinit pickers below.
     */
    private var calendarPicker: TimePickerView? = null
    /**
     * The lateinit pickers are assigned only by the init methods that setupView calls;
     * refreshPicker or a picker button used before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var yearPicker: TimePickerView
    private lateinit var monthPicker: TimePickerView
    private lateinit var weekPicker: TimePickerView

    /**
     * Kept as a field so the dialog's own callback can dismiss it after the agreement is handled.
     */
    private var privacyDialog: PrivacyDialog? = null
    private var manualAnimator: ObjectAnimator? = null
    private var recordAnimator: ObjectAnimator? = null
    /**
     * Once startShakeAnimation runs, the two shake animators restart each other from their end
     * listeners, so the shake loops until paused.
     */
    private var shakeForward: ObjectAnimator? = null
    private var shakeBackward: ObjectAnimator? = null
    /**
     * A tab bar position, not a pager page. With the welfare tab present, positions 2 and 3 both
     * show page 2 and position 4 shows page 3.
     */
    private var tabIndex = 0
    /**
     * Constructed with this fragment. setupView, the privacy callback and onRecognizerEvent call
     * into it for tab entities and for the version, configuration and voice-bill requests.
     */
    private val tabHelper = MainTabPresenter(this)
    /**
     * Set by refreshPicker before a picker is shown and copied into every DateModel the pickers
     * post, so subscribers can tell which picker index produced the date.
     */
    private var pickerIndex = 0
    /**
     * Starts at 1, which keeps the custom view visible until a configuration response sets another
     * value; onWelfareSwitchEvent reads it again when the tabs are rebuilt.
     */
    var coinStatus = 1
        private set
    /**
     * Passed as a whole to PermissionHelper by checkPermissions before a voice bill is posted.
     */
    private val PERMISSIONS_REQUIRED = arrayOf<String>(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.INTERNET,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Created in setupView; runUpdate or a getAppVersion response handled before setupView would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var updateHelper: UpdateDialog

    fun initExtras() {

    }

    /**
     * The pickers are built before EventBus registration, so events that open or use them find
     * them ready. The tab set is chosen before the listener is attached.
     */
    fun setupView() {
        VoiceManager.initialize()
        initCalendarPicker()
        initWeekPicker()
        initMonthPicker()
        initYearPicker()
        initExtras()
        CommonUtils.registerEventBus(this)
        // With the welfare switch off, the custom view and the add button are both hidden and the
        // short tab set is used.
        if (PrefsUtil.getBoolean2("WELFARE_SWITCH", false)) { // 根据福利开关展示标签
            mDataBinding.mTabLayout.setTabData(tabHelper.buildTabEntities())
        } else {
            CommonUtils.setVisible(mDataBinding.custom, false)
            CommonUtils.setVisible(mDataBinding.ivAdd, false)
            mDataBinding.mTabLayout.setTabData(tabHelper.buildShortTabEntities())
        }
        mDataBinding.mTabLayout.setOnTabSelectListener(this)
        (mContext as MainActivity).apply {
            tabHelper.loadAppVersion()
            updateHelper = UpdateDialog()
            // With fast recording enabled, the recording screen is opened straight away, on top of
            // the main screen.
            if (PrefsUtil.getBoolean2("FAST_RECORDING_SWITCH", false)) { // 是否开启快捷记账
                val intent = Intent(mContext, RecordingActivity::class.java)
                mContext.startActivity(intent)
            }
            // Until the protocol is agreed, the configuration load and the VIP popup are skipped
            // here. The privacy dialog's agree path loads the configuration itself but does not
            // show the popup.
            if (!PrefsUtil.getBoolean2("USER_PROTOCOL_IS_AGREE", false)) { // 协议是否同意
                showPrivacyDialog()
            } else {
                tabHelper.loadAppConfiguration()
                showVipPopupDelayed()
            }
            // VIP states 0 and 2 show the VIP icon on the voice button; every other state shows
            // the plain voice icon.
            val state = CommonUtils.getVipState()
            if (state == 0 || state == 2) {
                mDataBinding.recordAudioVoice.setImageResource(R.mipmap.app_vip_icon2)
            } else {
                mDataBinding.recordAudioVoice.setImageResource(R.mipmap.main_voice_btn)
            }
            val isNewReward = PrefsUtil.getBoolean2("NEW_USER_REWARD", false)
            Logger.debug("isNewReward", isNewReward.toString())
            // A stored new-user reward hides the custom view; otherwise it is shown. A later
            // configuration response with coin other than 1 hides it again.
            if (isNewReward) {
                CommonUtils.setVisible(mDataBinding.custom, false)
            } else {
                CommonUtils.setVisible(mDataBinding.custom, true)
            }
        }
    }

    /**
     * Builds the year-month picker. Its range runs from five years back to five years ahead, and
     * it initially shows the current date.
     */
    fun initCalendarPicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val instance = Calendar.getInstance()
        val fromCal = Calendar.getInstance()
        fromCal.set(year - 5, month, 23)
        val toCal = Calendar.getInstance()
        // Calendar months are zero-based, so 11 places the end of the range in December.
        toCal.set(year + 5, 11, 28)
        val builder = TimePickerBuilder(
            mContext,
            OnTimeSelectListener { date, v ->
                val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                val stringDate = outputFormat.format(date)
                val dateParts = stringDate.split("-")
                EventBus.getDefault().post(DateModel(dateParts[0], dateParts[1], "", pickerIndex))
            })
        builder.setDate(instance)
        builder.setRangDate(fromCal, toCal)
        builder.setLayoutRes(
            R.layout.detail_popupwindow_calendar2
        ) { v ->
            val btn_date_sure = v.findViewById<TextView>(R.id.btnDateSure)
            val tv_cancel = v.findViewById<TextView>(R.id.tvCancel)
            btn_date_sure.setOnClickListener {
                // returnData passes the wheel selection to the OnTimeSelectListener above, which
                // posts the DateModel before the picker is dismissed.
                calendarPicker?.returnData()
                calendarPicker?.dismiss()
            }
            // Unlike the other three pickers, cancelling here also posts a DateModel with empty
            // year, month and week, so subscribers learn of the cancel.
            tv_cancel.setOnClickListener {
                val model = DateModel("", "", "", pickerIndex)
                EventBus.getDefault().post(model)
                calendarPicker?.dismiss()
            }
        }
        // The flags are for year, month, day, hour, minute and second, so only the year and month
        // wheels are shown.
        builder.setType(booleanArrayOf(true, true, false, false, false, false))
        builder.isCenterLabel(false)
        builder.setDividerColor(Color.GRAY)
        calendarPicker = builder.build()
    }

    /**
     * Same range and posted fields as the calendar picker, but with the other layout. Its cancel
     * button only dismisses the picker and posts nothing.
     */
    fun initMonthPicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val instance = Calendar.getInstance()
        val fromCal = Calendar.getInstance()
        fromCal.set(year - 5, month, 23)
        val toCal = Calendar.getInstance()
        toCal.set(year + 5, 11, 28)
        val builder = TimePickerBuilder(
            mContext,
            OnTimeSelectListener { date, v ->
                val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                val stringDate = outputFormat.format(date)
                val dateParts = stringDate.split("-")
                EventBus.getDefault().post(DateModel(dateParts[0], dateParts[1], "", pickerIndex))
            })
        builder.setDate(instance)
        builder.setRangDate(fromCal, toCal)
        builder.setLayoutRes(
            R.layout.detail_popupwindow_calendar
        ) { v ->
            val btn_date_sure = v.findViewById<TextView>(R.id.btnDateSure)
            val tv_cancel = v.findViewById<TextView>(R.id.tvCancel)
            btn_date_sure.setOnClickListener {
                monthPicker.returnData()
                monthPicker.dismiss()
            }
            tv_cancel.setOnClickListener {
                monthPicker.dismiss()
            }
        }
        builder.setType(booleanArrayOf(true, true, false, false, false, false))
        builder.isCenterLabel(false)
        builder.setDividerColor(Color.GRAY)
        monthPicker = builder.build()
    }

    /**
     * Picks a full day and posts its year, month and week-of-year. The week is computed by
     * DateUtil from the formatted yyyy-MM-dd string and sent as text.
     */
    fun initWeekPicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val instance = Calendar.getInstance()
        val fromCal = Calendar.getInstance()
        fromCal.set(year - 5, month, 23)
        val toCal = Calendar.getInstance()
        toCal.set(year + 5, 11, 28)
        val builder = TimePickerBuilder(
            mContext,
            OnTimeSelectListener { date, v ->
                val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                val stringDate = outputFormat.format(date)
                val dateParts = stringDate.split("-")
                EventBus.getDefault().post(
                    DateModel(
                        dateParts[0],
                        dateParts[1],
                        DateUtil.getWeekOfYear(stringDate).toString(),
                        pickerIndex
                    )
                )
            })
        builder.setDate(instance)
        builder.setRangDate(fromCal, toCal)
        builder.setLayoutRes(
            R.layout.detail_popupwindow_calendar
        ) { v ->
            val btn_date_sure = v.findViewById<TextView>(R.id.btnDateSure)
            val tv_cancel = v.findViewById<TextView>(R.id.tvCancel)
            btn_date_sure.setOnClickListener {
                weekPicker.returnData()
                weekPicker.dismiss()
            }
            tv_cancel.setOnClickListener {
                weekPicker.dismiss()
            }
        }
        // Adds the day wheel, since the week number depends on the exact day picked.
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.isCenterLabel(false)
        builder.setDividerColor(Color.GRAY)
        weekPicker = builder.build()
    }

    /**
     * Shows only the year wheel and posts just the year, with the month and week fields left
     * empty.
     */
    fun initYearPicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val instance = Calendar.getInstance()
        val fromCal = Calendar.getInstance()
        fromCal.set(year - 5, month, 23)
        val toCal = Calendar.getInstance()
        toCal.set(year + 5, 11, 28)
        val builder = TimePickerBuilder(
            mContext,
            OnTimeSelectListener { date, v ->
                val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                val stringDate = outputFormat.format(date)
                val dateParts = stringDate.split("-")
                EventBus.getDefault().post(DateModel(dateParts[0], "", "", pickerIndex))
            })
        builder.setDate(instance)
        builder.setRangDate(fromCal, toCal)
        builder.setLayoutRes(
            R.layout.detail_popupwindow_calendar
        ) { v ->
            val btn_date_sure = v.findViewById<TextView>(R.id.btnDateSure)
            val tv_cancel = v.findViewById<TextView>(R.id.tvCancel)
            btn_date_sure.setOnClickListener {
                yearPicker.returnData()
                yearPicker.dismiss()
            }
            tv_cancel.setOnClickListener {
                yearPicker.dismiss()
            }
        }
        builder.setType(booleanArrayOf(true, false, false, false, false, false))
        builder.isCenterLabel(false)
        builder.setDividerColor(Color.GRAY)
        yearPicker = builder.build()
    }

    /**
     * The base class handles the response first; then the response is dispatched on responseName,
     * and any unmatched name is ignored.
     */
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "voiceBill" -> {
                // The analytics event is logged before the permission check, so it is counted even
                // when the bill is then dropped.
                MobclickAgent.onEvent(mContext, "Um_Event_AccountingAuto")
                // If any required permission is missing, the recognised bill is discarded rather
                // than queued. The permission request only affects later bills.
                if (!checkPermissions()) return
                val data = json as VoiceBillResponse
                // A response with null data posts nothing.
                data.data?.let {
                    EventBus.getDefault().post(VoiceBillModel(it))
                }
            }

            "getAppConfiguration" -> {
                val data = json as AppConfigurationResponse
                data.data?.let {
                    coinStatus = it.coin
                    // Any coin value other than 1 swaps the add button's image and hides the
                    // custom view. A value of 1 leaves the view as setupView left it.
                    if (coinStatus != 1) {
                        mDataBinding.ivAdd.setImageResource(R.mipmap.main_add_btn)
                        CommonUtils.setVisible(mDataBinding.custom, false)
                    }
                }
            }

            "getAppVersion" -> {
                val localName = CommonUtils.getVersionName(mContext)
                val data = json as AppVersionResponse
                data.data?.let {
                    val serverName = it.version
                    // Names are compared part by part as dotted numbers (e.g. "2.10.1"). An update
                    // is offered only when a local name exists and the server's is strictly greater.
                    if (!localName.isNullOrEmpty() && isNewerVersion(serverName, localName)) {
                        // is_force equal to 1 makes the update mandatory; any other value makes it
                        // optional.
                        val isForce = it.is_force == 1
                        val url = it.url
                        val msg = it.msg
                        val downloadUrl = it.url
                        val rootView = mDataBinding.mainViewPager.rootView
                        updateHelper.showUpdateDialog(
                            isForce,
                            mContext,
                            msg,
                            downloadUrl,
                            rootView
                        ) {
                            // Inside this lambda, `it` is whatever showUpdateDialog passes to its
                            // callback; it shadows the version data's `it`.
                            updateHelper.downloadApk(
                                it, mContext
                            )
                        }
                    }
                }
            }

            "getTaskList" -> {
                // Marks a red dot when any mission in the first two task groups has status 2, then
                // starts the add-button shake. An empty list does nothing.
                val data = json as GetTaskListResponse
                var isRed = false
                data.data?.let {
                    if (!it.isEmpty()) {
                        val newbieTaskList = it.get(0).missions
                        newbieTaskList?.forEach { task ->
                            if (task.status == 2) {
                                isRed = true
                            }
                        }
                        val addTipsTaskList = it.get(1).missions
                        addTipsTaskList?.forEach { task ->
                            if (task.status == 2) {
                                isRed = true
                            }
                        }
                        // The shake is only started here; nothing in this handler stops it when no
                        // mission has status 2.
                        if (isRed) {
                            startShakeAnimation()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerEventBus call in setupView, so a closed main screen no longer
        // handles events (a voice bill would otherwise be sent once per main screen ever opened).
        CommonUtils.unregisterEventBus(this)
    }

    /**
     * Returns PermissionHelper's result for the required permissions, using the context as the
     * Activity for any request. The voice-bill case treats false as "do not post".
     */
    fun checkPermissions(): Boolean {
        return PermissionHelper.checkAndRequestPermissions(
            (mContext as Activity),
            PERMISSIONS_REQUIRED, null,
            PermissionHelper.requestCode
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinGroupEvent(joinGroupEvent: SpacerModel) {
        mDataBinding.mainViewPager.setCurrentItem(1)
        mDataBinding.mTabLayout.setCurrentTab(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSwitchEvent(pageSwitchEvent: DividerModel) {
        // Page 2 sits at tab 3 while the welfare tab is shown and at tab 2 otherwise.
        mDataBinding.mainViewPager.setCurrentItem(2)
        tabIndex = if (PrefsUtil.getBoolean2("WELFARE_SWITCH", false)) 3 else 2
        mDataBinding.mTabLayout.setCurrentTab(tabIndex)
        // Gives the pager a blue background while it shows page 2.
        mDataBinding.mainViewPager.setBackgroundResource(R.color.app_blue_5a)
    }

    /**
     * Splits both names on dots and compares them numerically part by part; the first unequal part
     * decides. For example, "3.1" against "3.0.9" gives 1 > 0, so true. Missing and non-numeric
     * parts count as 0, so "1.2.0" against "1.2" is equal and returns false.
     */
    private fun isNewerVersion(server: String, local: String): Boolean {
        val s = server.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val l = local.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(s.size, l.size)) {
            val a = s.getOrElse(i) { 0 }
            val b = l.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        return false
    }

    /**
     * Hands installation to the update dialog created in setupView.
     */
    fun runUpdate() {
        updateHelper.installApk()
    }

    override fun onTabSelect(position: Int) {
        switchPage(position)
    }

    /**
     * Tapping the current tab again does nothing.
     */
    override fun onTabReselect(position: Int) {}

    /**
     * Works the opposite way to switchPage: it takes a pager page and selects the matching tab,
     * adding one for pages 2 and 3 when the welfare tab is present (page 3 becomes tab 4). The
     * voice and manual buttons stay only on page 0. It does not move the pager.
     */
    fun selectTab(position: Int) {
        val welfareSwitch = PrefsUtil.getBoolean2("WELFARE_SWITCH", false)
        when (position) {
            0 -> {
                tabIndex = 0
                mDataBinding.mTabLayout.setCurrentTab(0)
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, true)
                CommonUtils.setVisible(mDataBinding.ivManual, true)
            }

            1 -> {
                tabIndex = 1
                mDataBinding.mTabLayout.setCurrentTab(1)
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, false)
                CommonUtils.setVisible(mDataBinding.ivManual, false)
            }

            2 -> {
                if (welfareSwitch) {
                    tabIndex = 3
                    mDataBinding.mTabLayout.setCurrentTab(3)
                } else {
                    mDataBinding.mTabLayout.setCurrentTab(2)
                    tabIndex = 2
                }
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, false)
                CommonUtils.setVisible(mDataBinding.ivManual, false)
            }

            3 -> {
                if (welfareSwitch) {
                    tabIndex = 4
                    mDataBinding.mTabLayout.setCurrentTab(4)
                } else {
                    tabIndex = 3
                    mDataBinding.mTabLayout.setCurrentTab(3)
                }
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, false)
                CommonUtils.setVisible(mDataBinding.ivManual, false)
            }
        }
    }

    /**
     * Agreeing (onDismiss) runs the deferred start-up work that setupView skipped. Exiting closes
     * the main activity.
     */
    fun showPrivacyDialog() {
        privacyDialog = PrivacyDialog.companion.newInstance()
        privacyDialog?.setListener(object : PrivacyDialog.DialogCallback {
            override fun onDismiss() {
                // SDKs are initialised here only after agreement; the agreed flag is saved next,
                // so later launches take setupView's other branch.
                MyApp.Companion().initSdks()
                PrefsUtil.putValue("USER_PROTOCOL_IS_AGREE", true)
                // The tutorial flag defaults to true, so the tutorial appears after the first-ever
                // agreement and is then switched off.
                if (PrefsUtil.getBoolean2("FIRST_DETAIL_TUTORIAL", true)) { // 首次明细教程
                    val tutorialDialog = DetailTutorialDialog()
                    tutorialDialog.showDialog((mContext as AppCompatActivity).supportFragmentManager)
                    PrefsUtil.putValue("FIRST_DETAIL_TUTORIAL", false)
                }
                tabHelper.loadAppConfiguration()
                LoginHelper.instance.loginIfNeeded(true)
                privacyDialog?.dismiss()
            }

            override fun onExit() {
                (mContext as MainActivity).finish()
            }
        })
        privacyDialog?.showDialog((mContext as AppCompatActivity).supportFragmentManager)
    }

    /**
     * pickerIndex is stored before the picker opens, so the DateModel it later posts carries this
     * index. Indexes 0 and 1 share the calendar picker; any index above 4 is stored but opens
     * nothing.
     */
    fun refreshPicker(index: Int) {
        pickerIndex = index
        when (index) {
            0, 1 -> calendarPicker?.show()
            2 -> weekPicker.show()
            3 -> monthPicker.show()
            4 -> yearPicker.show()
        }
    }

    /**
     * 延迟弹出VIP快捷记账弹框
     * 首次直接弹出；之后仅当与上次时间不是同一天且已显示次数少于3次时弹出
     */
    fun showVipPopupDelayed() {
        // After a 500 ms delay, a missing stored time (0) means first run: the popup is anchored
        // to the root view and the count is set to 1. On a later day, the popup shows while the
        // count is below 3, and the count is raised anyway. For example, a count of 2 shows the
        // popup and stores 3, and a count of 3 stores 4 without showing it.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            val currentTimeInMillis = System.currentTimeMillis()
            val lastTime = PrefsUtil.getLong2("APP_BILL_UP_TIME", 0L)
            if (lastTime != 0L) {
                if (!CommonUtils.isSameDayMillis(currentTimeInMillis, lastTime)) {
                    val appBillUpTime = PrefsUtil.getInt2("VIP_SHOW_COUNT", 0)
                    if (appBillUpTime < 3) {
                        VipPopupWindow(mContext).showAsDropDown(mDataBinding.mainViewPager)
                    }
                    PrefsUtil.putValue("VIP_SHOW_COUNT", appBillUpTime + 1)
                }
            } else {
                VipPopupWindow(mContext).showAsDropDown(mDataBinding.mainViewPager.rootView)
                PrefsUtil.putValue("VIP_SHOW_COUNT", 1)
            }
            // The time is stored even on a same-day launch, so the same-day test compares against
            // the latest launch, not the last popup.
            PrefsUtil.putValue("APP_BILL_UP_TIME", currentTimeInMillis)
        }
    }

    /**
     * 按钮平移动画
     */
    fun slideButtons(translationX: Float) {
        //手动按钮动画
        val manualTranslationX = mDataBinding.ivManual.translationX
        // Each animation starts from the button's current offset rather than from 0, so a slide
        // that reverses midway continues from where the button is.
        manualAnimator =
            ObjectAnimator.ofFloat(mDataBinding.ivManual, "translationX", manualTranslationX, translationX)
        manualAnimator?.setDuration(300)
        manualAnimator?.start()
        //语音按钮动画
        val voiceTranslationX = mDataBinding.recordAudioVoice.translationX
        recordAnimator = ObjectAnimator.ofFloat(
            mDataBinding.recordAudioVoice,
            "translationX",
            voiceTranslationX,
            translationX
        )
        recordAnimator?.setDuration(300)
        recordAnimator?.start()
    }

    /**
     * 当点击TabLayout按钮时，把TabLayout的值赋值给ViewPager
     * @param position TabLayout当前位置
     */
    fun switchPage(position: Int) {
        tabIndex = position
        val welfareSwitch = PrefsUtil.getBoolean2("WELFARE_SWITCH", false)
        when (position) {
            0 -> {
                MobclickAgent.onEvent(mContext, "Um_Page_Detailed")
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, true)
                CommonUtils.setVisible(mDataBinding.ivManual, true)
                mDataBinding.mainViewPager.currentItem = 0
                DetailFragment.instance.reloadData()
            }

            1 -> {
                MobclickAgent.onEvent(mContext, "Um_Page_Statistics")
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, false)
                CommonUtils.setVisible(mDataBinding.ivManual, false)
                mDataBinding.mainViewPager.currentItem = 1
            }

            2 -> {
                MobclickAgent.onEvent(mContext, "Um_Page_Welfare")
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, false)
                CommonUtils.setVisible(mDataBinding.ivManual, false)
                mDataBinding.mainViewPager.currentItem = 2
                //切换到福利页面时也刷新一遍数据
                StatisticalFragment.getInstance().reload()
            }

            3 -> {
                MobclickAgent.onEvent(mContext, "Um_Page_Welfare")
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, false)
                CommonUtils.setVisible(mDataBinding.ivManual, false)
                if (welfareSwitch) {
                    mDataBinding.mainViewPager.currentItem = 2
                    //切换到福利页面时也刷新一遍数据
                    StatisticalFragment.getInstance().reload()
                } else {
                    mDataBinding.mainViewPager.currentItem = 3
                }
            }

            4 -> {
                MobclickAgent.onEvent(mContext, "Um_Page_My")
                CommonUtils.setVisible(mDataBinding.recordAudioVoice, false)
                CommonUtils.setVisible(mDataBinding.ivManual, false)
                mDataBinding.mainViewPager.currentItem = 3
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipExpiresEvent(vipExpiresEvent: CategoryItem) {
        // Only states 0, 1 and 2 change the icon; any other VIP state leaves the current image in
        // place.
        val vipState = CommonUtils.getVipState()
        when (vipState) {
            0, 2 -> mDataBinding.recordAudioVoice.setImageResource(R.mipmap.app_vip_icon2)
            1 -> mDataBinding.recordAudioVoice.setImageResource(R.mipmap.main_voice_btn)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordOperationEvent(recordOperationEvent: ProgressModel) {
        // A progress of 0 slides both buttons 120 pixels to the side; any other progress brings
        // them back to 0.
        if (recordOperationEvent.progress == 0) {
            slideButtons(120f)
        } else {
            slideButtons(0f)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedDotEvent(redDotEvent: NoticeModel) {
        // A red-dot notice starts the same shake loop as a task with status 2.
        startShakeAnimation()
    }

    fun startShakeAnimation() {
        // 创建第一个动画，从 -5 移动到 5
        shakeForward = ObjectAnimator.ofFloat(mDataBinding.ivAdd, "translationX", -5f, 5f)
        shakeForward?.setDuration(200)
        shakeForward?.start()
        // 当第一个动画结束时，再开始第二个动画
        shakeForward?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                shakeBackward?.start()
            }
        })
        shakeBackward = ObjectAnimator.ofFloat(mDataBinding.ivAdd, "translationX", 5f, -5f)
        shakeBackward?.setDuration(200)
        // 当第二个动画结束时，再开始第一个动画（循环）
        shakeBackward?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                shakeForward?.start()
            }
        })
    }

    /**
     * Pauses both halves of the loop; whichever was running can be resumed from where it stopped.
     */
    fun pauseShakeAnimation() {
        shakeForward?.pause()
        shakeBackward?.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWelfareSwitchEvent(welfareSwitchEvent: TagItem) {
        val welfareSwitch = PrefsUtil.getBoolean2("WELFARE_SWITCH", false)
        if (tabIndex == 3 && welfareSwitch) {
            tabIndex = 4
        } else if (tabIndex == 4 && !welfareSwitch) {
            tabIndex = 3
        }
        if (welfareSwitch) { // 根据福利开关展示标签
            // The listener is detached while the tab data is replaced, so no selection callback
            // raised during the rebuild reaches switchPage. It is attached again afterwards.
            mDataBinding.mTabLayout.setOnTabSelectListener(null)
            mDataBinding.mTabLayout.setTabData(tabHelper.buildTabEntities())
            mDataBinding.mTabLayout.setOnTabSelectListener(this)
            if (coinStatus != 1) {
                CommonUtils.setVisible(mDataBinding.custom, false)
            } else {
                CommonUtils.setVisible(mDataBinding.custom, true)
            }
            CommonUtils.setVisible(mDataBinding.ivAdd, true)
        } else {
            CommonUtils.setVisible(mDataBinding.custom, false)
            CommonUtils.setVisible(mDataBinding.ivAdd, false)
            mDataBinding.mTabLayout.setOnTabSelectListener(null)
            mDataBinding.mTabLayout.setTabData(tabHelper.buildShortTabEntities())
            mDataBinding.mTabLayout.setOnTabSelectListener(this)
        }
        // Only the tab bar is moved to the adjusted position; the pager page stays as it was.
        mDataBinding.mTabLayout.currentTab = tabIndex
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewcomerAwardEvent(newcomerAwardEvent: SortOption) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecognizerEvent(recognizerEvent: MessageModel) {
        // Only recognition events of type 0 send their text as a voice bill; other types are
        // ignored.
        if (recognizerEvent.type == 0) {
            tabHelper.sendVoiceBill(recognizerEvent.content)
        }
    }

}
