/*
 * Shows a full-screen VIP promotion popup with a VIP button and a close button. While it is shown
 * through showAsDropDown, the host activity's window alpha is set to 0.5 to dim it. Any dismiss
 * restores the alpha to 1.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import app.analytics.AnalyticsTracker
import com.tool.ellatix.R

class VipPopupWindow(context: Context) : PopupWindow(), View.OnClickListener {
    private lateinit var ivVipBtn: ImageView
    private lateinit var ivClose: ImageView

    /**
     * Must be an Activity, because setWindowAlpha casts it to one.
     */
    private var mContext: Context = context

    init {
        val view: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.main_popupwindow_vip,
                null
            )
        contentView = view
        ivVipBtn = view.findViewById(R.id.ivVipBtn)
        ivClose = view.findViewById(R.id.ivClose)
        ivVipBtn.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        update()

    }

    /**
     * Reassigning window.attributes is what applies the changed alpha; editing the params object
     * alone does not update the window.
     */
    fun setWindowAlpha(alpha: Float) {
        val window = (mContext as Activity).window
        val layoutParams = (mContext as Activity).window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }

    /**
     * Restoring alpha here covers every dismissal path, including outside touches and the close
     * button.
     */
    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1f)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivVipBtn -> {
                // Opening the VIP page leaves the popup and the dimming in place.
                AnalyticsTracker.openVipPage(mContext, "7")
            }

            R.id.ivClose -> {
                dismiss()
            }

            else -> {
            }
        }
    }

    /**
     * Only this single-argument overload dims the activity, so other show methods leave the alpha
     * unchanged.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }
}
