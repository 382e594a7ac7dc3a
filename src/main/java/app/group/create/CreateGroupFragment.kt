/*
 * Checks the group name typed into the bound form, asks GroupPresenter to create the group, and
 * handles the "createGroup" reply that the presenter routes back into onSuccess. On success, the
 * new group id is posted on EventBus, the book management screen opens for that group, and the
 * hosting Activity closes.
 */
package app.group.create

import android.app.Activity
import android.content.Intent
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.BaseGroupCreateBinding
import app.presenter.GroupPresenter
import app.util.ConstantHolder
import app.util2.ToastUtil
import com.tool.ellatix.R
import com.tool.ellatix.many_record.api.bean.CreateGroupResponse
import com.tool.ellatix.mine.ui.BooksManagementActivity
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

class CreateGroupFragment: BaseViewModel<BaseGroupCreateBinding>() {

    /**
     * The presenter is built with this object as its callback, so its replies arrive in onSuccess
     * tagged by responseName.
     */
    private val presenter = GroupPresenter(this)

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "createGroup" -> {
                val response = json as CreateGroupResponse
                // A code of 102 only shows the server message and does nothing else.
                if (response.code == 102) {
                    ToastUtil.showShortToast(response.msg)
                } else {
                    // A null data or group_id does nothing and shows no message.
                    response.data?.group_id?.let {
                        MobclickAgent.onEvent(mContext, "Um_Event_GroupSuccess")
                        EventBus.getDefault().post(ConstantHolder(it))
                        val intent = Intent(mContext, BooksManagementActivity::class.java)
                        intent.putExtra("IS_MANY_PEOPLE", true)
                        intent.putExtra("GROUP_ID", it)
                        mContext.startActivity(intent)
                        ToastUtil.showShortToast("创建完成")
                        (mContext as Activity).finish()
                    }
                }
            }
        }
    }

    fun submitGroupName() {
        val groupName = mDataBinding.etGroupName.text.toString()
        // Only the empty string is rejected, so a name made of spaces is still sent.
        if (groupName.isEmpty()) {
            ToastUtil.showShortToast(mContext.getString(R.string.many_record_input_group_name))
            return
        }
        presenter.createGroup(groupName)
    }

    fun onReady() {

    }
}
