/*
 * Builds a centred dialog from the welfare_dialog_first_welfare layout. It has a close image and a
 * red-envelope button. showDialog or show adds the fragment to a FragmentManager. The fragment
 * then calls onCreateDialog, which inflates the layout, builds the AlertDialog through
 * createDialog and binds both images to onClick. The needsCreate flag and the dialog, dialogView
 * and context fields carry state between these steps. Both buttons dismiss the dialog and send a
 * "tixianyindao" event whose "cao_zuo" value tells which button was tapped.
 */
package app.privacy.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker
import app.util2.PrefsUtil
import app.util2.Logger
import com.tool.ellatix.R
import com.tool.ellatix.welfare.ui.WelfareLoginActivity

/**
 * 首次福利对话框
 */
class FirstWelfareDialog : DialogFragment(), View.OnClickListener {
    /**
     * Log tag for Logger. Inside show, this.tag means this field, while the bare tag is the
     * fragment-tag parameter.
     */
    private val tag = "FirstWelfareDialog"
    private var dialog: AlertDialog? = null
    private var needsCreate = true
    private var dialogView: View? = null
    /**
     * Host activity, set in onCreateDialog. It is null before that, so the intent and
     * startActivity in onClick depend on onCreateDialog having run first.
     */
    private var context: Context? = null

    private var viewCache: HashMap<Any, Any>? = null


    /**
     * 显示对话框
     */
    fun showDialog(manager: FragmentManager) {
        // Always uses the fixed tag "CommentDialogFragment". The other dialogs in this package
        // pass the same tag.
        show(manager, "CommentDialogFragment")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                dismiss()
                var logParamsMap = HashMap<String, String?>()
                logParamsMap["cao_zuo"] = "close"
                AnalyticsTracker.onEventWithParams(
                    "tixianyindao", logParamsMap
                )
            }

            R.id.ivRedEnvelopeBtn -> {
                val shareInfoIntent = Intent(context, WelfareLoginActivity::class.java)
                // The extra is added only when a stored token exists and is non-empty. A null or
                // empty token opens WelfareLoginActivity without it.
                if (PrefsUtil.getString("USER_TOKEN")?.isNotEmpty() == true) {
                    shareInfoIntent.putExtra("GET_WELFARE", true)
                }
                context?.startActivity(shareInfoIntent)
                var logParamsMap = HashMap<String, String?>()
                logParamsMap["cao_zuo"] = "ling_qu"
                AnalyticsTracker.onEventWithParams(
                    "tixianyindao", logParamsMap
                )
                dismiss()
            }
        }
    }


    var closeImage: ImageView? = null


    /**
     * 绑定视图
     */
    private fun bindViews() {
        // Requires dialogView to be inflated already, so onCreateDialog calls it only after
        // createDialog. Both images share this fragment as listener, and onClick tells them apart
        // by view id.
        val immediateCash = dialogView!!.findViewById<ImageView>(R.id.ivRedEnvelopeBtn)
        //关闭
        closeImage = dialogView!!.findViewById<ImageView>(R.id.ivClose)
        closeImage!!.setOnClickListener(this)
        immediateCash.setOnClickListener(this)
    }

    /**
     * 是否使用底部对话框布局
     */
    fun useBottomLayout(): Boolean {
        // Always false, so onStart leaves the window centred as createDialog set it.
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
            // All window settings, including setCanceledOnTouchOutside(false), are skipped when
            // the dialog has no window.
            if (null != this.window) {
                this.window!!.setGravity(Gravity.CENTER)
                this.setCanceledOnTouchOutside(false)
                this.window!!.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                // Clears the decor padding so the inflated content reaches the window's edges.
                this.window!!.decorView.setPadding(0, 0, 0, 0)
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The bottom, full-width styling below runs only when useBottomLayout returns true.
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
        // needsCreate limits inflation and binding to once per instance, so later calls return the
        // cached dialog. The cast throws if the fragment has no activity.
        if (needsCreate) {
            context = activity
            val inflater: LayoutInflater =
                LayoutInflater.from(context as Context)
            dialogView =
                inflater.inflate(R.layout.welfare_dialog_first_welfare, null) as View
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
        // If the fragment is already added, visible or being removed, the call only logs and
        // leaves it as it is.
        if (isAdded || isVisible || isRemoving) {
            Logger.error(this.tag, "对话框还没销毁")
        } else {
            try {
                // First queues a removal of this fragment. commit throws once the host state is
                // saved, and the catch absorbs that so the add below still runs.
                val ft = manager.beginTransaction()
                ft.remove(this)
                ft.commit()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error(this.tag, "移除出现问题：$e")
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // commitAllowingStateLoss lets the add proceed after state is saved. The dialog is
            // then not restored if the activity is recreated.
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
