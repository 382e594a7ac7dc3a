/*
 * Shows a full-screen popup listing account books with one entry marked selected, and reports a
 * new choice to a registered BookSelectListener. The caller fills it with showBooks, which flags
 * the starting entry and installs the item-click handler, registers a listener with setListener,
 * and shows it with showAsDropDown. Showing dims the host Activity to half opacity and dismiss
 * restores it. Tapping the cancel text or the outer layout closes it without a callback.
 */
package app.mine.popup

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
import com.tool.ellatix.R
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse
import app.adapter.BookNameAdapter
import app.base.BaseAdapter

/**
 * 选择账本
 */
class BookSelectPopup(private val context: Context) : PopupWindow(), View.OnClickListener {


    /**
     * Stays null until setListener is called; a selection made while it is null still updates the
     * flags and closes the popup.
     */
    private var listener: BookSelectListener? =null
    private val adapter=BookNameAdapter(context)

    private lateinit var booksList: RecyclerView
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.detail_popupwindow_books, null)
        contentView = view
        booksList = view.findViewById(R.id.rvBooksName)
        booksList.layoutManager= LinearLayoutManager((context))
        booksList.adapter = adapter
        val cancelTextView = view.findViewById<TextView>(R.id.tvCancel)
        val cancelConstraintLayout = view.findViewById<ConstraintLayout>(R.id.clModifyBill)
        cancelTextView.setOnClickListener(this)
        cancelConstraintLayout.setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(BitmapDrawable())
    }


    /**
     * Casts context to Activity, so any other kind of context throws ClassCastException here.
     */
    private fun setWindowAlpha(alpha: Float) {
        val window = context as Activity
        val params = window.window.attributes
        params.alpha = alpha
        window.window.attributes = params
    }

    fun getListener(): BookSelectListener? {
        return listener
    }

    /**
     * i must be a valid index into accountBookList. The click handler clears isSelect on every
     * entry of this same list, so the caller's objects carry the new choice afterwards.
     */
    fun showBooks(accountBookList: List<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO>,i:Int){
        accountBookList[i].isSelect=true
        adapter.setItems(accountBookList)
        adapter.setListener(object : BaseAdapter.OnItemClickListener<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO> {
            override fun onItemClick(item: ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO, position: Int) {
                // Tapping the book that is already selected returns early, so the popup stays open
                // and no callback fires.
                if (item.isSelect) return
                for (booksDTO in accountBookList){
                    booksDTO.isSelect=false
                }
                item.isSelect=true
                // The listener runs before the list is redrawn and the popup closes, and it
                // receives the tapped item's list position.
                getListener()?.onBookSelected(item, position)
                adapter.notifyDataSetChanged()
                dismiss()
            }

        })
    }
    /**
     * Restores full opacity after every dismissal, whether from cancel, the outer layout or a
     * selection.
     */
    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1.0f)
    }

    fun setListener(listener: BookSelectListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.clModifyBill -> {
                dismiss()
            }
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }

    /**
     * @description 选择账本监听
     */
    interface BookSelectListener {
        fun onBookSelected(item: ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO, position: Int)

    }
}
