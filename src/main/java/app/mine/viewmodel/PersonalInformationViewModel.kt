/*
 * Shows and edits the signed-in user's profile, with cached values in PrefsUtil as the local copy.
 * initView loads those values into fields and labels, registers for EventBus and builds the
 * confirm dialogs and edit popups; the show methods do nothing until it has run. Nickname and
 * gender edits send all four profile fields through modifyInformation, and onSuccess, keyed by
 * responseName, writes confirmed values back to prefs and labels and posts events. The avatar path
 * runs from openImagePicker through handleMediaResult and uploadAvatar to the "uploadImg"
 * response. Logout and account deletion clear the stored user keys and close the screen.
 */
package app.mine.viewmodel

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tool.ellatix.MyApp
import com.tool.ellatix.R
import app.base.ApiResponse
import app.base.BaseViewModel
import app.model.HintModel
import app.databinding.PersonalInfoBaseBinding
import com.tool.ellatix.detail.api.bean.UploadImgResponse
import app.widget.ConfirmDialog
import app.model.holder.FilterOption
import app.model.holder.StatusInfo
import app.model.holder.UrlHolder
import app.ellatix.net.presenter.UserPresenter
import app.mine.popup.GenderSelectPopup
import app.mine.popup.ModifyInfoPopupWindow
import com.tool.ellatix.mine.ui.LoginActivity
import app.util2.CommonUtils
import app.util2.GlideImageLoader
import app.util2.PrefsUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class PersonalInformationViewModel : BaseViewModel<PersonalInfoBaseBinding>() {
    private var nicknameDialog: ModifyInfoPopupWindow? = null
    private var genderPopup: GenderSelectPopup? = null
    var exitLoginDialog: ConfirmDialog? = null
    var logoutUserDialog: ConfirmDialog? = null
    private val logTag = "PersonalInformationViewModel"
    /**
     * Expected to be 0, 1 or 2, each mapped to a label text; any other value leaves the gender
     * label as it was.
     */
    private var gender = 0
    /**
     * The response names matched in onSuccess correspond to the calls made on this presenter here.
     */
    private val repository = UserPresenter(this)
    /**
     * These three fields and gender form the full profile; every modifyInformation call sends all
     * four, so a single edit resends the others unchanged.
     */
    private var avatarUrl = ""
    private var phone = ""
    private var nickname = ""
    fun initView() {
        CommonUtils.registerEventBus(this)
        // Confirming triggers logout, whose response goes through the shared "logout"/"logoutUser"
        // branch in onSuccess.
        exitLoginDialog = ConfirmDialog(context, context.getString(R.string.mine_exit_login), "是否退出当前账号？", true) { repository.logout() }
        logoutUserDialog = ConfirmDialog(context, context.getString(R.string.mine_logout_user), "注销账户将会删除您账户上所有数据，包含个人信息、账单、金币、记账数据等。请慎重考虑此功能！仍要注销账号？", true){ repository.logoutUser() }
        nicknameDialog = ModifyInfoPopupWindow(context, "修改昵称") {
            // The field changes before the request returns, so if the request fails this nickname
            // is still sent by the next gender edit, though prefs are only written on success.
            nickname = it
            repository.modifyInformation(nickname, avatarUrl, phone, gender)
        }
        genderPopup = GenderSelectPopup(context) {
            gender = it
            repository.modifyInformation(nickname, avatarUrl, phone, gender)
        }
        // A missing key becomes an empty string, and gender falls back to 0.
        nickname = PrefsUtil.getString2("USER_NICKNAME")?:""
        gender = PrefsUtil.getInt2("USER_GENDER", 0)
        phone = PrefsUtil.getString2("USER_PHONE")?:""
        avatarUrl = PrefsUtil.getString2("USER_COVER")?:""
        // An empty cached nickname skips the whole block. The labels then keep their layout text,
        // while gender, phone and avatarUrl still hold the cached values a later modifyInformation sends.
        if (nickname.isNotEmpty()) {
            dataBinding.tvPersonalInformationContent1.text = PrefsUtil.getString2("USER_ID")
            dataBinding.tvPersonalInformationContent2.text = nickname
            gender = PrefsUtil.getInt2("USER_GENDER", 0)
            when (gender) {
                0 -> dataBinding.tvPersonalInformationContent3.text = "无"
                1 -> dataBinding.tvPersonalInformationContent3.text = "男"
                2 -> dataBinding.tvPersonalInformationContent3.text = "女"
            }
            // The arrow is shown only while no WeChat value is stored; the bound case leaves its
            // visibility as the layout sets it.
            if (PrefsUtil.getString2("USER_WX").isNullOrEmpty()) {
                dataBinding.ivPersonalInformationArrow4.visibility = View.VISIBLE
                dataBinding.tvPersonalInformationContent4.text = "未绑定"
            } else {
                dataBinding.tvPersonalInformationContent4.text = "已绑定"
            }
            phone = PrefsUtil.getString2("USER_PHONE")?:""
            if (phone.isEmpty()) {
                dataBinding.tvPersonalInformationContent5.text = "未绑定"
            } else {
                dataBinding.tvPersonalInformationContent5.text = phone
                // Once a phone is present the arrow is hidden; nothing here makes it visible
                // again.
                dataBinding.ivPersonalInformationArrow5.visibility = View.INVISIBLE
            }
            avatarUrl = PrefsUtil.getString2("USER_COVER")?:""
            Glide.with(MyApp.getInstance()).load(avatarUrl).into(dataBinding.ivPersonalInformationAvatar)
        }
    }

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        // Response names not listed fall through after the base handling with no effect here.
        when (json.responseName) {
            "uploadImg" -> {
                json as UploadImgResponse
                val url = json.data?.url
                // A null or empty URL leaves the stored avatar, the image and avatarUrl untouched.
                if (!url.isNullOrEmpty()) {
                    PrefsUtil.putValue("USER_COVER", url)
                    Glide.with(MyApp.getInstance()).load(url).into(dataBinding.ivPersonalInformationAvatar)
                    avatarUrl = url
                    // Other EventBus subscribers receive the new URL through UrlHolder.
                    EventBus.getDefault().post(UrlHolder(url))
                }
            }
            "logout", "logoutUser" -> {
                // LoginActivity is started first, the stored user keys are reset to "" or 0, and
                // then this Activity is finished.
                context.startActivity(Intent(context, LoginActivity::class.java))
                PrefsUtil.putValue("USER_TOKEN", "")
                PrefsUtil.putValue("USER_ID", "")
                PrefsUtil.putValue("CREATE_TIME", "")
                PrefsUtil.putValue("USER_NICKNAME", "")
                PrefsUtil.putValue("USER_PHONE", "")
                PrefsUtil.putValue("USER_COVER", "")
                PrefsUtil.putValue("USER_GENDER", 0)
                PrefsUtil.putValue("USER_WX", "")
                PrefsUtil.putValue("VIP_EXPIRES", "")
                PrefsUtil.putValue("VIP_LEVEL", 0)
                EventBus.getDefault().post(StatusInfo())
                (context as Activity).finish()
            }
            "modifyInformation" -> {
                // Prefs are written only here, after the server accepts the edit; a gender pick of
                // 2, for example, is stored and then selects the third label text.
                PrefsUtil.putValue("USER_NICKNAME", nickname)
                PrefsUtil.putValue("USER_GENDER", gender)
                when (gender) {
                    0 -> dataBinding.tvPersonalInformationContent3.text = "无"
                    1 -> dataBinding.tvPersonalInformationContent3.text = "男"
                    2 -> dataBinding.tvPersonalInformationContent3.text = "女"
                }
                dataBinding.tvPersonalInformationContent2.text = nickname
                EventBus.getDefault().post(FilterOption())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in initView, so this instance stops receiving HintModel
        // events.
        CommonUtils.unregisterEventBus(this)
    }

    /**
     * MAIN thread is needed because the handler writes to views. A HintModel (WeChat or phone
     * bound) marks the WeChat row bound, as initView does, once USER_WX is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskFinishEvent(taskFinishEvent: HintModel) {
        // Nothing changes until a WeChat value has been stored.
        if (PrefsUtil.getString2("USER_WX").isNullOrEmpty()) return
        dataBinding.tvPersonalInformationContent4.text = "已绑定"
        dataBinding.ivPersonalInformationArrow4.visibility = View.INVISIBLE
    }

    fun showNicknamePopup() {
        // Every popup and dialog is anchored to the window's root view, reached through this
        // label.
        nicknameDialog?.showAsDropDown(dataBinding.tvPersonalInformationContent4.rootView)
    }

    fun showGenderPopup() {
        genderPopup?.showAsDropDown(dataBinding.tvPersonalInformationContent4.rootView)
    }

    fun showExitLoginDialog() {
        exitLoginDialog?.showAsDropDown(dataBinding.tvPersonalInformationContent4.rootView)
    }

    fun showLogoutUserDialog() {
        logoutUserDialog?.showAsDropDown(dataBinding.tvPersonalInformationContent4.rootView)
    }

    /**
     * Re-reads the stored phone and applies the same label and arrow rules as initView.
     */
    fun refreshPhone() {
        phone = PrefsUtil.getString2("USER_PHONE")?:""
        if (phone.isEmpty()) {
            dataBinding.tvPersonalInformationContent5.text = "未绑定"
        } else {
            dataBinding.tvPersonalInformationContent5.text = phone
            dataBinding.ivPersonalInformationArrow5.visibility = View.INVISIBLE
        }
    }

    fun handleMediaResult(data: Intent) {
        // Each selected item is logged and uploaded; openImagePicker limits selection to one, so
        // normally one upload runs.
        val result = PictureSelector.obtainMultipleResult(data)
        for (media in result) {
            Log.i(logTag, "是否压缩:${media.isCompressed}")
            Log.i(logTag, "压缩:" + media.compressPath)
            Log.i(logTag, "原图:" + media.path)
            Log.i(logTag, "绝对路径:" + media.realPath)
            Log.i(logTag, "是否裁剪:${media.isCut}")
            Log.i(logTag, "裁剪:" + media.cutPath)
            Log.i(logTag, "是否开启原图:${media.isOriginal}")
            Log.i(logTag, "原图路径:" + media.originalPath)
            Log.i(logTag, "Android Q 特有Path:" + media.androidQToPath)
            Log.i(logTag, "宽高: " + media.width + "x" + media.height)
            Log.i(logTag, "Size: " + media.size)
            // Uses the compressed path, which is available because openImagePicker turns
            // compression on.
            uploadAvatar(File(media.compressPath))
        }
    }

    fun uploadAvatar(file: File) {
        repository.uploadImg(file)
    }

    /**
     * Returns the value last loaded by initView or refreshPhone, or "" if neither found one.
     */
    fun getPhone() = phone

    fun openImagePicker() {
        val model = PictureSelector.create(context as Activity).openGallery(PictureMimeType.ofImage())
        model.maxSelectNum(1)
        model.isCompress(true)
        model.imageEngine(GlideImageLoader.getInstance())
        // Request code 188 is what the host's result handling must match before it passes the
        // Intent to handleMediaResult.
        model.forResult(188)
    }
}
