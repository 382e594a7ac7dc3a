/*
 * A full-screen popup whose content is the util_pop_load layout with a looping loading GIF. One
 * lazily created instance in the companion is shared by every caller, so all callers show and
 * dismiss the same window and the same gifView.
 */
package app.ui.drawable

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.cunoraz.gifview.library.GifView
import com.tool.ellatix.MyApp
import com.tool.ellatix.R

class LoadProgressPopupWindow private constructor() : PopupWindow() {
    lateinit var gifView: GifView

    init {
        val mInflater = MyApp.instance.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = mInflater.inflate(R.layout.util_pop_load, null)
        contentView = view
        gifView = view.findViewById(R.id.iv_progress_loading)
        gifView.setGifResource(R.mipmap.app_load)
        val mTextView = view.findViewById<TextView>(R.id.tv_progress_text)

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable with outside touches disabled, so the popup takes input while it is showing
        // and a tap outside does not close it.
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())
    }

    companion object {
        /**
         * Built on first access, then reused. The layout is inflated from the application context,
         * so the view is not tied to any one activity.
         */
        val popupWindow: LoadProgressPopupWindow by lazy { LoadProgressPopupWindow() }
    }

}
