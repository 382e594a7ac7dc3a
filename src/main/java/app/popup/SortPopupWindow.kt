/*
 * Shows a full-screen list of two sort options, by time and by amount, and reports the position of
 * the tapped row to listener. It reuses the account-book popup layout and its view ids, and fills
 * the list through ModifyBillAdapter. showAsDropDown dims the host Activity to half opacity and
 * dismiss restores full opacity.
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
import app.base.BaseAdapter
import app.detail.adapter.ModifyBillAdapter
import com.tool.ellatix.R

class SortPopupWindow(private val context: Context) : PopupWindow(), View.OnClickListener {

    interface OnSortSelectListener {
        fun onSortSelected(sortType: Int)
    }

    var listener: OnSortSelectListener? = null
    private val adapter = ModifyBillAdapter(context)

    init {
        // The order of these labels defines the codes sent to listener, so inserting or reordering
        // entries changes the number each option sends.
        val sortList = mutableListOf("按时间", "按金额")
        contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.detail_popupwindow_books, null)
        val rvSortList = contentView.findViewById<RecyclerView>(R.id.rvBooksName)
        rvSortList.layoutManager = LinearLayoutManager(context)
        rvSortList.adapter = adapter
        adapter.setItems(sortList)
        adapter.setListener(object : BaseAdapter.OnItemClickListener<String> {
            override fun onItemClick(item: String, position: Int) {
                // Every tap reports and closes the popup, even on the option chosen last time,
                // because no selection state is kept.
                listener?.onSortSelected(position) // position从0开始，0是时间，1是金额
                dismiss()
            }
        })
        val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
        val clModifyBill = contentView.findViewById<ConstraintLayout>(R.id.clModifyBill)
        tvCancel.setOnClickListener(this)
        clModifyBill.setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Unlike the other two popups, this window does not take input focus.
        isFocusable = false
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Needs an Activity context; any other Context makes the cast throw ClassCastException.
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

    override fun onClick(view: View) {
        when (view.id) {
            // Both ids come from the shared layout, and tapping either only closes the popup
            // without calling listener.
            R.id.tvCancel -> dismiss()
            R.id.clModifyBill -> dismiss()
        }
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }
}
