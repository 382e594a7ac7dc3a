/*
 * Shows a full-screen invitation-code prompt and hands the typed code to the constructor callback
 * when it is confirmed. Confirm rejects an empty field with a toast and keeps the popup open.
 * Otherwise it calls the callback, calls CommonUtils.toggleKeyboard and closes. Cancel calls
 * toggleKeyboard and closes without a callback. Showing dims the host Activity to half opacity and
 * dismissing restores it.
 */
package app.mine.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.tool.ellatix.R
import app.util2.CommonUtils
import app.util2.ToastUtil

/**
 * 输入邀请码弹窗
 */
class InvitationPopup(private val context: Context, method: (String) -> Unit) : PopupWindow(), View.OnClickListener {
    private val callBack = method
    private val inputField: EditText

    init {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.mine_popupwindow_invitation, null)
        contentView = view

        val cancelButton = view.findViewById<TextView>(R.id.tvDialogCancel)
        val sure = view.findViewById<TextView>(R.id.tvDialogSure)
        inputField = view.findViewById(R.id.etDialogInvitation)
        cancelButton.setOnClickListener(this)
        sure.setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(BitmapDrawable())
    }


    /**
     * Casts context to Activity, so any other kind of context throws ClassCastException.
     */
    private fun setWindowAlpha(alpha: Float) {
        val window = context as Activity
        val params = window.window.attributes
        params.alpha = alpha
        window.window.attributes = params
    }

    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1.0f)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvDialogCancel -> {
                CommonUtils.toggleKeyboard(context)
                dismiss()
            }

            R.id.tvDialogSure -> {
                val invitationCode = inputField.text.toString()
                // Only a zero-length string is rejected; the text is not trimmed, so input such as
                // " " reaches the callback.
                if (invitationCode.isEmpty()) {
                    ToastUtil.showShortToast(context.getString(R.string.mine_fill_invitation_code_content))
                    return
                }
                // The callback runs before the keyboard call and dismiss, so a callback that
                // throws leaves the popup open.
                callBack.invoke(invitationCode)
                CommonUtils.toggleKeyboard(context)
                dismiss()
            }
        }
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }
}
