/*
 * Drives the screen for creating an account book, either personal or group. updateTitle requests
 * the cover list and sets the title. The cover response fills a horizontal picker with the first
 * cover preselected, and the picker's listener keeps coverUrl and coverLocked in step with the
 * user's choice. saveBook checks the name and the lock and VIP state before it sends the add
 * request. The add response, matched by responseName in onSuccess, posts an EventBus event and
 * closes the Activity.
 */
package app.detail.main

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.BookEditBinding2
import app.detail.adapter.BookCoverAdapter
import app.bill.calculator.BookRequest
import app.model.BookModel
import app.model.holder.AccountOverview
import app.util2.CommonUtils
import app.util2.ToastUtil
import app.analytics.AnalyticsTracker
import com.tool.ellatix.MyApp
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.AddBookResponse
import com.tool.ellatix.detail.api.bean.BookCoverResponse
import com.tool.ellatix.detail.api.bean.BooksResponse
import com.umeng.analytics.MobclickAgent
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus

class AddBookViewModel : BaseViewModel<BookEditBinding2>() {
    /**
     * Selects the group path for the title text, the arguments passed to addBook and the event
     * posted on success.
     */
    var isGroup = false
    /**
     * Forwarded only on the group path; personal books always send 0.
     */
    var bookType = 0
    /**
     * Set only by the cover listener, so preselecting the first cover leaves it at its previous
     * value, which starts at 0.
     */
    private var coverLocked = 0
    private val presenter = BookRequest(this)
    private var coverUrl = ""

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "addBook" -> {
                // Each response name maps to one concrete response type, so the cast relies on
                // responseName matching that type.
                json as AddBookResponse
                // With code 102 the server message is shown and the screen stays open.
                if (json.code == 102) {
                    ToastUtil.showShortToast(json.msg)
                    return
                }
                // When data is null, no event is posted and the Activity is not finished.
                json.data?.let {
                    if (isGroup) {
                        MobclickAgent.onEvent(context, "Um_Event_GroupZBSuccess")
                        EventBus.getDefault().post(AccountOverview())
                    } else {
                        MobclickAgent.onEvent(context, "Um_Event_GerenZBSuccess")
                        // A list entry is built from the new book's cover, id and name, so
                        // subscribers to BookModel receive the same shape as a loaded book list.
                        val book = BooksResponse.BooksDataDTO.AccountBookListDTO()
                        book.account_book_cover = it.cover
                        book.account_book_id = it.id
                        book.account_book_name = it.name
                        EventBus.getDefault().post(BookModel(book))
                    }
                    (context as Activity).finish()
                }
            }
            "getBookCover" -> {
                json as BookCoverResponse
                val coverList = json.data
                // With no covers, no adapter is attached and coverUrl stays empty.
                if (coverList.isNullOrEmpty()) {
                    return
                }
                // Inside this block, isSelect and cover refer to the first cover, which becomes
                // the default choice and the preview image.
                with(coverList[0]) {
                    isSelect = true
                    coverUrl = cover
                    val linearLayoutManager = LinearLayoutManager(context)
                    val adapter = BookCoverAdapter(context, mDataBinding.ivBookCover)
                    adapter.setItems(coverList.toMutableList())
                    adapter.setListener(object : BookCoverAdapter.OnBookSelectListener {
                        override fun onBookSelected(cover: BookCoverResponse.DataDTO) {
                            coverUrl = cover.cover
                            coverLocked = cover.is_lock
                        }
                    })
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    mDataBinding.rvBookCover.layoutManager = linearLayoutManager
                    mDataBinding.rvBookCover.adapter = adapter
                    Glide.with(MyApp.getInstance()).load(cover).into(mDataBinding.ivBookCover)
                }
            }
        }
    }

    fun saveBook() {
        val name = mDataBinding.etBookName.text.toString()
        // The text is never null here, so only an empty name stops the save.
        if (name.isNullOrEmpty()) {
            ToastUtil.showShortToast(context.getString(R.string.detail_book_name_hint))
            return
        }
        val vipState = CommonUtils.getVipState()
        // A locked cover with VIP state 0 or 2 opens the VIP page with source "2" instead of
        // saving.
        if (coverLocked == 1 && (vipState == 0 || vipState == 2)) {
            AnalyticsTracker.openVipPage(context, "2")
            return
        }
        if (isGroup) {
            // Group books pass 2 and the chosen bookType; personal books pass 1 and 0.
            presenter.addBook(name, coverUrl, 2, bookType)
        } else {
            presenter.addBook(name, coverUrl, 1, 0)
        }
    }

    fun updateTitle() {
        presenter.getBookCover()
        if (isGroup) {
            mDataBinding.commonTitle.findViewById<TextView>(R.id.tvTitleCenter).text = context.getString(R
                .string.detail_add_many_people_book)
        } else {
            mDataBinding.commonTitle.findViewById<TextView>(R.id.tvTitleCenter).text = context.getString(R
                .string.detail_add_book)
        }
    }
}
