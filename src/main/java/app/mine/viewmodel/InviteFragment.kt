/*
 * Drives the invite screen. initViews sets up two RecyclerView adapters and the rule and
 * invite-code popups, and shows the user's invite code. requestTaskCoin then asks InviteApi for
 * the invite list, and the reply fills both lists. Replies come back through onSuccess keyed by
 * responseName, and a "getTaskCoin" reply starts a fresh list load, so claiming a reward refreshes
 * the lists. initViews must run before any reply arrives, because onSuccess uses the lateinit
 * adapters.
 */
package app.mine.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.InviteBinding
import app.widget.ConfirmDialog
import app.adapter.InviteMissionAdapter
import app.adapter.InvitedFriendsAdapter
import app.mine.popup.InvitationPopup
import app.ellatix.net.presenter.InviteApi
import app.privacy.dialog.InviteDialog
import app.util2.CommonUtils
import app.util2.PrefsUtil
import app.util2.ToastUtil
import com.tool.ellatix.mine.api.bean.InviteFriendsResponse

class InviteFragment : BaseViewModel<InviteBinding>() {
    private val presenter = InviteApi(this)
    private lateinit var mMyRewardAdapter: InviteMissionAdapter
    private lateinit var mSuccessfullyInvitedAdapter: InvitedFriendsAdapter
    private lateinit var mCommonPopupWindow: ConfirmDialog
    private lateinit var mInvitationPopupWindow: InvitationPopup
    private var shareDialog: InviteDialog? = null

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "getTaskCoin" -> requestTaskCoin()
            "inviteList" -> {
                (json as InviteFriendsResponse).data?.let {
                    if (!it.missions.isNullOrEmpty()) {
                        // An empty or missing list leaves the adapter's earlier items in place.
                        mMyRewardAdapter.setItems(it.missions!!)
                    }
                    if (!it.invites.isNullOrEmpty()) {
                        mSuccessfullyInvitedAdapter.setItems(it.invites!!)
                    }
                    // Replaces the default rule text from initViews with the server's intro for
                    // later showRulePopup calls.
                    mCommonPopupWindow = ConfirmDialog(mContext, "邀请规则", it.intro, false) {}
                }
            }
            "fillInviteCode" -> ToastUtil.showShortToast(json.msg)
        }
    }

    fun onCodeFilled(code: Int) {
        // The reply reaches onSuccess as "getTaskCoin", which reloads the invite list.
        presenter.getTaskCoin(code)
    }

    fun initViews() {
        mCommonPopupWindow = ConfirmDialog(
            mContext, "邀请规则",
            "1.成功邀请好友，即可领取奖励对应奖励；\n2.每个用户可以邀请30个好友；" +
                    "3.被邀请者通过邀请链接后者应用商店搜索下载App，注册登录成功后，填写" +
                    "邀请人的邀请码，即算邀请成功；\n4.被邀请者只能有一次输入邀请码的机会；" +
                    "被邀请者和邀请者不能互相填写对方邀请码；\n5.在法律法规允许的范围内，记账多多" +
                    "对本次活动拥有解释权，如有疑问，请联系客服QQ：123456789。", false
        ) {}

        val userId = PrefsUtil.getString2("USER_ID")
        // The stored id is shown in hex, so "255" gives "ff" and the label reads "JZXXff"; a
        // missing id gives "JZXX0".
        val hexString = Integer.toHexString(userId?.toInt() ?: 0)
        mDataBinding.tvCode2.text = "JZXX$hexString"
        mInvitationPopupWindow = InvitationPopup(mContext) {
            // The code typed into the popup goes to the server, and the reply only shows its
            // message.
            presenter.fillInviteCode(it)
        }
        mMyRewardAdapter = InviteMissionAdapter(mContext, this)
        mDataBinding.rvReward.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mMyRewardAdapter
        }
        mSuccessfullyInvitedAdapter = InvitedFriendsAdapter(mContext)
        mDataBinding.rvInvite.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mSuccessfullyInvitedAdapter
        }
    }

    fun requestTaskCoin() {
        presenter.loadInviteList()
    }

    fun showRulePopup() {
        // Both popups anchor to the root view of the reward list, not to the list itself.
        mCommonPopupWindow.showAsDropDown(mDataBinding.rvReward.rootView)
    }

    fun showInvitationPopup() {
        mInvitationPopupWindow.showAsDropDown(mDataBinding.rvReward.rootView)
    }

    fun shareInviteCode() {
        val inviteCode = mDataBinding.tvCode2.text.toString()
        CommonUtils.copyToClipboard(
            mContext,
            "欢迎使用记账多多 http://app.example 我的邀请码：$inviteCode"
        )
        // The dialog is built once with the first code and reused on later shares.
        if (shareDialog == null) shareDialog = InviteDialog(inviteCode)
        shareDialog?.showDialog((mContext as AppCompatActivity).supportFragmentManager)
    }
}
