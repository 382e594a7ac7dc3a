/*
 * Shows a full-screen gender picker and passes the chosen code to the constructor callback when
 * the confirm button is tapped. The radio group keeps selectedGender current, the confirm handler
 * sends it and closes the popup, and cancel closes it without a callback. Showing through
 * showAsDropDown dims the host Activity and dismissing restores it.
 */
package app.mine.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import com.tool.ellatix.R

/**
 * 选择性别弹窗
 */
class GenderSelectPopup(private val context: Context,method:(gender:Int)->Unit) : PopupWindow() {
    private val sureButton: TextView
    private val cancelButton: TextView
    //1 男 2 女  默认是 1  男
    private var selectedGender: Int = 1

    private var text=""
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.mine_popupwindow_gender_select, null)
        contentView = view
        val rb = view.findViewById<RadioGroup>(R.id.rgGender)
        // Maps the man button to 1 and any other checked id to 2; selectedGender stays 1 until the
        // group reports a change.
        rb.setOnCheckedChangeListener { group, checkedId ->
            selectedGender = when (checkedId) {
                R.id.rbMan -> 1 // 男
                else -> 2       // 女
            }
        }
        cancelButton = view.findViewById(R.id.tvDialogCancel)
        sureButton = view.findViewById(R.id.tvDialogSure)
        cancelButton.setOnClickListener {
            dismiss()
        }
        sureButton.setOnClickListener {
            method.invoke(selectedGender)
            dismiss()
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        // Touches outside the popup are not used to dismiss it, so the two buttons are the
        // on-screen way to close it.
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Requires an Activity context; any other context makes the cast throw.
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

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }

}
