/*
 * Backs the profile screen. initSwitches restores the fast-recording and welfare switches from
 * PrefsUtil, attaches their listeners, registers this object on EventBus and requests user info.
 * onSuccess then fills the header, counters, welfare entries and VIP data from the "getUserInfo"
 * response. The EventBus subscribers reload user info on ResultCode or TransactionItem, refresh
 * the name, ID and avatar from prefs or an uploaded URL, and reset the header and close the screen
 * on StatusInfo. initSwitches must run first, since onDestroy undoes the registration it makes.
 */
package app.mine.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.SettingsBinding
import app.ellatix.net.presenter.UserInfoApi
import app.mine.fragment.MineFragment
import app.model.holder.CategoryItem
import app.model.holder.FilterOption
import app.model.holder.ResultCode
import app.model.holder.StatusInfo
import app.model.holder.TagItem
import app.model.holder.TransactionItem
import app.model.holder.UrlHolder
import app.util2.CommonUtils
import app.util2.PrefsUtil
import app.util2.ToastUtil
import com.bumptech.glide.Glide
import com.suke.widget.SwitchButton
import com.tool.ellatix.MyApp
import com.tool.ellatix.R
import com.tool.ellatix.mine.api.bean.UserInfoResponse
import com.tool.ellatix.mine.ui.VipActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineViewModel : BaseViewModel<SettingsBinding>() {

    /**
     * Loads user info and sends welfare switch changes; it is created with this view model as its
     * argument.
     */
    private val presenter = UserInfoApi(this)

    override fun onSuccess(response: ApiResponse) {
        super.onSuccess(response)
        when (response.responseName) {
            "getUserInfo" -> {
                // Ends the pull-to-refresh before parsing, so the spinner stops even when data is
                // null and nothing else gets updated.
                dataBinding.refreshLayout.finishRefresh()
                val userInfoResponse = response as UserInfoResponse
                // Inside apply, the bare names below such as cover, nickname, the counts,
                // reward_switch and the vip fields refer to the response data.
                userInfoResponse.data?.apply {
                    Glide.with(MyApp.getInstance()).load(cover).into(dataBinding.avatarImage)
                    dataBinding.tvName.text = nickname
                    dataBinding.tvContinuousSignInNum.text = sign_up_days.toString()
                    dataBinding.tvRecordDayNum.text = bill_days.toString()
                    dataBinding.tvRecordNum.text = bill_count.toString()
                    // Only the value 1 turns welfare on; any other value, including 0, hides the
                    // entries.
                    val welfareOn = reward_switch == 1
                    // Every user-info load shows or hides the welfare entries by the server's
                    // reward_switch, stores it as WELFARE_SWITCH and posts TagItem so other
                    // subscribers re-read it.
                    CommonUtils.setVisible(dataBinding.clWallet, welfareOn)
                    CommonUtils.setVisible(dataBinding.clGuaguale, welfareOn)
                    CommonUtils.setVisible(dataBinding.clSigninIcon, welfareOn)
                    CommonUtils.setVisible(dataBinding.clInvitationIcon, welfareOn)
                    PrefsUtil.putValue("WELFARE_SWITCH", welfareOn)
                    EventBus.getDefault().post(TagItem())
                    // Keeps the expiry on the view model so openVip can pass it on, and in prefs
                    // so initSwitches can restore it later.
                    vipExpires = vip_expires
                    PrefsUtil.putValue("VIP_EXPIRES", vipExpires)
                    PrefsUtil.putValue("VIP_LEVEL", vip_level)
                    // Posted after the VIP values are written, so subscribers that read them get
                    // the new ones.
                    EventBus.getDefault().post(CategoryItem())
                }
            }
        }
    }

    override fun onNext(response: ApiResponse) {
        super.onNext(response)
        // Stops the refresh spinner in this callback as well as in the getUserInfo branch.
        dataBinding.refreshLayout.finishRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the fragment's visibility flag and undoes the EventBus registration made in
        // initSwitches.
        MineFragment.getInstance().isUserVisible = false
        CommonUtils.unregisterEventBus(this@MineViewModel)
    }

    fun initSwitches() {
        val fastRecordingSwitch = PrefsUtil.getBoolean2("FAST_RECORDING_SWITCH", false)
        val welfareSwitch = PrefsUtil.getBoolean2("WELFARE_SWITCH", false)
        // The switches are set before their listeners are attached, so restoring the stored values
        // writes no prefs, calls no modifyInformation and sends no analytics.
        dataBinding.sbFastRecording.setChecked(fastRecordingSwitch)
        dataBinding.sbWelfareSwitch.setChecked(welfareSwitch)
        // Only the off state is applied here. When the stored value is on, the entries keep their
        // current visibility until getUserInfo sets it.
        if (!welfareSwitch) {
            // 在需要隐藏的地方调用
            CommonUtils.setVisible(dataBinding.clWallet, false)
            CommonUtils.setVisible(dataBinding.clGuaguale, false)
            CommonUtils.setVisible(dataBinding.clSigninIcon, false)
            CommonUtils.setVisible(dataBinding.clInvitationIcon, false)
        }
        dataBinding.sbFastRecording.setOnCheckedChangeListener(FastRecordingSwitchListener)
        // A user toggle first updates the local pref and notifies subscribers. It then sends "1"
        // or "0" to the server and applies the same visibility that getUserInfo would.
        dataBinding.sbWelfareSwitch.setOnCheckedChangeListener { _, isChecked ->
            PrefsUtil.putValue("WELFARE_SWITCH", isChecked)
            EventBus.getDefault().post(TagItem())
            val reward_switch = if (isChecked) "1" else "0"
            presenter.modifyInformation(reward_switch)
            CommonUtils.setVisible(dataBinding.clWallet, isChecked)
            CommonUtils.setVisible(dataBinding.clGuaguale, isChecked)
            CommonUtils.setVisible(dataBinding.clSigninIcon, isChecked)
            CommonUtils.setVisible(dataBinding.clInvitationIcon, isChecked)
            val map = HashMap<String?, String?>()
            map["fulianniu"] = reward_switch
            AnalyticsTracker.onEventWithParams("fulianniu", map)
        }
        // Registration lets the @Subscribe methods below receive events; it is paired with the
        // unregister in onDestroy.
        CommonUtils.registerEventBus(this@MineViewModel)
        presenter.loadUserInfo()
        // Each pull starts a new load; onSuccess or onNext ends the refresh.
        dataBinding.refreshLayout.setOnRefreshListener {
            presenter.loadUserInfo()
        }
        // Falls back to an empty string when nothing is stored, which makes openVip leave out the
        // VIP_TIME extra. A later getUserInfo overwrites it.
        vipExpires = PrefsUtil.getString2("VIP_EXPIRES") ?: ""
    }

    /**
     * Stateless singleton that only saves the switch state; this switch triggers no server call
     * and no analytics.
     */
    object FastRecordingSwitchListener : SwitchButton.OnCheckedChangeListener {
        override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
            PrefsUtil.putValue("FAST_RECORDING_SWITCH", isChecked)
        }
    }

    /**
     * LoginViewModel posts ResultCode after a login and after addBill, so the profile is reloaded
     * at those points.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: ResultCode) {
        presenter.loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyInformationEvent(modifyInformationEvent: FilterOption) {
        // Reads back the keys that LoginViewModel saves, so it shows whatever is stored rather
        // than anything carried in the event.
        dataBinding.tvName.text = PrefsUtil.getString2("USER_NICKNAME")
        dataBinding.tvID.text = "ID: ${PrefsUtil.getString2("USER_ID")}"
        Glide.with(MyApp.getInstance()).load(PrefsUtil.getString2("USER_COVER"))
            .into(dataBinding.avatarImage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadImgEvent(uploadImgEvent: UrlHolder) {
        // Shows the uploaded image URL directly without storing it.
        Glide.with(MyApp.getInstance()).load(uploadImgEvent.url).into(dataBinding.avatarImage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipBuyEvent(vipBuyEvent: TransactionItem) {
        // A TransactionItem event reloads user info, and that reload refreshes the stored VIP
        // expiry and level.
        presenter.loadUserInfo()
    }

    /**
     * Empty means no known expiry. initSwitches sets it from prefs, and each getUserInfo response
     * sets it again.
     */
    var vipExpires = ""

    fun openVip() {
        val map = HashMap<String?, String?>()
        map["viptanchuang"] = "6"
        AnalyticsTracker.onEventWithParams("viptanchuang", map)
        val intent = Intent(context, VipActivity::class.java)
        // The extra is added only when the expiry is non-empty, so VipActivity gets no VIP_TIME
        // when none is known.
        if (vipExpires.isNotEmpty()) {
            intent.putExtra("VIP_TIME", vipExpires)
        }
        context.startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyInformationEvent(modifyInformationEvent: StatusInfo) {
        dataBinding.apply {
            tvName.text = "记账多多"
            tvContinuousSignInNum.text = "0"
            tvRecordDayNum.text = "0"
            tvRecordNum.text = "0"
            tvID.text = "ID:"
            avatarImage.setImageResource(R.mipmap.app_logo)
        }
        (context as Activity).finish()
    }

    fun openAppStore() {
        // When no app can handle the market URI, startActivity throws, and the catch shows a toast
        // instead of letting the exception escape.
        try {
            val uri = "market://details?id=${context.packageName}"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(uri))
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showShortToast("您的手机没有安装Android应用市场")
            e.printStackTrace()
        }
    }
}
