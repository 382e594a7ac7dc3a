/*
 * Shows a full-screen popup that lists account books in a RecyclerView, lets the user pick one and
 * reports that pick to listener. setBooks loads the list. showAsDropDown shows the popup and dims
 * the host Activity window to half opacity, and dismiss restores full opacity, so every close path
 * goes through dismiss. A new pick resets the isSelect flags so only the chosen book is marked. It
 * then refreshes the rows, logs an analytics event tagged with the constructor's source and closes
 * the popup.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.base.BaseAdapter
import app.detail.adapter.BookNameAdapter
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.BooksResponse

/**
 * The source value is only used as the chang_ji parameter of the event logged on each new
 * selection.
 */
class BooksPopupWindow(
    private val context: Context,
    source: String,
) : PopupWindow(), View.OnClickListener {

    interface OnBookSelectListener {
        fun onBookSelected(accountBook: BooksResponse.BooksDataDTO.AccountBookListDTO)
    }

    var listener: OnBookSelectListener? = null
    private val books: MutableList<BooksResponse.BooksDataDTO.AccountBookListDTO> = mutableListOf()
    private val adapter = BookNameAdapter(context)

    init {
        contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.detail_popupwindow_books, null)
        val rvBooksName: RecyclerView = contentView.findViewById(R.id.rvBooksName)
        val clModifyBill: ConstraintLayout = contentView.findViewById(R.id.clModifyBill)
        rvBooksName.layoutManager = LinearLayoutManager(context)
        rvBooksName.adapter = adapter
        adapter.setListener(object : BaseAdapter.OnItemClickListener<BooksResponse.BooksDataDTO.AccountBookListDTO> {
            override fun onItemClick(item: BooksResponse.BooksDataDTO.AccountBookListDTO, position: Int) {
                // Tapping the book that is already marked returns at once, so the listener is not
                // called, no event is logged and the popup stays open.
                if (item.isSelect) { // 之前选中的，不用改变什么
                    return
                }
                // 每次操作。先将历史标记重置了
                books.forEach { it.isSelect = false }
                // 标记当前选中
                item.isSelect = true
                // 返回选中的账本
                listener?.onBookSelected(item)
                // Redraws every row so that the cleared mark and the new mark both show, since at
                // least two rows change.
                adapter.notifyDataSetChanged()

                val param = mutableMapOf<String,String>()
                param["chang_ji"] = source
                AnalyticsTracker.onEventWithParams("zhangben",param)

                dismiss()
            }
        })
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        clModifyBill.setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Needs an Activity as context, or the cast throws ClassCastException; the attributes are
     * assigned back to the window so the new alpha takes effect.
     */
    private fun setWindowAlpha(alpha: Float) {
        val window = (context as Activity).window
        val params = (context as Activity).window.attributes
        params.alpha = alpha
        window.attributes = params
    }

    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1f)
    }

    /**
     * Replaces the contents of books instead of the reference, so the click handler's reset loop
     * covers the newly loaded entries.
     */
    fun setBooks(accountBookList: List<BooksResponse.BooksDataDTO.AccountBookListDTO>) {
        this.books.clear()
        books.addAll(accountBookList)
        adapter.setItems(books)
    }

    /**
     * Both controls only close the popup and never call listener.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvCancel -> dismiss()
            R.id.clModifyBill -> dismiss()
        }
    }

    /**
     * Only this show method is overridden to dim the Activity, but dismiss resets alpha to 1
     * however the popup was shown.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }
}
