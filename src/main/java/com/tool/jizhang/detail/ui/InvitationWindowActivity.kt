/*
 * Shows a group-invitation dialog opened from a deep link. onCreate removes the link prefix to get
 * the invite token. loadInvitePopUp fetches the invitation on an IO thread, then on the main
 * thread fills the inviter name, cover and hint, and stores the admin and group ids in fields. The
 * confirm button passes those ids to joinGroup. A successful join posts a SpacerModel event, shows
 * a toast and closes the dialog. Both buttons first start MainActivity when no running task has it
 * as its base activity.
 */
package com.tool.jizhang.detail.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.ApiResponse
import app.model.SpacerModel
import app.util2.ToastUtil
import app.network.api.ApiServices
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.InvitePopUpResponse
import com.tool.ellatix.detail.api.bean.JoinGroupRequest
import com.tool.ellatix.detail.ui.MainActivity
import com.umeng.analytics.MobclickAgent
import com.bumptech.glide.Glide
import io.reactivex.SingleObserver
import org.greenrobot.eventbus.EventBus

class InvitationWindowActivity : Activity(), View.OnClickListener {

    /**
     * Set from the invitation response's user.group_admin and group.group_id. Both stay 0 until
     * that response arrives, so a join sent earlier sends 0 for each.
     */
    private var adminId: Int = 0
    private var groupId: Int = 0
    /**
     * Only the invitation request's subscription is kept here, so onDestroy can dispose it.
     */
    private var invitePopUpDisposable: io.reactivex.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detail_activity_invitation_window)
        val intent = intent
        val data = intent.dataString
        // With no link data, or empty link data, no request is made and the dialog shows only its
        // layout defaults.
        if (data!=null&&data.isNotEmpty()){
            // The deep link carries the invite token after this prefix
            val d =data.replace("jzdd://ellatix/join_group?invite_token=","")
            // String replace removes the prefix wherever it appears. A link without that prefix is
            // passed whole as the token.
            loadInvitePopUp(d)
        }
        findViewById<TextView>(R.id.tvDialogCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDialogSure).setOnClickListener(this)
    }

    fun loadInvitePopUp(token : String) {
        // The request runs on the IO scheduler and results are delivered on the main thread,
        // because the callbacks touch views.
        ApiServices.getDetailApi().getInvitePopUp(token)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse>{
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    invitePopUpDisposable = d
                }

                override fun onSuccess(response: ApiResponse) {
                    response.responseName = "invitePopUp"
                    // Only code 10000 is treated as success. The response is then cast to
                    // InvitePopUpResponse, so the API must return that subtype. Any other code
                    // closes the dialog.
                    if (response.code == 10000){
                        val invitePopUpResponse = response as InvitePopUpResponse
                        invitePopUpResponse.data?.let {
                            // User and group are handled separately. A missing one leaves its
                            // views and its id unchanged.
                            it.user?.let {
                                this@InvitationWindowActivity.adminId = it.group_admin
                                this@InvitationWindowActivity.findViewById<TextView>(R.id.tvDialogName).text = it.nickname
                                Glide.with(this@InvitationWindowActivity).load(it.cover).into(this@InvitationWindowActivity.findViewById<ImageView>(R.id.ivCover))
                            }
                            it.group?.let {
                                this@InvitationWindowActivity.groupId = it.group_id
                                val name = it.name
                                this@InvitationWindowActivity.findViewById<TextView>(R.id.tvDialogHint).text = "邀请你加入《$name》群组，快和TA一起记账吧!"
                            }
                        }
                    }else{
                        this@InvitationWindowActivity.finish()
                    }
                }

                // Failures are swallowed, and the dialog stays open with whatever it already
                // shows.
                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * Builds the join request from the given ids. Code 10000 records an analytics event, notifies
     * EventBus subscribers with a SpacerModel, shows a toast and closes the dialog. Other codes
     * show the server message and keep the dialog open, so the user can press again.
     */
    fun joinGroup(admin: Int, group: Int) {
        val joinGroupRequest = JoinGroupRequest()
        joinGroupRequest.group_admin = admin
        joinGroupRequest.group_id = group
        ApiServices.getDetailApi().joinGroup(joinGroupRequest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse>{
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {

                }

                override fun onSuccess(response: ApiResponse) {
                    if (response.code == 10000){
                        MobclickAgent.onEvent(this@InvitationWindowActivity,"Um_Event_InvitationSuccess")
                        EventBus.getDefault().post(SpacerModel())
                        ToastUtil.showShortToast("加入成功")
                        this@InvitationWindowActivity.finish()
                    }else{
                        ToastUtil.showShortToast(response.msg)
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    override fun onDestroy() {
        // Disposing stops the invitation callbacks from reaching views after the activity is
        // destroyed.
        invitePopUpDisposable?.dispose()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id){
            R.id.tvDialogCancel -> {
                // When MainActivity is not the base of any running task, it is started before this
                // dialog closes, so the user ends up on the main screen.
                if (!isActivityRunning(MainActivity::class.java)){
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                }
                this.finish()
            }
            R.id.tvDialogSure -> {
                if (!isActivityRunning(MainActivity::class.java)){
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                }
                // Unlike cancel, confirm does not finish here. The dialog closes only when
                // joinGroup reports success.
                joinGroup(adminId,groupId)
            }
        }
    }

    // True when a running task has the given activity as its base activity
    fun isActivityRunning(clazz: Class<*>): Boolean {
        // If the class resolves to no activity, the result is false without querying tasks.
        // Otherwise the resolved component is compared for equality with each task's base
        // activity.
        val intent = Intent(this, clazz)
        val cn = intent.resolveActivity(packageManager)
        return cn != null && run {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // At most 10 running tasks are checked, so a match beyond them returns false.
            val runningTaskInfos = am.getRunningTasks(10)
            var flag = false
            for (taskInfo in runningTaskInfos) {
                if (taskInfo.baseActivity == cn) {
                    flag = true
                    break
                }
            }
            flag
        }
    }
}
