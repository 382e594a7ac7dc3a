/*
 * Shows a bottom-anchored dialog for entering a bill remark. onCreateDialog inflates the layout,
 * builds the AlertDialog and wires the views, and the keyboard is requested after a short delay.
 * setRemark must be called before onCreateDialog, because initViews reads the remark only then.
 * Confirm passes non-empty text to the listener or shows a toast for empty text, and either button
 * dismisses the dialog, after which onDismiss toggles the keyboard. show adds the fragment only
 * when it is not already added, visible or being removed.
 */
package app.popup

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util2.CommonUtils
import app.util2.Logger
import app.util2.ToastUtil
import com.tool.ellatix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddRemarkDialogFragment : DialogFragment(),
    View.OnClickListener {

    /**
     * Prefills the edit field when non-empty; the empty default leaves it blank.
     */
    private var remark: String = ""
    private var listener: RemarkListener? = null
    private var dialog: AlertDialog? = null
    var remarkEdit: EditText? = null
    private var mContext: Context? = null
    private lateinit var dialogView: View


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the fragment has no activity yet, mContext is null and buildDialog throws
        // NullPointerException.
        mContext = activity
        dialogView = LayoutInflater.from(mContext)
            .inflate(R.layout.bill_dialog_remark, null)
        dialog = buildDialog(mContext, dialogView)
        initViews()
        return dialog as AlertDialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Relies on mContext from onCreateDialog, so dismissing before that point would throw.
        CommonUtils.toggleKeyboard(mContext!!)
    }

    /**
     * 确定对话框样式
     * isBottomStyle 如果为true就是在底部显示否则就是全屏显示
     */
    protected val isBottomStyle: Boolean
        get() = true

    // 设置 Dialog 样式时，可以在 dialog 的 onStart() 方法配置
    override fun onStart() {
        super.onStart()
        // isBottomStyle always returns true, so the bottom gravity, full width and wrap-content
        // height are applied every time the dialog starts.
        if (isBottomStyle) {
            val window = getDialog()!!.window
            if (window != null) {
                window.setWindowAnimations(R.style.BottomDialog_Animation)
                //不规则背景需要将关闭背景色
                window.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                //dialog 显示在底部
                val params: WindowManager.LayoutParams = window.attributes
                params.gravity = Gravity.BOTTOM
                //dialog 宽度设置为 match_parent 需要单独设置 window的
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }
        }
    }

    interface RemarkListener { // 备注确认后的回调
        fun onRemarkConfirmed(remark: String?)
    }

    fun setRemark(remark: String) {
        this.remark = remark
    }

    fun setRemarkListener(listener: RemarkListener?) {
        this.listener = listener
    }

    private fun initViews() {
        // remarkEdit is public, so callers can reach the field once the dialog has been created.
        remarkEdit = dialogView.findViewById(R.id.etRemark)
        val addRemarkCancelButton = dialogView.findViewById<TextView>(R.id.tvCancel)
        val addRemarkConfirmButton = dialogView.findViewById<TextView>(R.id.tvConfirm)
        addRemarkCancelButton.setOnClickListener(this)
        addRemarkConfirmButton.setOnClickListener(this)

        if (remark.isNotEmpty()) {
            remarkEdit?.setText(remark)
        }

        // 延迟触发软键盘
        CoroutineScope(Dispatchers.Main).launch {
            delay(300)
            CommonUtils.showKeyboard(remarkEdit!!, mContext!!)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> dismiss()
            R.id.tvConfirm -> {
                // Text made only of whitespace counts as non-empty and is passed to the listener.
                val content = remarkEdit?.text.toString()
                if (content.isNotEmpty()) {
                    listener?.onRemarkConfirmed(content)
                } else {
                    ToastUtil.showShortToast(
                        mContext?.getString(R.string.bill_edit_remark)
                    )
                }
                // Runs after both branches, so an empty confirm shows the toast and still closes
                // the dialog.
                dismiss()
            }
        }
    }

    /**
     * Requires a non-null context and throws NullPointerException otherwise. The window setup here
     * is applied again in onStart.
     */
    private fun buildDialog(context: Context?, dialogView: View): AlertDialog {
        return if (context != null) {
            // 准备好 AlertDialog.Builder（使用默认的主题样式）
            val builder = AlertDialog.Builder(context)
            builder.setView(dialogView)
            val dialog = builder.create()
            val window = dialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM) // 默认居中
                window.setWindowAnimations(R.style.BottomDialog_Animation)
                // 不规则背景需要将关闭背景色
                window.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                // 取消DecorView的默认padding
                window.decorView.setPadding(0, 0, 0, 0)
            }
            dialog
        } else {
            throw NullPointerException()
        }
    }

    fun showRemarkDialog(manager: FragmentManager) {
        show(manager, "AddRemarkDialogFragment")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any earlier transaction holding this fragment is removed first, and exceptions from that
        // removal are printed and ignored. commitAllowingStateLoss lets the add go through even
        // after the host's state has been saved.
        if (!isAdded && !isVisible && !isRemoving) {
            try { manager.beginTransaction().remove(this).commit() } catch (e: Exception) { e.printStackTrace() }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } else {
            Logger.debug("showFragmentManager", "对话框还没销毁")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
