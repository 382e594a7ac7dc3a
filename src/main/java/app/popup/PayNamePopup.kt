/*
 * Shows a full-screen popup listing payment sources: either a fixed set of defaults, or the
 * server's asset accounts followed by those defaults. The constructor builds the list and either
 * fills it at once or calls loadAccounts. loadAccounts replaces the adapter items on the main
 * thread when its result arrives. Tapping a row marks it as the single selection (unless the title
 * holds the literal checked in the click handler), reports it to listener and closes the popup.
 * showAsDropDown dims the host window and dismiss restores it, so both need context to be an
 * Activity.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ApiResponse
import app.base.BaseAdapter
import app.detail.adapter.AccountBalanceAdapter
import app.network.api.ApiServices
import app.util2.ToastUtil
import com.tool.ellatix.R
import com.tool.ellatix.assets.api.bean.AccountBalanceResponse
import com.tool.ellatix.assets.api.bean.AccountBalanceResponse.DataDTO
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

// 支付方式选择弹窗
class PayNamePopup(
    private val context: Context,
    showDefault: Boolean
) : PopupWindow(), View.OnClickListener {

    /**
     * Selection state lives in the DataDTO objects it holds; the click handler, setTitle and
     * loadAccounts all read or replace its items.
     */
    private val adapter: AccountBalanceAdapter
    /**
     * Set by the caller after construction; a tap while it is null still updates selection and
     * closes the popup.
     */
    var listener: OnPaySelectListener? = null
    /**
     * Its text acts as a mode switch: the click handler skips selection marking when it equals the
     * compared literal.
     */
    private val titleView: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.detail_popupwindow_pay_name, null)
        setContentView(contentView)

        val rvList = contentView.findViewById<RecyclerView>(R.id.rvPayName)
        val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
        titleView = contentView.findViewById(R.id.tvBooks)

        tvCancel.setOnClickListener(this)

        rvList.layoutManager = LinearLayoutManager(context)
        adapter = AccountBalanceAdapter(context)
        rvList.adapter = adapter

        adapter.setListener(object : BaseAdapter.OnItemClickListener<DataDTO> {
            override fun onItemClick(item: DataDTO, position: Int) {
                // 如果不是添加资产，则需要处理选中状态
                if ("添加资产" != titleView.text.toString()) {
                    // Clears every row before marking the tapped one, so at most one row is
                    // selected after a tap in selecting mode.
                    for (data in adapter.items) {
                        data.isSelect = false
                    }
                    item.isSelect = true
                }
                // The listener runs before the refresh and dismiss, so it receives the item
                // already marked.
                listener?.onPaySelect(item)
                adapter.notifyDataSetChanged()
                dismiss()
            }
        })

        // With showDefault the list is filled synchronously; otherwise it stays empty until the
        // request returns.
        if (showDefault) {
            val items = mutableListOf<DataDTO>()
            addDefaultItems(items)
            adapter.items = items
        } else {
            loadAccounts()
        }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Appends a header row and five entries, each with id 0 and icon values 1 to 5; only the first
     * entry is set selected. It adds to the given list without clearing it, so callers pass the
     * list they want extended.
     */
    fun addDefaultItems(items: MutableList<DataDTO>) {
        var dataDTO = DataDTO()
        dataDTO.isTitle = true
        dataDTO.title = "默认支付方式"
        items.add(dataDTO)

        dataDTO = DataDTO()
        dataDTO.name = "微信"
        dataDTO.org_name = "微信"
        dataDTO.id = 0
        dataDTO.icon = 1
        dataDTO.isSelect = true
        items.add(dataDTO)

        dataDTO = DataDTO()
        dataDTO.name = "支付宝"
        dataDTO.org_name = "支付宝"
        dataDTO.id = 0
        dataDTO.icon = 2
        dataDTO.isSelect = false
        items.add(dataDTO)

        dataDTO = DataDTO()
        dataDTO.name = "储蓄卡"
        dataDTO.org_name = "储蓄卡"
        dataDTO.id = 0
        dataDTO.icon = 3
        items.add(dataDTO)

        dataDTO = DataDTO()
        dataDTO.name = "信用卡"
        dataDTO.org_name = "信用卡"
        dataDTO.id = 0
        dataDTO.icon = 4
        items.add(dataDTO)

        dataDTO = DataDTO()
        dataDTO.name = "现金"
        dataDTO.org_name = "现金"
        dataDTO.id = 0
        dataDTO.icon = 5
        items.add(dataDTO)
    }

    /**
     * Restores full window opacity whenever the popup closes through this method, whether from
     * cancel or a row tap.
     */
    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1.0f)
    }

    /**
     * Changes the alpha of the whole host window; the cast throws ClassCastException if the popup
     * was built with a non-Activity context.
     */
    fun setWindowAlpha(alpha: Float) {
        val activity = context as Activity
        val params = activity.window.attributes
        params.alpha = alpha
        activity.window.attributes = params
    }

    /**
     * Runs the request on the IO scheduler and handles the result on the main thread, since
     * updating the adapter touches views.
     */
    fun loadAccounts() {
        val api = ApiServices.getAssetsApi()
        api.getAccountBalance()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse> {
                override fun onSuccess(response: ApiResponse) {
                    // 处理查询成功后的结果
                    if (response.code == 10000) {
                        val balanceResponse = response as AccountBalanceResponse
                        val list = balanceResponse.data
                        val dto: MutableList<DataDTO> = ArrayList()
                        // Example: with three accounts the list becomes a header, the three
                        // accounts, then the default header and five defaults, ten rows in all;
                        // with a null or empty list, only the six default rows.
                        if (list == null || list.isEmpty()) {
                            addDefaultItems(dto)
                        } else {
                            val titleData1 = DataDTO()
                            titleData1.isTitle = true
                            titleData1.title = "资产账户"
                            dto.add(titleData1)
                            dto.addAll(list)
                            addDefaultItems(dto)
                        }
                        adapter.items = dto
                    } else {
                        ToastUtil.showShortToast(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {}

                // Failures are logged, and the defaults alone are shown.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    val dto: MutableList<DataDTO> = ArrayList()
                    addDefaultItems(dto)
                    adapter.items = dto
                }
            })
    }

    /**
     * Also clears every selection, including the preselected default; rows loaded afterwards keep
     * their own flags, so call it after the list is filled.
     */
    fun setTitle(title: String) {
        titleView.text = title
        for (data in adapter.items) {
            data.isSelect = false
        }
        adapter.notifyDataSetChanged()
    }

    interface OnPaySelectListener {
        /**
         * The parameter is nullable, but the click handler here always passes the tapped row.
         */
        fun onPaySelect(data: AccountBalanceResponse.DataDTO?)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvCancel -> dismiss()
        }
    }

    /**
     * Only this single-argument overload dims the window; other show calls leave it at full
     * opacity.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        setWindowAlpha(0.5f)
    }
}
