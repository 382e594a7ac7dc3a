/*
 * Drives the welfare screen. It wires two task lists and a pull-to-refresh, asks TaskPresenter for
 * the wallet summary, task list and sign-up data, and renders each reply in onSuccess by its
 * responseName. initViews must run first, because it creates the adapters and the sign-in popup
 * that onSuccess and the event handlers use, and it registers for EventBus events that mostly
 * trigger reloads. Task rewards start in setTaskParams, which stores the coin amount and title
 * that the "getTaskCoin" branch later reads. Video tasks go through handleAdClick, which picks an
 * ad source and claims coins after the video callback.
 */
package app.wallet.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.WelfareBinding
import app.analytics.AnalyticsTracker
import app.holder.CountHolder
import app.holder.EmptyHolder
import app.holder.SignUpHolder
import app.model.BlankModel
import app.model.HintModel
import app.model.SignInModel
import app.model.holder.ResultCode
import app.network.presenter.TaskPresenter
import app.popup.SignInCalendarPopupWindow
import app.popup.SignInPopupWindow
import app.privacy.dialog.GuaGuaDialog
import app.privacy.dialog.WelfareSignInPopupWindow
import app.rewardvideo.RewardAdManager
import app.rewardvideo.RewardVideoManager
import app.ui.drawable.LoadProgressPopupWindow
import app.util2.CommonUtils
import app.util2.PrefsUtil
import app.welfare.adapter.TaskAdapter
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tool.ellatix.detail.api.bean.GetTaskListResponse
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseResponse
import com.tool.ellatix.detail.api.bean.SignInResponse
import com.tool.ellatix.mine.api.bean.WalletResponse
import com.tool.ellatix.welfare.api.bean.SignUpResponse
import com.tool.ellatix.welfare.api.bean.TaskCoinResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ファイル: WelfareViewModel
 * 　功能: 福利
 */
class WelfareViewModel : BaseViewModel<WelfareBinding>() {

    /**
     * Presenter that issues every network request here; it is built with this view model, and its
     * results come back through onSuccess and onNext.
     */
    private val welfareModel: TaskPresenter
    /**
     * Shared coin-reward popup, created in initViews and reused by each "getTaskCoin" success;
     * touching it before initViews throws.
     */
    private lateinit var signInPopupWindow: SignInPopupWindow

    /**
     * Adapter for the first task group, whose section is hidden once all of its missions report
     * status 3.
     */
    private lateinit var taskListAdapter1: TaskAdapter
    private lateinit var taskListAdapter2: TaskAdapter
    /**
     * Coin amount from the last setTaskParams call, shown in the reward popup when the task coin
     * request succeeds.
     */
    private var coinAmount = 0
    private var videoPosition = 0
    /**
     * Reward video channel, read from RewardVideoManager in handleAdClick and passed to
     * loadRewardVideo.
     */
    private var videoSlotId = ""
    /**
     * Ad unit name from RewardAdManager; when it is empty, handleAdClick skips loadPangolinVideo
     * and closes the progress popup.
     */
    private var adAppId = ""
    /**
     * Holds the loaded ad so the load callback in loadRewardVideo can pass it to showRewardVideo.
     */
    private var rewardVideo: RewardVideoAD? = null
    private var welfareDialog: GuaGuaDialog? = null
    /**
     * Task title from setTaskParams; the "getTaskCoin" branch checks it to decide whether to show
     * the reward popup.
     */
    private var currentTitle = ""

    init {
        this.welfareModel = TaskPresenter(this)
    }

    /**
     * Routes each successful response by responseName; names not listed get only the base class
     * handling.
     */
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "getTaskList" -> {
                // Stops the refresh spinner as soon as the task list arrives, even when the list
                // is empty.
                mDataBinding.refreshLayout.finishRefresh()
                val getTaskListResponse = json as GetTaskListResponse
                val dataList = getTaskListResponse.data
                // Missions are read from the first two groups: group 0 feeds the first list and
                // group 1 feeds the second.
                if (!dataList.isNullOrEmpty()) {
                    val taskList = dataList[0].missions?.toMutableList()
                    if (taskList != null) {
                        var finishedCount = 0
                        for (task in taskList) {
                            if (task.status == 3) {
                                finishedCount++
                            }
                        }

                        // Hides the first group when every mission has status 3. For example, 4 of
                        // 4 at status 3 hides it, while 3 of 4 shows all four. An empty mission
                        // list also hides it, since 0 equals 0.
                        if (finishedCount == taskList.size) {
                            CommonUtils.setVisible(mDataBinding.groupTask1, false)
                        } else {
                            taskListAdapter1.setItems(taskList)
                        }
                    }

                    val taskList2 = dataList[1].missions?.toMutableList()
                    if (taskList2 != null) {
                        taskListAdapter2.setItems(taskList2)
                    }
                }
            }

            "getWalletInformation" -> {
                val response = json as WalletResponse
                val walletData = response.data
                if (walletData != null) {
                    mDataBinding.tvCurrentGoldNum.text = walletData.coin.toString()
                    mDataBinding.tvTodayGoldNum.text = walletData.today.toString()
                    mDataBinding.tvTotalGoldNum.text = walletData.total.toString()
                    // Caches the current coin balance in preferences under WALLET_COIN.
                    PrefsUtil.putValue("WALLET_COIN", walletData.coin)
                }
            }

            "getTaskCoin" -> {
                val response = json as TaskCoinResponse
                val responseData = response.data
                if (responseData != null) {
                    val ggcard = responseData.ggcard
                    // With no ggcard, the coin popup shows unless the task title contains either
                    // of the two listed words. With a ggcard, the card dialog is shown instead.
                    if (ggcard == null) {
                        if (!currentTitle.contains("手机") && !currentTitle.contains("微信")) {
                            signInPopupWindow.setGoldText(coinAmount.toString() + "金币")
                            signInPopupWindow.setCoinInfo(coinAmount, "free_pro")
                            signInPopupWindow.showAsDropDown(mDataBinding.ivBack.rootView)
                        }
                    } else {
                        showGgcardDialog(ggcard)
                    }
                    // After the claim, tasks and wallet reload and a BlankModel is posted, which
                    // onGetCoinEvent answers with one more wallet reload.
                    welfareModel.loadTaskList()
                    welfareModel.loadWalletSummary()
                    EventBus.getDefault().post(BlankModel())
                }
            }

            "goldCoinsIncrease" -> {
                val getGoldResponse = json as GoldCoinsIncreaseResponse
                val response = getGoldResponse.data
                if (response != null) {
                    welfareModel.loadWalletSummary()
                    welfareModel.loadTaskList()
                    EventBus.getDefault().post(BlankModel())
                }
            }

            "signUp" -> {
                val response = json as SignUpResponse
                val dataList = response.data
                // Only the first sign-up entry is used: a ggcard opens GuaGuaDialog, and otherwise
                // the sign-in popup opens and today's coin count is updated.
                if (!dataList.isNullOrEmpty()) {
                    val ggcard = dataList[0].ggcard
                    if (ggcard != null) {
                        welfareDialog = GuaGuaDialog(dataList[0], ggcard, "WelfareActivity")
                        // The cast requires mContext to be an AppCompatActivity; the dialog is
                        // kept in welfareDialog.
                        welfareDialog!!.showDialog((mContext as AppCompatActivity).supportFragmentManager)
                    } else {
                        val signInPopupWindow = WelfareSignInPopupWindow(mContext, dataList[0])
                        signInPopupWindow.showAsDropDown(mDataBinding.ivBack.rootView)
                        val signupBean = dataList[0].signup
                        if (signupBean != null) {
                            val todayCoin = signupBean.today_coin
                            mDataBinding.tvTodayGoldNum.text = todayCoin.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the refresh spinner for any response passed to onNext, in addition to the base
     * handling.
     */
    override fun onNext(json: ApiResponse) {
        super.onNext(json)
        mDataBinding.refreshLayout.finishRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.unregisterEventBus(this)
    }

    /**
     * Reloads the wallet and tasks whenever a ResultCode event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: ResultCode) {
        welfareModel.loadWalletSummary()
        welfareModel.loadTaskList()
    }

    /**
     * Must run before any response or event arrives, since it creates both adapters and
     * signInPopupWindow; it also starts the first wallet, task and sign-up requests.
     */
    fun initViews() {
        PrefsUtil.getInt2("APP_CONFIGURATION",0)
        // Subscribers are registered here and unregistered in onDestroy.
        CommonUtils.registerEventBus(this)
        val linearLayoutManager2 = LinearLayoutManager(mContext)
        taskListAdapter1 = TaskAdapter(mContext, this)
        mDataBinding.rvTask1.adapter = taskListAdapter1
        mDataBinding.rvTask1.layoutManager = linearLayoutManager2
        val linearLayoutManager3 = LinearLayoutManager(mContext)
        taskListAdapter2 = TaskAdapter(mContext, this)
        mDataBinding.rvTask2.adapter = taskListAdapter2
        mDataBinding.rvTask2.layoutManager = linearLayoutManager3

        // Only this instance, built with the true flag, is kept and used by the "getTaskCoin"
        // branch.
        signInPopupWindow = SignInPopupWindow(mContext, true)
        SignInPopupWindow(mContext, false)
        SignInPopupWindow(mContext, true)
        welfareModel.loadWalletSummary()
        welfareModel.loadTaskList()
        welfareModel.signUp()
        // Pull-to-refresh reloads the wallet and tasks but not sign-up; the spinner stops in the
        // "getTaskList" branch or in onNext.
        mDataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                welfareModel.loadWalletSummary()
                welfareModel.loadTaskList()
            }

        })
        AnalyticsTracker.onEvent("fulizhognxin")
    }

    /**
     * Stores the amount before the request so the reward popup shows it when "getTaskCoin"
     * succeeds.
     */
    fun setTaskParams(taskType: Int, amount: Int, title: String) {
        coinAmount = amount
        welfareModel.fetchTaskCoin(taskType)
        currentTitle = title
    }

    /**
     * Opens a new sign-in popup for each SignUpHolder event, separate from the one kept in
     * signInPopupWindow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWelfareSignInEvent(welfareSignInEvent: SignUpHolder) {
        val data = welfareSignInEvent.signUpData
        val signInPopupWindow = WelfareSignInPopupWindow(mContext, data)
        signInPopupWindow.showAsDropDown(mDataBinding.ivBack.rootView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetCoinEvent(getCoinEvent: BlankModel) {
        welfareModel.loadWalletSummary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawalEvent(withdrawalEvent: EmptyHolder) {
        welfareModel.loadWalletSummary()
        welfareModel.loadTaskList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskFinishEvent(taskFinishEvent: HintModel) {
        // The wallet reloads at once, and the task list reloads 500 ms later in a new main-thread
        // coroutine.
        welfareModel.loadWalletSummary()
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            welfareModel.loadTaskList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignInEvent(signInEvent: SignInModel) {
        welfareModel.loadWalletSummary()
        val signIn = signInEvent.signIn
        if (signIn != null) {
            val days = signIn.days
            val signupListList = signIn.signup_list
            val isSigned = signIn.is_signed
            // Shows the calendar only when today is not yet signed; days is 1-based, so days = 3
            // marks entry 2 as today.
            if (!isSigned) {
                if (!signupListList.isNullOrEmpty()) {
                    signupListList[days - 1].isToday = true
                    val signupList = ArrayList<SignInResponse.SignInBean.SignupListDTO>()
                    // Copies entries 0 through 6, so the calendar receives the first seven days
                    // whatever the full list length.
                    for (i in 0..6) {
                        signupList.add(signupListList[i])
                    }
                    val signInCalendarPopupWindow =
                        SignInCalendarPopupWindow(mContext, signupList)
                    signInCalendarPopupWindow.showAsDropDown(mDataBinding.refreshLayout)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenCardEvent(openCardEvent: CountHolder) {
        // Adds the event value to the number shown in today's coin text; for example, a shown
        // "120" with a value of 30 becomes "150". toInt throws if the text is not a plain integer.
        val todayCoin = openCardEvent.value
        val todayCountViewContent = mDataBinding.tvTodayGoldNum.text.toString()
        val totalCount = todayCountViewContent.toInt() + todayCoin
        mDataBinding.tvTodayGoldNum.text = totalCount.toString()
    }

    fun handleAdClick(adPosition: Int) {
        // Refreshes adAppId and videoSlotId from the ad managers on every click so the load
        // functions use current values, then shows the progress popup.
        val adLoadStatus = RewardAdManager.loadStatus
        adAppId = RewardAdManager.adUnitName
        videoSlotId = RewardVideoManager.channel
        LoadProgressPopupWindow.popupWindow?.showAsDropDown(mDataBinding.rvTask2.rootView)
        // Status 3 uses only loadPangolinVideo, 2 uses only loadRewardVideo, and 1 alternates
        // between them. Any other status loads no ad and closes the progress popup.
        when (adLoadStatus) {
            3 -> {
                if (adAppId.isNotEmpty()) {
                    loadPangolinVideo(adPosition)
                } else {
                    LoadProgressPopupWindow.popupWindow?.dismiss()
                }
            }

            1 -> {
                // alternate between the two ad sources on each click
                val aBoolean = PrefsUtil.getBoolean2("SHUFFLING_AD", false)
                PrefsUtil.putValue("SHUFFLING_AD", !aBoolean)
                if (aBoolean) {
                    if (adAppId.isNotEmpty()) {
                        loadPangolinVideo(adPosition)
                    } else {
                        LoadProgressPopupWindow.popupWindow?.dismiss()
                    }
                } else {
                    loadRewardVideo(adPosition)
                }
            }

            2 -> {
                loadRewardVideo(adPosition)
            }

            else -> LoadProgressPopupWindow.popupWindow?.dismiss()
        }
    }

    fun showGgcardDialog(ggcard: SignUpResponse.DataDTO.GgcardDTO) {
        // Opens the card dialog with no sign-up entry, using the same "WelfareActivity" tag as the
        // sign-up branch.
        val dialog = GuaGuaDialog(null, ggcard, "WelfareActivity")
        dialog.showDialog((mContext as AppCompatActivity).supportFragmentManager)
    }

    fun loadRewardVideo(adPosition: Int) {
        // The first callback shows the ad held in rewardVideo; the second waits 300 ms and then
        // claims the reward; the third does nothing.
        rewardVideo = RewardVideoManager.loadRewardVideo(
            mContext, videoSlotId,
            { RewardVideoManager.showRewardVideo(rewardVideo, mContext) },
            {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(300)
                    reportVideoAd(adPosition)
                }
            }, {})
    }

    fun loadPangolinVideo(adPosition: Int) {
        // initAdNative runs before every load; the first callback waits 300 ms and claims the
        // reward, and the second does nothing.
        RewardAdManager.initAdNative(mContext)
        RewardAdManager.loadRewardVideo(
            mContext,
            adAppId,
            {

                CoroutineScope(Dispatchers.Main).launch {
                    delay(300)
                    reportVideoAd(adPosition)
                }
            }, {})
    }

    fun reportVideoAd(reward: Int) {
        // Claims the video reward through the presenter, passing videoPosition, the type "video"
        // and the ad position received as reward.
        welfareModel.claimCoins(videoPosition, "video", reward)
    }
}
