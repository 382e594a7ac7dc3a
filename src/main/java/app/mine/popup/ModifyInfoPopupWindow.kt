/*
 * A full-screen popup that asks the user for one piece of text and hands non-empty input to the
 * caller's callback. The constructor inflates the layout, shows or hides the title, and wires the
 * cancel and confirm buttons. Opening it with showAsDropDown dims the host window to half opacity,
 * and every dismiss restores full opacity. The context must be an Activity, because the dimming
 * reads that activity's window.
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
import app.util2.CommonUtils
import app.util2.ToastUtil
import com.tool.ellatix.R

/**
 * The context is kept because setWindowAlpha casts it to Activity, and confirm uses it to load the
 * empty-input message.
 */
class ModifyInfoPopupWindow(private val context: Context, title: String?, method: (content: String) -> Unit) :
    PopupWindow() {
    private val cancelView: TextView
    private val confirmView: TextView
    private val contentEdit: EditText

    init {
        // 设置弹出界面
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView =
            inflater.inflate(R.layout.mine_popupwindow_modify_information, null)
        setContentView(customView)

        // 标题
        val titleText = customView.findViewById<TextView>(R.id.tvDialogTitle)
        // A null title hides the title view instead of leaving it blank.
        title?.let {
            titleText.text = title
        } ?: kotlin.run {
            CommonUtils.setVisible(titleText, false)
        }

        // 找到控件
        cancelView = customView.findViewById(R.id.tvDialogCancel)
        confirmView = customView.findViewById(R.id.tvDialogSure)
        contentEdit = customView.findViewById(R.id.etDialogContent)

        cancelView.setOnClickListener {
            this.dismiss()
        }

        confirmView.setOnClickListener {
            val content = contentEdit.text.toString()
            // Only a truly empty string is rejected. Input made only of spaces is passed to the
            // callback.
            if (content.isEmpty()) {
                ToastUtil.showShortToast(context.getString(R.string.mine_input_modify_information))
            } else {
                // 调用外部方法
                method.invoke(content)
                // The popup closes only after the callback returns, so the callback runs while the
                // dim is still applied.
                this.dismiss()
            }
        }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Alpha 0.5 dims the whole activity window and 1 restores it.
     */
    fun setWindowAlpha(alpha: Float) {
        val mWindow = (context as Activity).window
        val lp = mWindow.attributes
        lp.alpha = alpha
        mWindow.attributes = lp
    }

    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1f)
    }

    /**
     * Only this overload dims the window, although dismiss restores opacity however the popup was
     * shown.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }
}
