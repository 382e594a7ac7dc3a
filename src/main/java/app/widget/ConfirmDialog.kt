/*
 * Builds a full-screen popup from a fixed layout and routes both buttons through one click handler
 * that runs the matching action before closing. While the popup is shown through showAsDropDown,
 * the hosting activity window is dimmed to half alpha. Every dismiss, whether from a button or
 * from the popup itself, sets the alpha back to full.
 */
package app.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.util2.CommonUtils
import com.tool.ellatix.R

/**
 * Confirmation popup with a title, a text and a confirm button; the cancel button shows when
 * showCancel is true. Confirm runs onConfirm, then closes.
 */
class ConfirmDialog(
    context: Context,
    title: String,
    content: String,
    showCancel: Boolean,
    private val onConfirm: () -> Unit
) : PopupWindow(), View.OnClickListener {
    private val mContext: Context = context
    private val tvDialogSure: TextView
    private var cancelListener: (() -> Unit)? = null

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.app_popupwindow_common, null)
        contentView = view
        view.findViewById<TextView>(R.id.tvDialogTitle).text = title
        view.findViewById<TextView>(R.id.tvDialogContent).text = content
        val tvDialogCancel = view.findViewById<TextView>(R.id.tvDialogCancel)
        CommonUtils.setVisible(tvDialogCancel, showCancel)
        tvDialogCancel.setOnClickListener(this)
        tvDialogSure = view.findViewById(R.id.tvDialogSure)
        tvDialogSure.setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
    }

    fun setConfirmText(text: String) {
        tvDialogSure.text = text
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    private fun setWindowAlpha(alpha: Float) {
        // When the context is not an activity there is no window to dim, so the popup shows
        // without dimming.
        val activity = mContext as? Activity ?: return
        val layoutParams = activity.window.attributes
        layoutParams.alpha = alpha
        activity.window.attributes = layoutParams
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvDialogSure -> {
                // onConfirm runs before dismiss, so it still sees the popup open and the window
                // dimmed.
                onConfirm()
                dismiss()
            }
            R.id.tvDialogCancel -> {
                // The cancel listener is optional; without one, cancel only closes the popup.
                cancelListener?.invoke()
                dismiss()
            }
        }
    }

    /**
     * Only this show method dims; other show methods leave the alpha alone, though dismiss still
     * restores it to 1.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }

    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1f)
    }
}
