/*
 * Shows an invitation dialog that either shares text containing an invite code or closes. The
 * secondary constructor stores the code in the arguments, and the inviteCode getter reads it back
 * each time the share row is tapped. onCreateDialog inflates the layout once, builds the centred
 * AlertDialog through createDialog and attaches anonymous listeners to the close image and share
 * row. show refuses to add an instance that is already added, visible or being removed. Otherwise
 * it queues a removal before the add.
 */
package app.privacy.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util2.CommonUtils
import app.util2.Logger
import com.tool.ellatix.R

/**
 * 邀请对话框
 */
class InviteDialog() : DialogFragment(){
    // The code is kept in the arguments, so the dialog that the system re-creates has it too.
    constructor(inviteCode: String) : this() {
        arguments = Bundle().apply { putString("inviteCode", inviteCode) }
    }
    /**
     * Read through requireArguments at tap time, so it throws if the dialog was built with the
     * no-argument constructor.
     */
    private val inviteCode get() = requireArguments().getString("inviteCode")
    private val tag = "InviteDialog"
    private var dialog: AlertDialog? = null
    private var needsCreate = true
    private var dialogView: View? = null
    /**
     * Host activity, set in onCreateDialog before the view is inflated.
     */
    private var context: Context? = null

    private var viewCache: HashMap<Any, Any>? = null


    /**
     * 显示对话框
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, "CommentDialogFragment")
    }


    /**
     * 绑定视图
     */
    private fun bindViews() {
        //关闭
        val closeImage = dialogView!!.findViewById<ImageView>(R.id.ivClose)
        // Both ids must exist in the layout. Otherwise findViewById yields null and setting the
        // listener throws.
        val linWx = dialogView!!.findViewById<LinearLayout>(R.id.linWx)
        closeImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only dismisses, and no analytics event is sent here.
                dismiss()
            }
        })
        linWx.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Joins fixed text, "我的邀请码：" and the code into one string and hands it to
                // CommonUtils.shareTextToWeixin. The dialog stays open afterwards.
                CommonUtils.shareTextToWeixin( "欢迎使用记账多多" + " http://invite.example " + "我的邀请码：" + inviteCode )
            }
        })
    }

    /**
     * 是否使用底部对话框布局
     */
    fun useBottomLayout(): Boolean {
        // Always false, so onStart leaves the window centred.
        return false
    }


    /**
     * 创建对话框
     * @param context Context
     * @param dialogView View
     * @return AlertDialog
     */
    fun createDialog(context: Context, dialogView: View): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.run {
            // setCanceledOnTouchOutside(false) and the background apply only when a window exists.
            // The back key still dismisses, because the fragment stays cancelable by default.
            if (null != this.window) {
                this.window!!.setGravity(Gravity.CENTER)
                this.setCanceledOnTouchOutside(false)
                this.window!!.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                this.window!!.decorView.setPadding(0, 0, 0, 0)
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        if (useBottomLayout()) {
            //对话框布局样式为底部的时候，设置宽充满全屏
            val window = getDialog()!!.window
            if (null != window) {
                window.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                val windowParams = window.attributes
                windowParams.gravity = Gravity.BOTTOM
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = windowParams
            }

        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflation and binding happen once per instance, and later calls reuse the dialog. The
        // cast throws if the fragment has no activity.
        if (needsCreate) {
            context = activity
            val inflater: LayoutInflater =
                LayoutInflater.from(context as Context)
            dialogView =
                inflater.inflate(R.layout.welfare_dialog_invite, null) as View
            dialog = createDialog(context as Context, dialogView!!);
            bindViews()
            needsCreate = false
        }
        return dialog!!
    }

    /**
     * 重写 先判断一下是否还存在此对话框
     * @param manager FragmentManager
     * @param tag String?
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || isVisible || isRemoving) {
            Logger.error(this.tag, "对话框还没销毁")
        } else {
            try {
                val ft = manager.beginTransaction()
                ft.remove(this)
                // commit throws once host state is saved, and the catch logs that so the add below
                // still runs.
                ft.commit()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error(this.tag, "移除出现问题：$e")
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Allows the add after state is saved. The dialog is then not restored if the activity
            // is recreated.
            transaction.commitAllowingStateLoss()
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewCache?.clear() does nothing while the map is null.
        clearViewCache()
    }
}
