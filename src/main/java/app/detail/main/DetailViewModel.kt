/*
 * Drives the bill-detail screen: a horizontal strip of account books, a paged list of bills
 * grouped by day, and the pay, income and surplus totals above the list. Bill and book data arrive
 * from BillBooksRequest, which calls back into onSuccess or onNext keyed by responseName. Changes
 * made on other screens arrive as EventBus events to the @Subscribe methods. bookId, pageIndex,
 * canLoadMore and the selected year and month together decide every getBill request. The three
 * total text views serve as running state, since adding or removing a bill parses them back to
 * floats. initView must run first because it builds the adapters and registers on the bus;
 * onDestroy unregisters.
 */
package app.detail.main

import android.animation.AnimatorSet
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tool.ellatix.R
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.model.holder.BillChangeEvent
import app.databinding.HomeBaseBinding2
import app.detail.adapter.BillListAdapter
import app.detail.adapter.BookListAdapter
import com.tool.ellatix.detail.api.bean.BooksResponse
import com.tool.ellatix.detail.api.bean.GetBillResponse
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseResponse
import com.tool.ellatix.detail.api.bean.GoldTaskResponse
import com.tool.ellatix.detail.api.bean.SignInResponse
import com.tool.ellatix.detail.api.bean.UserInfoResponse
import app.model.BillDetailModel
import app.model.BlankModel
import app.model.BookModel
import app.model.DateModel
import app.model.PositionModel
import app.model.ProgressModel
import app.model.SortModel
import app.model.VoiceBillModel
import app.bill.calculator.BillBooksRequest
import app.popup.BillModifyPopup
import app.popup.RecordWelfarePopupWindow
import com.tool.ellatix.detail.room.RecordDatabase
import com.tool.ellatix.detail.ui.RecordingActivity
import app.detail.ui.DetailFragment
import com.tool.jizhang.detail.widget.MyScrollView
import app.widget.ConfirmDialog
import com.tool.ellatix.mine.ui.LoginActivity
import app.model.holder.AccountBookHolder
import app.model.holder.BaseResponse
import app.model.holder.CategoryItem
import app.model.holder.IndexHolder
import app.model.holder.ResultCode
import app.privacy.dialog.GuaGuaDialog
import app.util2.CommonUtils
import app.util2.PrefsUtil
import app.util2.ToastUtil
import app.ui.drawable.LoadProgressPopupWindow
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also handles gold-coin task, coin-increase and sign-in responses, which only update counters,
 * preferences and the three animators. It renders nothing for them.
 */
class DetailViewModel : BaseViewModel<HomeBaseBinding2>() {

    /**
     * The three lateinit fields are assigned only in initView. Any event or response handled
     * before that throws on first access.
     */
    private lateinit var booksAdapter: BookListAdapter
    private lateinit var recentRecordAdapter: BillListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Built on first use in showBillActionMenu and reused for every later tap, so its listener
     * must read selectedBill at click time.
     */
    private var actionPopup: BillModifyPopup? = null
    /**
     * Set false only when a page after the first comes back with no bills. Every path that
     * restarts at page 1 sets it back to true.
     */
    private var canLoadMore = true
    /**
     * Shared by the RecyclerView listener and the scroll-view listener, so ProgressModel(0) is
     * posted once per scroll gesture rather than once per callback.
     */
    private var isScrolling = false
    /**
     * totalPay and totalIncome are only added to, in the logged-out load in initView, where they
     * become the summary texts.
     */
    private var totalPay: Float = 0f
    private var totalIncome: Float = 0f
    /**
     * -1 means no book yet. initView replaces it with the stored BOOK_ID (default 1), and refresh
     * and login skip loading bills while it is still -1.
     */
    private var bookId = -1
    /**
     * One-based page number sent to getBill. onSuccess uses page 1 to decide between replacing the
     * list and appending to it.
     */
    private var pageIndex = 1
    /**
     * The bill last tapped. The edit extras, the delete request and the deleteBill response all
     * read it.
     */
    private var selectedBill = GetBillResponse.GetBillDataDTO.BillListDTO()
    /**
     * Both empty means no month filter: getBill is asked for all records, as onDateSelectionEvent
     * sets for the "all" choice.
     */
    private var selectedYear = ""
    private var selectedMonth = ""
    /**
     * Kept from the last getBooks success. The book events mutate its list through !!, so they
     * require getBooks to have succeeded first.
     */
    private var booksResponse: BooksResponse? = null
    /**
     * Constructed with this view model, so its results come back through onSuccess and onNext.
     */
    private val recordPresenter: BillBooksRequest = BillBooksRequest(this)
    /**
     * Length of one free-coin interval in seconds: 180 while todayCoins is under 200, else 300. It
     * is set in the goldTask branch.
     */
    private var rewardInterval = 0
    private var todayCoins: Int = 0
    /**
     * Number of whole free-coin intervals elapsed, capped at 20. The value 0 means no interval has
     * completed yet.
     */
    private var freeCoinCount = 0
    /**
     * Time in milliseconds. 0L is treated as "no earlier free claim" in the goldTask branch.
     */
    private var lastFreeCoinTime: Long = 0
    /**
     * Compared with "free" in the goldCoinsIncrease branch. Any other value is handled as the
     * video reward.
     */
    private var rewardType = ""
    /**
     * Seconds left in the 1800-second video-reward window. A negative value means the window has
     * passed.
     */
    private var videoCountdownTime = 0L
    private var isVideoCountdownFinish = false
    private var freeCoinAnimator: AnimatorSet = AnimatorSet()
    private var rewardAnimator: AnimatorSet = AnimatorSet()
    private var videoAnimator: AnimatorSet = AnimatorSet()

    companion object {
        // Shared copy of the selected book id for other classes. This class writes it whenever
        // bookId changes and in restoreBookId.
        var currentBookId = -1
    }

    /**
     * Returns the seconds until the next free-coin interval ends; id is the start time in epoch
     * seconds. With no interval counted, the target is one interval; otherwise it is
     * (freeCoinCount + 1) intervals. Example: interval 180, count 2, started 400 s ago gives 3 ×
     * 180 − 400 = 140. The result goes negative once the target has passed.
     */
    private fun calculateRemainingSeconds(rewardInterval: Int, id: Int): Long {
        val totalInterval = if (freeCoinCount == 0) {
            rewardInterval.toLong()
        } else {
            ((freeCoinCount + 1) * rewardInterval).toLong()
        }
        val elapsedSeconds = System.currentTimeMillis() / 1000 - id
        return totalInterval - elapsedSeconds
    }

    /**
     * Reorders bills into day blocks, newest day first, keeping the input order within a day. It
     * also writes the day flags and totals onto the same bill objects, so callers that ignore the
     * returned list still get updated flags. Empty input returns an empty list.
     */
    private fun groupBillsByDate(billList: List<GetBillResponse.GetBillDataDTO.BillListDTO>): List<GetBillResponse.GetBillDataDTO.BillListDTO> {
        val uniqueDates: MutableList<String> = mutableListOf()
        for (i in billList.indices) {
            val date = billList[i].create_date
            // The first date is added here, and the any() check below then finds it, so no date is
            // stored twice.
            if (uniqueDates.isEmpty()) {
                uniqueDates.add(date)
            }
            val dateExists = uniqueDates.any { it == date }
            if (!dateExists) {
                uniqueDates.add(date)
            }
        }

        // DateComparator parses every entry, so each create_date must be in the "yyyy-MM-dd"
        // shape.
        if (uniqueDates.size > 1) {
            uniqueDates.sortWith(DateComparator())
        }
        val groupedBillList : MutableList<GetBillResponse.GetBillDataDTO.BillListDTO> = mutableListOf()
        // Each date pass scans the whole input, costing dates × bills comparisons. In return,
        // bills of one day keep their original relative order.
        for (date in uniqueDates) {
            for (bill in billList) {
                if (date == bill.create_date) {
                    groupedBillList.add(bill)
                }
            }
        }

        // billIndex points at the first bill of the current day, which is the row that receives
        // that day's totals when the day closes.
        var billIndex = 0
        var isIncome = 0.0
        var isSpending = 0.0
        // Example: bills dated A, B, A with A the newer day become [A1, A2, B1]. A1 is marked
        // first, A2 is marked as the day's end when B1 starts a new day, and A1 gets A's totals.
        // B1 is marked first and gets its totals in the last-index step.
        for (i in groupedBillList.indices) {
            val currentBill = groupedBillList[i]

            // isFirstDate is only ever set to true here, so stale true values survive unless the
            // caller clears them first, as onRecordingDataEvent does.
            if (i == 0) {
                currentBill.isFirstDate = true
            } else if (groupedBillList[i - 1].create_date != currentBill.create_date) {
                groupedBillList[i - 1].isDateEnd = true

                // Totals are formatted with the default locale.
                groupedBillList[billIndex].dayIncome = String.format("%.2f", isIncome)
                groupedBillList[billIndex].daySpending = String.format("%.2f", isSpending)

                currentBill.isFirstDate = true
                billIndex = i
                isIncome = 0.0
                isSpending = 0.0
            }

            // A bill with is_income equal to 1 adds to daySpending, and any other value adds to
            // dayIncome. The summary code uses the same convention for tvPayNum.
            if (currentBill.is_income == 1) {
                isSpending += currentBill.amount.toDouble()
            } else {
                isIncome += currentBill.amount.toDouble()
            }

            // The last day has no following date change to close it, so its totals are written
            // here. The last bill in the list never gets isDateEnd.
            if (i == groupedBillList.size - 1) {
                groupedBillList[billIndex].dayIncome = String.format("%.2f", isIncome)
                groupedBillList[billIndex].daySpending = String.format("%.2f", isSpending)
            }
        }
        return groupedBillList
    }

    /**
     * Finds the bill by id in the adapter's list, removes it, refreshes the day flags, and
     * subtracts its amount from the summary. The summary texts must still parse as floats.
     */
    private fun removeBillFromList(billId: Int) {
        for (i in recentRecordAdapter.items.indices) {
            val bill = recentRecordAdapter.items[i] as GetBillResponse.GetBillDataDTO.BillListDTO
            if (bill.bill_id.toInt() == billId) {
                recentRecordAdapter.items.remove(bill)
                // The returned list is discarded. The call is made for the flags and day totals it
                // writes onto the remaining items.
                groupBillsByDate(recentRecordAdapter.items)
                recentRecordAdapter.notifyDataSetChanged()

                // Example: tvPayNum shows "30" and the removed bill has is_income 1 with amount
                // 12.5, so pay becomes 17.5. Surplus is then recomputed as income minus 17.5 from
                // the updated texts.
                if (bill.is_income == 1) {
                    val pay = dataBinding.tvPayNum.text.toString().toFloat()
                    dataBinding.tvPayNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((pay - bill.amount.toFloat()).toString()))
                } else {
                    val income = dataBinding.tvIncomeNum.text.toString().toFloat()
                    dataBinding.tvIncomeNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((income - bill.amount.toFloat()).toString()))
                }
                dataBinding.tvSurplusNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((dataBinding.tvIncomeNum.text.toString().toFloat() - dataBinding.tvPayNum.text.toString().toFloat()).toString()))
                // The list was just shortened inside an index loop. Continuing would read past the
                // new end, so the loop stops at the first match.
                break
            }
        }
    }

    /**
     * Records the current time in milliseconds under USER_FREE_COIN_TIME, counts one interval as
     * reached, and starts the free-coin animation.
     */
    private fun startFreeCoinCountdown(rewardInterval: Long) {
        PrefsUtil.putValue("USER_FREE_COIN_TIME", System.currentTimeMillis())
        freeCoinCount = 1
        freeCoinAnimator.start()
    }

    /**
     * Order matters here: book id first, then bus registration, then the adapters. The data loads
     * and listeners that follow all use those adapters.
     */
    fun initView() {
        bookId = PrefsUtil.getInt2("BOOK_ID", 1)
        currentBookId = bookId
        // Registers this instance so its @Subscribe methods receive events; onDestroy undoes this.
        CommonUtils.registerEventBus(this)
        val booksLayoutManager = LinearLayoutManager(context)
        booksLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        booksAdapter = BookListAdapter(context)
        booksAdapter.setListener2(object : BookListAdapter.BookSelectListener {
            // Switching books clears the list and restarts paging before fetching page 1 of the
            // new book, keeping the current month filter.
            override fun onBookSelected(bookId: Int) {
                recentRecordAdapter.items.clear()
                canLoadMore = true
                pageIndex = 1
                this@DetailViewModel.bookId = bookId
                currentBookId = bookId
                recordPresenter.getBill(selectedYear, selectedMonth, bookId, pageIndex)
            }

        })

        dataBinding.rvBooks.layoutManager = booksLayoutManager
        dataBinding.rvBooks.adapter = booksAdapter
        // Stops one touch sequence from being split across several book items.
        dataBinding.rvBooks.setMotionEventSplittingEnabled(false)
        (dataBinding.rvBooks.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        recentRecordAdapter = BillListAdapter(context)
        linearLayoutManager = LinearLayoutManager(context)
        dataBinding.rvRecentRecord.layoutManager = linearLayoutManager
        dataBinding.rvRecentRecord.adapter = recentRecordAdapter

        recentRecordAdapter.setListener(object : BaseAdapter.OnItemClickListener<GetBillResponse.GetBillDataDTO.BillListDTO> {
            // Without a stored token, a tap opens login instead of the edit/delete menu.
            override fun onItemClick(bill: GetBillResponse.GetBillDataDTO.BillListDTO, position: Int) {
                val userToken = PrefsUtil.getString2("USER_TOKEN")
                if (userToken.isNullOrEmpty()) {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    selectedBill = bill
                    showBillActionMenu()
                }
            }

        })
        val userToken = PrefsUtil.getString2("USER_TOKEN")
        // With a token, books come from the server. Otherwise the strip is fixed to a selected
        // default book with id 1 and the trailing add tile.
        if (!userToken.isNullOrEmpty()) {
            recordPresenter.getBooks()
        } else {
            val bookList: MutableList<BooksResponse.BooksDataDTO.AccountBookListDTO> = mutableListOf()
            val defaultBook = BooksResponse.BooksDataDTO.AccountBookListDTO()
            defaultBook.account_book_name = "总账本"
            defaultBook.isSelect = true
            defaultBook.account_book_cover =
                "http://cdn.example/static/img/account_book/s_account_book_1.png"
            defaultBook.account_book_id = 1

            val addBook = BooksResponse.BooksDataDTO.AccountBookListDTO()
            addBook.isAdd = true
            addBook.account_book_cover =
                "http://cdn.example/static/img/account_book/s_account_book_1.png"
            bookList.add(defaultBook)
            bookList.add(addBook)
            booksAdapter.items = bookList
        }

        // Runs on the Default dispatcher so the Room query stays off the main thread. Every view
        // change is switched back to Main.
        CoroutineScope(Dispatchers.Default).launch {
            val userToken = PrefsUtil.getString2("USER_TOKEN")
            // Logged out: all local records are mapped into the server's bill type, grouped by
            // day, and summed. The fixed book name is applied to every record.
            if (userToken.isNullOrEmpty()) {
                val recordDatabase = RecordDatabase.getInstance()
                val recordEntityList = recordDatabase?.recordDao()?.all
                if (!recordEntityList.isNullOrEmpty()) {
                    val billList: MutableList<GetBillResponse.GetBillDataDTO.BillListDTO> = mutableListOf()
                    recordEntityList.forEach { entity ->
                        val bill = GetBillResponse.GetBillDataDTO.BillListDTO().apply {
                            this.amount = entity.amount
                            this.category_id = entity.categoryId
                            this.is_income = entity.isIncome
                            this.create_date = entity.date
                            this.remark = entity.remark
                            this.account_book_id = entity.accountBookId
                            this.account_book_name = "总账本"
                            this.account_book_cover = entity.accountBookCover
                            this.icon = entity.icon
                            this.is_one = entity.isOne
                            this.name = entity.name
                            this.cover = entity.cover
                        }
                        billList.add(bill)
                    }

                    val groupedBillList = groupBillsByDate(billList)
                    withContext(Dispatchers.Main) {
                    recentRecordAdapter.items = groupedBillList

                    // Same convention as the grouping: is_income 1 counts as pay, anything else as
                    // income.
                    for (bill in groupedBillList) {
                        if (bill.is_income == 1) {
                            totalPay += bill.amount.toFloat()
                        } else {
                            totalIncome += bill.amount.toFloat()
                        }
                    }

                    // Locale.US keeps "." as the decimal mark, which later toFloat calls on these
                    // texts depend on.
                    val total = String.format(Locale.US, "%.2f", totalIncome - totalPay)
                    val pay = String.format(Locale.US, "%.2f", totalPay)
                    val income = String.format(Locale.US, "%.2f", totalIncome)

                    dataBinding.tvPayNum.text = pay
                    dataBinding.tvIncomeNum.text = income
                    dataBinding.tvSurplusNum.text = total
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        CommonUtils.setVisible(dataBinding.clNoData, true)
                        CommonUtils.setVisible(dataBinding.rvRecentRecord, false)
                    }
                }
            } else {
                // Logged in: the request is issued from the background coroutine, and only the
                // progress popup is shown on Main.
                recordPresenter.getBill(selectedYear, selectedMonth, bookId, pageIndex)
                withContext(Dispatchers.Main) {
                    val popupWindow = LoadProgressPopupWindow.popupWindow
                    popupWindow?.showAsDropDown(dataBinding.tvIncomeNum.rootView)
                }
            }
        }


        dataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener{
            // Pull-to-refresh: logged-out users only see the spinner stop. Otherwise books are
            // reloaded and, once a book is known, bills restart at page 1.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val userToken = PrefsUtil.getString2("USER_TOKEN")
                if (userToken.isNullOrEmpty()) {
                    dataBinding.refreshLayout.finishRefresh()
                } else {
                    recordPresenter.getBooks()
                    if (bookId != -1) {
                        canLoadMore = true
                        pageIndex = 1
                        recordPresenter.getBill(selectedYear, selectedMonth, bookId, pageIndex)
                    }
                }
            }

        })

        dataBinding.rvRecentRecord.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Idle posts ProgressModel(1) and clears the flag. The first drag posts
            // ProgressModel(0).
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        EventBus.getDefault().post(ProgressModel(1))
                        isScrolling = false
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (!isScrolling) {
                            EventBus.getDefault().post(ProgressModel(0))
                        }
                        isScrolling = true
                        // Paging is checked only when a drag begins, not on every scroll step.
                        // Example: with 20 rows and row 18 the last one visible, 18 >= 18, so the
                        // next page is requested.
                        if (canLoadMore && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 2) {
                            pageIndex++
                            recordPresenter.getBill(selectedYear, selectedMonth, bookId, pageIndex)
                        }
                    }
                }
            }
        })

        // The outer scroll view mirrors the same ProgressModel signals, with scroll state 0
        // treated as idle.
        dataBinding.scrollView.setOnScrollListener(
            object : MyScrollView.OnScrollListener {
                override fun onBottom() {

                }

                override fun onScroll(scrollView: MyScrollView, scrollY: Int) {
                    if (!isScrolling) {
                        EventBus.getDefault().post(ProgressModel(0))
                    }
                    isScrolling = true
                }

                override fun onTop() {

                }

                override fun onScrollStateChanged(scrollView: MyScrollView, scrollState: Int) {
                    if (scrollState == 0) {
                        EventBus.getDefault().post(ProgressModel(1))
                        isScrolling = false
                    }
                }

            }
        )

        // VIP state 1 shows the statistics button and states 0 and 2 hide it. Any other value
        // leaves its visibility unchanged.
        when (CommonUtils.getVipState()) {
            0, 2 -> CommonUtils.setVisible(dataBinding.ivStatisticalBtn, false)
            1 -> CommonUtils.setVisible(dataBinding.ivStatisticalBtn, true)
        }
    }

    /**
     * Republishes this instance's bookId to the shared companion field.
     */
    fun restoreBookId() {
        currentBookId = bookId
    }

    /**
     * Action 1 asks for confirmation and then requests deleteBill; any other action opens
     * RecordingActivity in edit mode with the bill's fields as extras. The popup is dismissed
     * after either action.
     */
    private fun showBillActionMenu() {
        if (actionPopup == null) {
            actionPopup = BillModifyPopup(context)
            actionPopup!!.setOnActionListener(object : BillModifyPopup.OnActionListener { override fun onAction(action: Int) {
                if (action == 1) {
                    val confirmDialog = ConfirmDialog(context, "删除记录", "是否删除这条记账的记录?", true) {
                        recordPresenter.deleteBill(selectedBill.bill_id.toInt())
                    }
                    confirmDialog.showAsDropDown(dataBinding.ivCalendar.rootView)
                } else {
                    MobclickAgent.onEvent(context, "Um_Event_EditAccount")
                    val intent = Intent(context, RecordingActivity::class.java)
                    intent.putExtra("IS_EDIT", true)
                    intent.putExtra("EDIT_BILL_REMARK", selectedBill.remark)
                    intent.putExtra("EDIT_BILL_CREATEDATE", selectedBill.create_date)
                    intent.putExtra("EDIT_BILL_AMOUNT", selectedBill.amount)
                    intent.putExtra("EDIT_BILL_IS_INCOME", selectedBill.is_income)
                    intent.putExtra("EDIT_BILL_CATEGORY_ID", selectedBill.category_id)
                    intent.putExtra("EDIT_BILL_ID", selectedBill.bill_id)
                    intent.putExtra("EDIT_BILL_PAY_WAY", selectedBill.icon)
                    intent.putExtra("EDIT_BILL_BOOK_ID", selectedBill.account_book_id)
                    intent.putExtra("EDIT_PAY_ACCOUNT_ID", selectedBill.pay_account_id)
                    intent.putExtra("EDIT_PAY_ACCOUNT_NAME", selectedBill.pay_account_name)
                    context.startActivity(intent)
                }
                actionPopup?.dismiss()
            }})
        }
        // Rebinds the popup to the current selection on every show, since one popup instance
        // serves all taps.
        actionPopup?.bindBill(selectedBill)
        actionPopup?.showAsDropDown(dataBinding.ivCalendar.rootView)
    }

    /**
     * Dispatches on responseName, so these strings must match the names the request class assigns.
     */
    override fun onSuccess(res: ApiResponse) {
        super.onSuccess(res)
        when (res.responseName) {
            "getBill" -> {
                // Both indicators are stopped because either a refresh or a load-more may have
                // issued this request.
                dataBinding.refreshLayout.finishRefresh()
                dataBinding.refreshLayout.finishLoadMore()
                val response = res as GetBillResponse
                val data = response.data
                if (data != null) {
                    // Page 1 replaces the list; later pages append to it.
                    if (pageIndex == 1) {
                        recentRecordAdapter.items.clear()
                    }
                    // The summary always comes from the server's sums, whatever the page. Example:
                    // sum_in "100" and sum_out "40.5" give a surplus of 59.5 before formatting.
                    dataBinding.tvPayNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals(data.sum_out))
                    dataBinding.tvIncomeNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals(data.sum_in))
                    dataBinding.tvSurplusNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((data.sum_in.toFloat() - data.sum_out.toFloat()).toString()))
                    val billList = data.bill_list
                    // An empty first page shows the empty state. An empty later page only stops
                    // further paging.
                    if (billList.isNullOrEmpty()) {
                        if (pageIndex == 1) {
                            CommonUtils.setVisible(dataBinding.clNoData, true)
                            CommonUtils.setVisible(dataBinding.rvRecentRecord, false)
                        } else {
                            canLoadMore = false
                        }
                    } else {
                        CommonUtils.setVisible(dataBinding.clNoData, false)
                        CommonUtils.setVisible(dataBinding.rvRecentRecord, true)
                        // Regrouping the whole list, not just the new page, merges a day that
                        // spans two pages into one block.
                        recentRecordAdapter.items.addAll(billList)
                        val groupedBillList = groupBillsByDate(recentRecordAdapter.items)
                        recentRecordAdapter.items = groupedBillList
                    }
                }
            }
            "deleteBill" -> {
                // Records an analytics event, then removes the bill locally and posts its id.
                MobclickAgent.onEvent(context, "Um_Event_AccountDelete")
                removeBillFromList(selectedBill.bill_id.toInt())
                val index = selectedBill.bill_id.toInt()
                // This instance also subscribes to PositionModel, so onDeleteBillEvent runs
                // removeBillFromList again with the same id. That second pass finds no match.
                EventBus.getDefault().post(PositionModel(index))
            }
            "getBooks" -> {
                dataBinding.refreshLayout.finishRefresh()
                val response = res as BooksResponse
                // Kept so the book events can edit the same list the adapter shows.
                booksResponse = response
                val data = booksResponse!!.data
                if (data != null) {
                    if (!data.account_book_list.isNullOrEmpty()) {
                        // Marks the book matching bookId as selected.
                        for (book in booksResponse!!.data.account_book_list) {
                            if (bookId == book.account_book_id) {
                                book.isSelect = true
                            }
                        }
                        // The add tile goes last, using the first book's cover. onAddBookEvent
                        // relies on it being the final entry.
                        val addBook = BooksResponse.BooksDataDTO.AccountBookListDTO()
                        addBook.isAdd = true
                        addBook.account_book_cover = booksResponse!!.data.account_book_list[0].account_book_cover
                        booksResponse!!.data.account_book_list.add(addBook)
                        booksAdapter.items = booksResponse!!.data.account_book_list
                    }
                }
            }
            "visitorLogin" -> {
                // A guest login stores the returned profile fields in preferences. It does not
                // touch the list.
                val response = res as UserInfoResponse
                val data = response.data
                if (data != null) {
                    PrefsUtil.putValue("USER_TOKEN", data.token)
                    PrefsUtil.putValue("USER_ID", data.user_id)
                    PrefsUtil.putValue("CREATE_TIME", data.create_time)
                    PrefsUtil.putValue("USER_NICKNAME", data.nickname)
                    PrefsUtil.putValue("USER_PHONE", data.phone)
                    PrefsUtil.putValue("USER_COVER", data.cover)
                    PrefsUtil.putValue("USER_GENDER", data.gender)
                    PrefsUtil.putValue("USER_WX", data.wechat_unionid)
                }
            }
            "goldTask" -> {
                val response = res as GoldTaskResponse
                val data = response.data
                if (data != null) {
                    val freeReward = data.free
                    val adReward = data.video
                    if (freeReward != null) {
                        // freeReward.t is an epoch-second start time; 0 means the server sent
                        // none.
                        val freeRewardTime = freeReward.t
                        todayCoins = freeReward.today
                        val rewardId = freeReward.coin_id
                        rewardInterval = if (todayCoins < 200) 180 else 300
                        if (freeReward.t != 0) {
                            // Example: interval 180 and t 900 s ago give 900 / 180 = 5 intervals,
                            // which starts the animation. 20 or more is capped at 20.
                            freeCoinCount = ((System.currentTimeMillis() / 1000 - freeRewardTime) / rewardInterval).toInt()
                            if (freeCoinCount >= 20) {
                                freeCoinCount = 20
                                freeCoinAnimator.start()
                            } else {
                                val remainingSeconds = calculateRemainingSeconds(rewardInterval, freeRewardTime)
                                if (freeCoinCount != 0) {
                                    freeCoinAnimator.start()
                                }
                            }
                        } else {
                            // With no server time, a zero lastFreeCoinTime starts a fresh local
                            // countdown. Otherwise the count is kept only if the earlier claim
                            // fell on the same calendar day.
                            if (lastFreeCoinTime == 0L) {
                                startFreeCoinCountdown(rewardInterval.toLong())
                            } else {
                                // Same-day test by comparing formatted day strings in the default
                                // time zone.
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                                val currentDate = dateFormat.format(System.currentTimeMillis())
                                val dateFree = dateFormat.format(lastFreeCoinTime)
                                val lastFreeCoinSeconds = lastFreeCoinTime / 1000
                                if (currentDate == dateFree) {
                                    freeCoinCount = (((System.currentTimeMillis() / 1000 - lastFreeCoinSeconds) / rewardInterval).toInt())
                                    freeCoinAnimator.start()
                                    if (freeCoinCount >= 20) {
                                        freeCoinCount = 20
                                    } else {
                                        // On the same day the count is at least 1, even when under
                                        // one interval has passed.
                                        if (freeCoinCount == 0) {
                                            freeCoinCount = 1
                                        }
                                        val remainToday = calculateRemainingSeconds(rewardInterval, lastFreeCoinSeconds.toInt())
                                    }
                                } else {
                                    startFreeCoinCountdown(rewardInterval.toLong())
                                }
                            }
                        }
                    }
                    if (adReward != null) {
                        val coinId = adReward.coin_id
                        todayCoins = adReward.today
                        val adRewardTime = adReward.t
                        // A video time of 0 makes the video reward available at once.
                        if (adRewardTime == 0) {
                            videoAnimator.start()
                        } else {
                            // 1800-second window. Example: t 2000 s ago gives 1800 − 2000 = −200,
                            // which is below zero, so the animation starts.
                            videoCountdownTime = 1800 - (System.currentTimeMillis() / 1000 - (adRewardTime))
                            if (videoCountdownTime < 0) {
                                videoAnimator.start()
                            }
                        }
                    }
                }
            }
            "goldCoinsIncrease" -> {
                val response = res as GoldCoinsIncreaseResponse
                val data = response.data
                if (data != null) {
                    todayCoins = data.today
                    // A "free" reward resets the interval count and ends both animations. Any
                    // other reward restarts the full 1800-second video window.
                    if (rewardType == "free") {
                        freeCoinCount = 0
                        freeCoinAnimator.end()
                        rewardAnimator.end()
                    } else {
                        videoCountdownTime = 1800
                    }
                    EventBus.getDefault().post(BlankModel())
                }
            }
            "signIn" -> {
                val response = res as SignInResponse
                val data = response.data
                if (data != null) {
                    // days indexes signup_list: days − 1 is today's entry and days is tomorrow's.
                    // Example: days 3 marks index 2 and reads the coin at index 3, so the list
                    // must be longer than days.
                    val days = data.days
                    val signUpList = data.signup_list
                    if (!data.is_signed) {
                        if (!signUpList.isNullOrEmpty()) {
                            (signUpList[days - 1] as SignInResponse.SignInBean.SignupListDTO).isToday = true
                            val first7Days = mutableListOf<Any>()
                            // This loop reads indexes 0 to 6, so it needs at least seven entries.
                            for (i in 0..6) {
                                first7Days.add(signUpList[i])
                            }
                        }
                    }
                    if (!signUpList.isNullOrEmpty()) {
                        val nextReward = (signUpList[days] as SignInResponse.SignInBean.SignupListDTO).coin
                        // Stores tomorrow's coin amount and the consecutive-day count.
                        PrefsUtil.putValue("TOMORROW_TODAY", nextReward)
                        PrefsUtil.putValue("CONTINUOUS_SIGN_IN", days)
                    }
                }
            }
        }
    }

    /**
     * A getBill callback here is handled as a lost session: list hidden, token, id and create time
     * cleared, and login opened. Refresh is finished for any response name.
     */
    override fun onNext(res: ApiResponse) {
        super.onNext(res)
        when (res.responseName) {
            "getBill" -> {
                CommonUtils.setVisible(dataBinding.clNoData, true)
                CommonUtils.setVisible(dataBinding.rvRecentRecord, false)
                PrefsUtil.putValue("USER_TOKEN", "")
                PrefsUtil.putValue("USER_ID", "")
                PrefsUtil.putValue("CREATE_TIME", "")
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
        dataBinding.refreshLayout.finishRefresh()
    }

    /**
     * Unregisters from the bus and saves the video countdown with a millisecond timestamp, plus
     * the finished flag, in preferences.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.unregisterEventBus(this)
        DetailFragment.instance.isUserVisible = false
        PrefsUtil.putValue("USER_VIDEO_COIN_TIME", System.currentTimeMillis())
        PrefsUtil.putValue("USER_VIDEO_COUNTDOWN_TIME", videoCountdownTime)
        PrefsUtil.putValue("IS_VIDEO_COUNTDOWN_FINISH", isVideoCountdownFinish)
    }

    /**
     * After an edit, paging resets and page 1 is reloaded. BillChangeEvent is then posted to the
     * other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditBillEvent(baseResponse: BaseResponse) {
        // The bus matches by type, so any BaseResponse posted, including subclasses, reaches this
        // method, not only edit results.
        ToastUtil.showShortToast("编辑成功")
        canLoadMore = true
        pageIndex = 1
        recordPresenter.getBill(selectedYear, selectedMonth, bookId, 1)
        EventBus.getDefault().post(BillChangeEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordingDataEvent(recordingDataEvent: BillDetailModel) {
        // An editable event is ignored unless the current book is 1.
        if (recordingDataEvent.editable && bookId != 1) return
        CommonUtils.setVisible(dataBinding.clNoData, false)
        CommonUtils.setVisible(dataBinding.rvRecentRecord, true)
        ToastUtil.showShortToast("添加成功")
        val bill = recordingDataEvent.bill
        // The new bill goes to the top. isFirstDate is cleared on every item so the regrouping can
        // mark day starts afresh.
        recentRecordAdapter.items.add(0, bill)
        recentRecordAdapter.items.forEach { it.isFirstDate = false }
        val groupedBillList = groupBillsByDate(recentRecordAdapter.items)
        recentRecordAdapter.items = groupedBillList

        // Example: tvPayNum "50" and a new pay bill of 20 give "70"; surplus is then income minus
        // 70. Both texts must parse as floats.
        if (bill.is_income == 1) {
            val pay = dataBinding.tvPayNum.text.toString().toFloat()
            dataBinding.tvPayNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((pay + bill.amount.toFloat()).toString()))
            val income = dataBinding.tvIncomeNum.text.toString().toFloat()
            dataBinding.tvSurplusNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((income - dataBinding.tvPayNum.text.toString().toFloat()).toString()))
        } else {
            dataBinding.tvIncomeNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((dataBinding.tvIncomeNum.text.toString().toFloat() + bill.amount.toFloat()).toString()))
            val income = dataBinding.tvIncomeNum.text.toString().toFloat()
            dataBinding.tvSurplusNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((income - dataBinding.tvPayNum.text.toString().toFloat()).toString()))
        }
        val missions = recordingDataEvent.missions
        // Only the first mission counts. An empty ggcard name shows a coin popup; otherwise the
        // scratch-card dialog needs an AppCompatActivity context for the cast.
        if (!missions.isNullOrEmpty()) {
            val ggCard = missions[0].ggcard
            if (ggCard.name.isNullOrEmpty()) {
                val popup = RecordWelfarePopupWindow(context, missions[0].coin)
                popup.showAsDropDown(dataBinding.tvIncomeNum.rootView)
            } else {
                val guaGuaDialog = GuaGuaDialog(null, ggCard, "WelfareActivity")
                guaGuaDialog.showDialog((context as AppCompatActivity).supportFragmentManager)
            }
        }

        // Posted after the local update so other subscribers see the added bill.
        EventBus.getDefault().post(BillChangeEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBookEvent(addBookEvent: BookModel) {
        // Expects the list to end with the add tile. Example: [A, B, +] becomes [A, B, N, +] with
        // only N selected.
        booksResponse!!.data.account_book_list.removeAt(booksResponse!!.data.account_book_list.size - 1)
        for (i in booksResponse!!.data.account_book_list.indices) {
            booksResponse!!.data.account_book_list[i].isSelect = false
        }
        addBookEvent.book.isSelect = true
        booksResponse!!.data.account_book_list.add(addBookEvent.book)
        val addBook = BooksResponse.BooksDataDTO.AccountBookListDTO()
        addBook.isAdd = true
        addBook.account_book_cover = addBookEvent.book.account_book_cover
        booksResponse!!.data.account_book_list.add(addBook)
        booksAdapter.notifyDataSetChanged()
        // The new book becomes the current one, as a tap on it would make it, and its (empty)
        // page 1 replaces the list and the summary.
        bookId = addBookEvent.book.account_book_id
        currentBookId = bookId
        PrefsUtil.putValue("BOOK_ID", bookId)
        canLoadMore = true
        pageIndex = 1
        recordPresenter.getBill(selectedYear, selectedMonth, bookId, pageIndex)
        // The empty state is shown at once, before the getBill response arrives.
        CommonUtils.setVisible(dataBinding.clNoData, true)
        CommonUtils.setVisible(dataBinding.rvRecentRecord, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyBooksEvent(modifyBooksEvent: AccountBookHolder) {
        // Copies name and cover onto every entry with the same id, then reassigns the list so the
        // adapter rebinds.
        val book = modifyBooksEvent.accountBook
        for (accountBook in booksResponse!!.data.account_book_list) {
            if (accountBook.account_book_id == book.account_book_id) {
                accountBook.account_book_name = book.account_book_name
                accountBook.account_book_id = book.account_book_id
                accountBook.account_book_cover = book.account_book_cover
            }
        }
        booksAdapter.items = booksResponse!!.data.account_book_list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteBooksEvent(deleteBooksEvent: IndexHolder) {
        // If several books have the matching id, the last one is removed; an id not in the strip
        // (e.g. a group book) removes nothing.
        var indexToDelete = -1
        for (i in booksResponse!!.data.account_book_list.indices) {
            val book = booksResponse!!.data.account_book_list[i]
            if (deleteBooksEvent.index == book.account_book_id) {
                indexToDelete = i
            }
        }
        // Nothing matched, so the list is left untouched.
        if (indexToDelete == -1) return
        booksResponse!!.data.account_book_list.removeAt(indexToDelete)
        booksAdapter.items = booksResponse!!.data.account_book_list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteBillEvent(deleteBillEvent: PositionModel) {
        // The position field carries a bill id here, the same value the deleteBill branch posts.
        removeBillFromList(deleteBillEvent.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateSelectionEvent(dateSelectionEvent: DateModel) {
        // Only events with day 0 act. An empty year clears the month filter and restores the "all"
        // titles.
        if (dateSelectionEvent.day == 0) {
            pageIndex = 1
            canLoadMore = true
            if (dateSelectionEvent.year.isNotEmpty()) {
                selectedYear = dateSelectionEvent.year
                selectedMonth = dateSelectionEvent.month
                // Paging was reset above, so this loads page 1 for the chosen month of the current
                // book.
                recordPresenter.getBill(selectedYear, selectedMonth, bookId, pageIndex)
                dataBinding.tvCalendarContent.text = selectedYear + "年" + selectedMonth + "月"
                dataBinding.tvRecentRecord.text = selectedMonth + "月记账"
            } else {
                selectedYear = ""
                selectedMonth = ""
                recordPresenter.getBill(selectedYear, selectedMonth, bookId, pageIndex)
                dataBinding.tvCalendarContent.text = context.getString(R.string.detail_all)
                dataBinding.tvRecentRecord.text = context.getString(R.string.detail_recent_record)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipExpiresEvent(vipExpiresEvent: CategoryItem) {
        // Same visibility mapping as at the end of initView, applied again when VIP status
        // changes.
        when (CommonUtils.getVipState()) {
            0, 2 -> {
                CommonUtils.setVisible(dataBinding.ivStatisticalBtn, false)
            }

            1 -> {
                CommonUtils.setVisible(dataBinding.ivStatisticalBtn, true)
            }
        }
    }

    fun onAttachActivity(activity: FragmentActivity) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldDoubleEvent(goldDoubleEvent: SortModel) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: ResultCode) {
        // Runs the same reload as pull-to-refresh without the token check, always starting at page
        // 1.
        recordPresenter.getBooks()
        if (bookId != -1) {
            canLoadMore = true
            pageIndex = 1
            recordPresenter.getBill(selectedYear, selectedMonth, bookId, 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onManualRecordEvent(manualRecordEvent: VoiceBillModel) {
        val voiceBill = manualRecordEvent.voiceBill
        // No voice bill opens an empty recording screen. Otherwise its fields are passed as
        // prefill extras.
        if (voiceBill == null) {
            val intent = Intent(context, RecordingActivity::class.java)
            context.startActivity(intent)
        } else {
            MobclickAgent.onEvent(context, "Um_Event_AccountingAuto3")
            val billName = voiceBill.remark
            val createDate = voiceBill.create_date
            val billAmount = voiceBill.amount
            val isIncome = voiceBill.is_income
            val categoryId = voiceBill.category_id
            val intent = Intent(context, RecordingActivity::class.java)
            intent.putExtra("Voice_bill_name", billName)
            intent.putExtra("Voice_bill_createDate", createDate)
            intent.putExtra("Voice_bill_amount", billAmount)
            intent.putExtra("Voice_bill_is_income", isIncome)
            intent.putExtra("Voice_bill_category_id", categoryId)
            context.startActivity(intent)
        }
    }

    // Orders "yyyy-MM-dd" dates newest first
    class DateComparator : Comparator<String> {
        /**
         * The arguments are swapped, so a later day compares as smaller and sorts first. Each
         * string needs three dash-separated integer parts or parsing throws. The month is reduced
         * by one because Calendar months start at 0.
         */
        override fun compare(date1: String, date2: String): Int {
            val split1 = date2.split("-")
            val calendar1 = Calendar.getInstance().apply {
                this[split1[0].toInt(), split1[1].toInt() - 1] = split1[2].toInt()
            }
            val time1 = calendar1.time
            val split2 = date1.split("-")
            val calendar2 = Calendar.getInstance().apply {
                this[split2[0].toInt(), split2[1].toInt() - 1] = split2[2].toInt()
            }
            val time2 = calendar2.time
            return time1.compareTo(time2)
        }
    }
}
