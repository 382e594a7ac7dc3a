/*
 * Shows income and expense statistics for one account book over a week, month, year or custom
 * range. It draws a calendar grid of per-day or per-month totals and a category list sorted by
 * amount. User actions change the shared fields year, month, week, day, bookId, incomeFlag and
 * periodType, then call loadStatistics, which sends a request through StatisticsPresenter; these
 * actions are pickers, popups, grid taps and EventBus events. Responses return to onSuccess keyed
 * by responseName: getBooks chains getManyPeopleBooks to build the book list, and getStatistic
 * redraws either the whole grid and summary or, after a grid tap sets dateFiltered, only the
 * category list. initViews must run before the methods that touch the adapters, pickers or date
 * popup, because it creates those lateinit fields.
 */
package app.statistical.ui

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.BooksResponse
import com.tool.ellatix.detail.api.bean.StatisticalResponse
import com.tool.ellatix.detail.ui.CategoryDetailActivity
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse
import app.model.holder.AccountBookHolder
import app.model.holder.BaseResponse
import app.model.holder.CategoryItem
import app.model.holder.IndexHolder
import app.model.holder.ResultCode
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.detail.adapter.StatisticalCalendarAdapter
import app.model.BillDetailModel
import app.model.BookModel
import app.model.DateModel
import app.model.PositionModel
import app.popup.BooksPopupWindow
import app.popup.DatePopupWindow
import app.databinding.BaseStatisticsBinding
import app.detail.adapter2.CategoryAdapter
import app.detail.model.DateRange
import app.stats.presenter.StatisticsPresenter
import app.statistics.tutorial.TutorialDialogFragment
import app.util2.DateUtil
import app.util2.PrefsUtil
import app.analytics.AnalyticsTracker
import app.util2.CommonUtils.formatTwoDecimals
import app.util2.CommonUtils.getVipState
import app.ui.drawable.LoadProgressPopupWindow
import app.util2.CommonUtils.registerEventBus
import app.util2.CommonUtils.setVisible
import app.util2.CommonUtils.stripZeroCents
import app.util2.CommonUtils.unregisterEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StatisticalFragment : BaseViewModel<BaseStatisticsBinding>() {
    /**
     * Bounds of the custom range, set only by onCustomDateSelectEvent and sent as the first two
     * request arguments when periodType is 3.
     */
    private var customEndDate: String? = ""
    private var customStartDate: String? = ""
    /**
     * Created lazily on the first getManyPeopleBooks response, so showBooksPopup does nothing
     * before then.
     */
    private var booksPopup: BooksPopupWindow? = null
    private lateinit var categoryRecordAdapter: CategoryAdapter
    private lateinit var dateUnitPopup: DatePopupWindow

    private lateinit var statisticalAdapter: StatisticalCalendarAdapter
    private val presenter: StatisticsPresenter = StatisticsPresenter(this)
    /**
     * Stays -1 until initViews sets the default book 1; replaced when a book is picked and reset
     * to 1 after a book deletion event.
     */
    private var bookId = -1
    /**
     * Period fields are held as strings exactly as sent in requests; month is unpadded when taken
     * from Calendar (e.g. "3") but two-digit when split from a formatted date (e.g. "03").
     */
    private var year: String? = ""
    private var month: String? = ""
    private var week: String? = ""
    private var day: String? = ""
    /**
     * Month of the tapped cell in year mode, used instead of month when opening category details.
     */
    private var selectedMonth: String? = ""
    /**
     * Income/expense switch passed unchanged to every statistics request and detail intent; it
     * starts at 1 and is changed only by switchIncomeType.
     */
    private var incomeFlag = 1
    private var tutorialDialog: TutorialDialogFragment? = null
    /**
     * Backing list for the calendar grid, cleared and refilled on each unfiltered getStatistic
     * response.
     */
    private val dateItems = arrayListOf<StatisticalResponse.StatisticalDTO.DateListDTO>()
    /**
     * Category rows, refilled and sorted largest sum_amount first on each getStatistic response
     * that has categories.
     */
    private val categoryItems = arrayListOf<StatisticalResponse.StatisticalDTO.CategoryListDTO>()
    /**
     * Own books from getBooks come first, followed by group books appended from
     * getManyPeopleBooks.
     */
    private val bookList = arrayListOf<BooksResponse.BooksDataDTO.AccountBookListDTO>()

    //日期单位选择，0=周，1=月，2=年，3=自定义
    var periodType = 1
    /**
     * Adapter index of the highlighted calendar cell, or -1 when none; it is reset whenever the
     * grid is about to be rebuilt, so it never indexes a replaced list.
     */
    private var selectedPosition = -1
    /**
     * True after a calendar cell tap narrows the request to one day or month; onSuccess then
     * updates only the category list, and category taps use the narrowed date.
     */
    private var dateFiltered = false

    private lateinit var weekPicker: TimePickerView
    private lateinit var monthPicker: TimePickerView
    private lateinit var yearPicker: TimePickerView

    /**
     * Parses a yyyy-MM-dd string with the device locale and returns its Calendar.DAY_OF_WEEK;
     * onSuccess converts it to a Monday-first grid column.
     */
    private fun getWeekDay(date: String): Int {
        val calendar: Calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        )
        val dt: Date = sdf.parse(date)
        calendar.setTime(Date(dt.time))
        return calendar.get(Calendar.DAY_OF_WEEK) //1-7==日一二三四五六
    }

    /**
     * Totals sum_in and sum_out across every cell and writes income, expense and income minus
     * expense to the summary, labelled with the week number, month or year. Callers pass only
     * non-empty lists, which the week case needs for monthDate[0]. periodType 3 leaves the labels
     * unchanged.
     */
    private fun updateSummary(monthDate: List<StatisticalResponse.StatisticalDTO.DateListDTO>) {
        var sumPay = 0.0
        var sumIncome = 0.0
        monthDate.forEach {
            sumPay += it.sum_out.toDouble()
            sumIncome += it.sum_in.toDouble()
        }
        when (periodType) {
            0 -> {
                // The week number comes from the first returned day, not from the week field.
                val week = DateUtil.getWeekOfYear(monthDate[0].create_date)
                mDataBinding.tvIncomeDateUnit.text = "${week}周收入"
                mDataBinding.tvPayDateUnit.text = "${week}周支出"
                mDataBinding.tvSurplusDateUnit.text = "${week}周结余"
            }

            1 -> {
                mDataBinding.tvIncomeDateUnit.text = "${month}月收入"
                mDataBinding.tvPayDateUnit.text = "${month}月支出"
                mDataBinding.tvSurplusDateUnit.text = "${month}月结余"
            }

            2 -> {
                mDataBinding.tvIncomeDateUnit.text = "${year}年收入"
                mDataBinding.tvPayDateUnit.text = "${year}年支出"
                mDataBinding.tvSurplusDateUnit.text = "${year}年结余"
            }
        }
        // Example: sumIncome 120.5 and sumPay 20.5 give a surplus of 100.0 before formatting.
        mDataBinding.tvIncomeNum.text = stripZeroCents(formatTwoDecimals(sumIncome.toString()))
        mDataBinding.tvPayNum.text = stripZeroCents(formatTwoDecimals(sumPay.toString()))
        mDataBinding.tvSurplusNum.text =
            stripZeroCents(formatTwoDecimals((sumIncome - sumPay).toString()))
    }

    /**
     * Clears any day or month filter and requests statistics for the current period, book and
     * income flag. Only the arguments for the chosen unit carry values; the rest are empty
     * strings. Every date, book or type change goes through here, so the getStatistic response
     * redraws the full grid.
     */
    fun loadStatistics() {
        dateFiltered = false
        selectedPosition = -1
        when (periodType) {
            0 -> {
                mDataBinding.tvDateUnit.text = "周"
                presenter.loadStatistic("", "", year, "", week, "", bookId, incomeFlag)
            }

            1 -> {
                mDataBinding.tvDateUnit.text = "月"
                presenter.loadStatistic("", "", year, month, "", "", bookId, incomeFlag)
            }

            2 -> {
                mDataBinding.tvDateUnit.text = "年"
                presenter.loadStatistic("", "", year, "", "", "", bookId, incomeFlag)
            }

            // The custom range sends only start and end dates, with year, month, week and day
            // blanked.
            3 -> {
                mDataBinding.tvDateUnit.text = "自定义"
                presenter.loadStatistic(
                    customStartDate,
                    customEndDate,
                    "",
                    "",
                    "",
                    "",
                    bookId,
                    incomeFlag
                )
            }
        }
    }

    /**
     * Formats today with a default-locale SimpleDateFormat; used only to seed the week number.
     */
    private fun getToday(): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(Date(System.currentTimeMillis()))
    }

    /**
     * Builds the year-and-month picker; confirming stores the picked year and two-digit month and
     * reloads. Calendar's set(year, month, date) takes a zero-based month while currentMonth is
     * one-based. With March (3) as the current month, the start is therefore the 23rd of April
     * five years back. In December, the lenient Calendar rolls month 12 into January of the next
     * year.
     */
    private fun initMonthPicker() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate[currentYear - 5, currentMonth] = 23
        val endDate = Calendar.getInstance()
        // The range ends on December 28, five years ahead.
        endDate[currentYear + 5, Calendar.DECEMBER] = 28
        monthPicker = TimePickerBuilder(
            mContext
        ) { date, _ ->
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val strDate = formatter.format(date)
            // Splitting yyyy-MM-dd gives [year, month, day]; a pick in July yields month "07".
            val dateArr = strDate.split("-")
            year = dateArr[0]
            month = dateArr[1]
            loadStatistics()
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.detail_popupwindow_calendar) { v ->
                val btnSure: TextView = v.findViewById(R.id.btnDateSure)
                val btnCancel: TextView = v.findViewById(R.id.tvCancel)
                btnSure.setOnClickListener {
                    monthPicker.returnData()
                    monthPicker.dismiss()
                }
                btnCancel.setOnClickListener {
                    monthPicker.dismiss()
                }
            }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isDialog(false)
            .setDividerColor(Color.GRAY)
            .build()
    }

    /**
     * Sets up analytics and the EventBus registration that onDestroy undoes. It builds the three
     * pickers, both lists and their click handlers. It then shows the current month and issues the
     * first books and statistics requests.
     */
    fun initViews() {
        val properties = HashMap<String, String>()
        properties["zhanghuye"] = "2"
        AnalyticsTracker.onEventWithParams("zhanghuye", properties)
        registerEventBus(this)
        initWeekPicker()
        initMonthPicker()
        initYearPicker()
        presenter.loadBooks()
        // Default book; onSuccess marks the book whose id matches this as selected.
        bookId = 1
        dateUnitPopup = DatePopupWindow(mContext)
        // Choosing any unit re-shows the calendar grid hidden by the custom-range event, drops the
        // highlight and reloads.
        dateUnitPopup.listener = object : DatePopupWindow.OnPeriodSelectListener {
            override fun onPeriodSelected(position: Int) {
                periodType = position
                selectedPosition = -1
                setVisible(mDataBinding.rvCalendar, true)
                loadStatistics()
            }
        }
        categoryRecordAdapter = CategoryAdapter(mContext)
        mDataBinding.rvCategoryRecord.setLayoutManager(LinearLayoutManager(mContext))
        mDataBinding.rvCategoryRecord.setAdapter(categoryRecordAdapter)
        categoryRecordAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<StatisticalResponse.StatisticalDTO.CategoryListDTO> {

            // Opens category details. With a cell filter active, the intent carries the tapped
            // day, or the tapped month in year mode. Otherwise it carries the current period: week
            // mode sends month and week, month mode sends month, and year and custom modes send
            // only the year. Custom mode passes no start or end date.
            override fun onItemClick(
                item: StatisticalResponse.StatisticalDTO.CategoryListDTO,
                position: Int
            ) {
                if (dateFiltered) {
                    val intent = Intent(mContext, CategoryDetailActivity::class.java)
                    intent.putExtra("DETAIL_YEAR", year)
                    intent.putExtra("DETAIL_WEEK", "")
                    if (periodType == 2) {
                        intent.putExtra("DETAIL_MONTH", selectedMonth)
                        intent.putExtra("DETAIL_DAY", "")
                    } else {
                        intent.putExtra("DETAIL_MONTH", month)
                        intent.putExtra("DETAIL_DAY", day)
                    }
                    intent.putExtra("DETAIL_BOOK_ID", bookId)
                    intent.putExtra("DETAIL_IS_INCOME", incomeFlag)
                    intent.putExtra("DETAIL_CATEGORY_ID", item.category_id)
                    intent.putExtra("DETAIL_CATEGORY_NAME", item.name)
                    mContext.startActivity(intent)
                } else {
                    val intent = Intent(mContext, CategoryDetailActivity::class.java)
                    intent.putExtra("DETAIL_YEAR", year)
                    when (periodType) {
                        0 -> {
                            intent.putExtra("DETAIL_MONTH", month)
                            intent.putExtra("DETAIL_WEEK", week)
                            intent.putExtra("DETAIL_DAY", "")
                        }

                        1 -> {
                            intent.putExtra("DETAIL_MONTH", month)
                            intent.putExtra("DETAIL_WEEK", "")
                            intent.putExtra("DETAIL_DAY", "")
                        }

                        2, 3 -> {
                            intent.putExtra("DETAIL_MONTH", "")
                            intent.putExtra("DETAIL_WEEK", "")
                            intent.putExtra("DETAIL_DAY", "")
                        }
                    }
                    intent.putExtra("DETAIL_BOOK_ID", bookId)
                    intent.putExtra("DETAIL_IS_INCOME", incomeFlag)
                    intent.putExtra("DETAIL_CATEGORY_ID", item.category_id)
                    intent.putExtra("DETAIL_CATEGORY_NAME", item.name)
                    mContext.startActivity(intent)
                }

            }
        })
        // Seven columns, so each grid row is one Monday-to-Sunday week.
        val gridLayoutManager = GridLayoutManager(mContext, 7)
        statisticalAdapter = StatisticalCalendarAdapter(mContext)
        mDataBinding.rvCalendar.setLayoutManager(gridLayoutManager)
        mDataBinding.rvCalendar.setAdapter(statisticalAdapter)
        statisticalAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<StatisticalResponse.StatisticalDTO.DateListDTO> {

            // Filters the category list to one tapped cell: a month in year mode, a day otherwise.
            // Header and padding cells have no date and are ignored, as is a repeat tap on the
            // selected cell. A cell whose income plus expense is zero gets highlighted and shows
            // the empty state without a request.
            override fun onItemClick(item: StatisticalResponse.StatisticalDTO.DateListDTO, i: Int) {
                if (item.isSelect) {
                    return
                }
                if (periodType == 2) {
                    if (item.create_month.isNullOrEmpty()) {
                        return
                    }
                    if (selectDateItem(item, i)) return
                    if (item.sum_in.toFloat() + item.sum_out.toFloat() == 0F) {
                        setVisible(mDataBinding.clNoData, true)
                        setVisible(mDataBinding.rvCategoryRecord, false)
                        return
                    }
                    dateFiltered = true
                    selectedMonth = item.create_month
                    // The request is narrowed to the tapped month; dateFiltered makes onSuccess
                    // update only the category list.
                    presenter.loadStatistic("", "", year, selectedMonth, "", "", bookId, incomeFlag)
                    return
                } else {
                    if (item.create_date.isNullOrEmpty()) return
                    if (selectDateItem(item, i)) return
                    // create_date is yyyy-MM-dd, so parts 1 and 2 overwrite month and day; month
                    // then stays at the tapped cell's month, including in week mode.
                    val date = item.create_date.split("-")
                    dateFiltered = true
                    month = date[1]
                    day = date[2]
                    // Same year and month with the day slot filled; week is left empty.
                    presenter.loadStatistic("", "", year, month, "", day, bookId, incomeFlag)
                }


            }
        })
        // Starts on the current month; for example, month 3 is stored as "3" but shown as "03" in
        // the title and labels.
        if (bookId != -1) {
            val calendar = Calendar.getInstance()
            year = calendar[Calendar.YEAR].toString()
            val currentMonth = (calendar[Calendar.MONTH] + 1).toString()
            month = currentMonth
            val monthText = if (currentMonth.length < 2) "0$currentMonth" else currentMonth
            mDataBinding.tvCalendarDate.text = "${year}年${monthText}月"
            mDataBinding.tvIncomeDateUnit.text = "${monthText}月收入"
            mDataBinding.tvPayDateUnit.text = "${monthText}月支出"
            mDataBinding.tvSurplusDateUnit.text = "${monthText}月结余"
            // Shown via post, after layout, so the root view is attached; the getStatistic
            // response dismisses it.
            mDataBinding.tvCalendarDate.post {
                val loadProgressPopupWindow =
                    LoadProgressPopupWindow.popupWindow
                loadProgressPopupWindow?.showAsDropDown(mDataBinding.tvCalendarDate.rootView)
            }
            loadStatistics()
            // Week number of today, kept for later week-mode requests; it is set after the first
            // request, which uses month mode.
            week = DateUtil.getWeekOfYear(getToday()).toString()
        }
        // Pull-to-refresh reloads books and statistics; the indicator is finished in onNext and in
        // the getStatistic branch of onSuccess.
        mDataBinding.refreshLayout.setOnRefreshListener {
            presenter.loadBooks()
            loadStatistics()
        }
        // VIP states 0 and 2 show the VIP icon; any other value hides it.
        val vInt = getVipState()
        if (vInt == 0 || vInt == 2) {
            setVisible(mDataBinding.ivVip, true)
        } else {
            setVisible(mDataBinding.ivVip, false)
        }
    }

    /**
     * Same range and layout as the month picker but with a day column. The picked date is
     * converted to its week of year and also sets year and month before reloading.
     */
    private fun initWeekPicker() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate[currentYear - 5, currentMonth] = 23
        val endDate = Calendar.getInstance()
        endDate[currentYear + 5, Calendar.DECEMBER] = 28
        weekPicker = TimePickerBuilder(
            mContext
        ) { date, _ ->
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val strDate = formatter.format(date)
            week = DateUtil.getWeekOfYear(strDate).toString()
            val dateArr = strDate.split("-")
            year = dateArr[0]
            month = dateArr[1]
            loadStatistics()
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.detail_popupwindow_calendar) { v ->
                val btnSure: TextView = v.findViewById(R.id.btnDateSure)
                val btnCancel: TextView = v.findViewById(R.id.tvCancel)
                btnSure.setOnClickListener {
                    weekPicker.returnData()
                    weekPicker.dismiss()
                }
                btnCancel.setOnClickListener {
                    weekPicker.dismiss()
                }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(false)
            .setDividerColor(Color.GRAY)
            .build()
    }

    /**
     * Year-only picker; confirming keeps month, week and day as they were and reloads with the
     * picked year.
     */
    private fun initYearPicker() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate[currentYear - 5, currentMonth] = 23
        val endDate = Calendar.getInstance()
        endDate[currentYear + 5, Calendar.DECEMBER] = 28
        yearPicker = TimePickerBuilder(
            mContext
        ) { date, _ ->
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val strDate = formatter.format(date)
            val dateArr = strDate.split("-")
            year = dateArr[0]
            loadStatistics()
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.detail_popupwindow_calendar) { v ->
                val btnSure: TextView = v.findViewById(R.id.btnDateSure)
                val btnCancel: TextView = v.findViewById(R.id.tvCancel)
                btnSure.setOnClickListener {
                    yearPicker.returnData()
                    yearPicker.dismiss()
                }
                btnCancel.setOnClickListener {
                    yearPicker.dismiss()
                }
            }
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .isDialog(false)
            .setDividerColor(Color.GRAY)
            .build()
    }

    /**
     * Moves the highlight from the previous cell to cell i and refreshes both rows. Returns true,
     * after showing the empty-state view, when the cell's sum_in plus sum_out is zero, so the
     * caller skips the request; "0" and "0.00" both give true. Non-numeric amounts make toFloat
     * throw.
     */
    fun selectDateItem(
        item: StatisticalResponse.StatisticalDTO.DateListDTO,
        i: Int
    ): Boolean {
        var isEmpty = false
        if (selectedPosition != -1) {
            // selectedPosition indexes the adapter's current items, which is why it is reset to -1
            // whenever the items are replaced.
            statisticalAdapter.items[selectedPosition].isSelect = false
            statisticalAdapter.notifyItemChanged(selectedPosition)
        }
        selectedPosition = i
        item.isSelect = true
        statisticalAdapter.notifyItemChanged(i)
        if (item.sum_in.toFloat() + item.sum_out.toFloat() == 0F) {
            isEmpty = true
            setVisible(mDataBinding.clNoData, true)
            setVisible(mDataBinding.rvCategoryRecord, false)
        }
        return isEmpty
    }

    /**
     * Stores the income flag, drops the highlight and reloads; the flag is also sent in detail
     * intents.
     */
    fun switchIncomeType(flag: Int) {
        selectedPosition = -1
        incomeFlag = flag
        loadStatistics()
    }

    /**
     * Needs an earlier getManyPeopleBooks response to have created the popup.
     */
    fun showBooksPopup() {
        if (bookList.isNotEmpty())
            booksPopup?.showAsDropDown(mDataBinding.calendarLayout)
    }

    fun showDateUnitPopup() {
        dateUnitPopup.showAsDropDown(mDataBinding.calendarLayout)
    }

    /**
     * Shows the tutorial only while the preference FIRST_STATISTICAL_TUTORIAL is true (its
     * default), then sets it false. mContext must be an AppCompatActivity or the cast throws.
     */
    fun showTutorial() {
        if (PrefsUtil.getBoolean2("FIRST_STATISTICAL_TUTORIAL", true)) {
            tutorialDialog = TutorialDialogFragment()
            tutorialDialog?.showTutorial((mContext as AppCompatActivity).supportFragmentManager)
            PrefsUtil.putValue("FIRST_STATISTICAL_TUTORIAL", false)
        }
    }

    /**
     * Dispatches by responseName and casts to the matching response class, so a name paired with
     * another type would throw ClassCastException.
     */
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "getBooks" -> {
                // Clears and refills the book list only when the response has books. It marks the
                // book matching bookId and shows its name. It then chains the group-books request,
                // so group books are appended after own books.
                val booksResponse = json as BooksResponse
                val list = booksResponse.data?.account_book_list
                if (!list.isNullOrEmpty()) {
                    bookList.clear()
                    bookList.addAll(list)
                    bookList.forEach {
                        it.isSelect = it.account_book_id == bookId
                        if (it.account_book_id == bookId) {
                            mDataBinding.tvBooks.text = it.account_book_name
                        }
                    }
                    presenter.loadManyPeopleBooks()
                }
            }
            "getStatistic" -> {
                // Ends pull-to-refresh and closes the loading popup opened in initViews before
                // drawing.
                mDataBinding.refreshLayout.finishRefresh()
                val popupWindow2 = LoadProgressPopupWindow.popupWindow
                popupWindow2?.dismiss()
                val statisticalResponse = json as StatisticalResponse
                statisticalResponse.data?.let { statisticalResponseData ->
                    if (dateFiltered) {
                        val categories = statisticalResponseData.category_list
                        if (!categories.isNullOrEmpty()) {
                            setVisible(mDataBinding.clNoData, false)
                            setVisible(mDataBinding.rvCategoryRecord, true)
                            categoryItems.clear()
                            categoryItems.addAll(categories)
                            categoryItems.sortByDescending { it.sum_amount.toFloat() }
                            categoryRecordAdapter.items = categoryItems
                        } else {
                            setVisible(mDataBinding.clNoData, true)
                            setVisible(mDataBinding.rvCategoryRecord, false)
                        }
                        return
                    }
                    when (periodType) {
                        0, 1 -> {
                            //周|月
                            statisticalAdapter.showMonth = false
                            dateItems.clear()
                            val dateList = statisticalResponseData.date_list
                            if (!dateList.isNullOrEmpty()) {
                                when (periodType) {
                                    0 -> {
                                        // The week title shows the first and last day without the
                                        // year, as "MM-dd至MM-dd", after cutting the leading
                                        // "yyyy-".
                                        val startDate = dateList[0].create_date
                                        val sDate = startDate.substring(5, startDate.length)
                                        val endDate = dateList[dateList.size - 1].create_date
                                        val eDate = endDate.substring(5, endDate.length)
                                        mDataBinding.tvCalendarDate.text = "$sDate" + "至" + eDate
                                    }

                                    1, 2 -> {
                                        // Month title: "yyyy-MM" from the first day becomes
                                        // "yyyy年MM" and gets 月 appended.
                                        val date = dateList[0].create_date
                                        val formatted = date.substring(0, 7).replace("-", "年")
                                        mDataBinding.tvCalendarDate.text = "${formatted}月"
                                    }
                                }
                                updateSummary(dateList)
                                // Seven header cells, Monday first, form the first grid row.
                                dateItems.add(StatisticalResponse.StatisticalDTO.DateListDTO()
                                        .apply { sevenDay = "一" })
                                dateItems.add(StatisticalResponse.StatisticalDTO.DateListDTO()
                                        .apply { sevenDay = "二" })
                                dateItems.add(StatisticalResponse.StatisticalDTO.DateListDTO()
                                        .apply { sevenDay = "三" })
                                dateItems.add(StatisticalResponse.StatisticalDTO.DateListDTO()
                                        .apply { sevenDay = "四" })
                                dateItems.add(StatisticalResponse.StatisticalDTO.DateListDTO()
                                        .apply { sevenDay = "五" })
                                dateItems.add(StatisticalResponse.StatisticalDTO.DateListDTO()
                                        .apply { sevenDay = "六" })
                                dateItems.add(StatisticalResponse.StatisticalDTO.DateListDTO()
                                        .apply { sevenDay = "日" })
                                // Converts DAY_OF_WEEK to Monday=1 through Sunday=7, then pads
                                // with blank cells so the first day lands under its weekday. A
                                // Wednesday gives 4, then 3, so two blanks precede it. A Sunday
                                // gives 1, then 0, which becomes 7, so six blanks.
                                val firstDayofMonth = getWeekDay(dateList[0].create_date) - 1
                                val dayOfWeek = if (firstDayofMonth == 0) 7 else firstDayofMonth
                                val emptyItem = dayOfWeek - 1
                                for (i in 0 until emptyItem) {
                                    dateItems.add(StatisticalResponse.StatisticalDTO.DateListDTO()
                                            .apply { isEmpty = true })
                                }
                                dateItems.addAll(dateList)
                                statisticalAdapter.items = dateItems
                            }
                        }

                        // Year mode shows month cells with no header or padding; an empty
                        // month_list leaves the grid empty.
                        2 -> {
                            //年
                            statisticalAdapter.showMonth = true
                            dateItems.clear()
                            val monthList = statisticalResponseData.month_list
                            if (!monthList.isNullOrEmpty()) {
                                updateSummary(monthList)
                                mDataBinding.tvCalendarDate.text = "${year}年"
                                dateItems.addAll(monthList)
                                statisticalAdapter.items = dateItems
                            }
                        }

                        // A custom range has no grid data. Totals come from the category list:
                        // is_income 1 adds to sumIn and any other value adds to sumOut. Generic
                        // labels replace the period ones.
                        3 -> {
                            //自定义
                            var sumOut = 0.0
                            var sumIn = 0.0
                            val categories = statisticalResponseData.category_list
                            if (!categories.isNullOrEmpty()) {
                                categories.forEach { categoryListDTO: StatisticalResponse.StatisticalDTO.CategoryListDTO ->
                                    if (categoryListDTO.is_income == 1) {
                                        sumIn += categoryListDTO.sum_amount.toDouble()
                                    } else {
                                        sumOut += categoryListDTO.sum_amount.toDouble()
                                    }
                                }
                            }
                            mDataBinding.tvIncomeDateUnit.text = "收入"
                            mDataBinding.tvPayDateUnit.text = "支出"
                            mDataBinding.tvSurplusDateUnit.text = "结余"
                            mDataBinding.tvIncomeNum.text =
                                stripZeroCents(formatTwoDecimals(sumOut.toString()))
                            mDataBinding.tvPayNum.text =
                                stripZeroCents(formatTwoDecimals(sumIn.toString()))
                            mDataBinding.tvSurplusNum.text =
                                stripZeroCents(formatTwoDecimals((sumOut - sumIn).toString()))
                        }
                    }
                    // Unfiltered responses of every period refresh the category list and show the
                    // empty-state view when there are no categories.
                    val categories = statisticalResponseData.category_list
                    if (!categories.isNullOrEmpty()) {
                        setVisible(mDataBinding.clNoData, false)
                        setVisible(mDataBinding.rvCategoryRecord, true)
                        categoryItems.clear()
                        categoryItems.addAll(categories)
                        categoryItems.sortByDescending { it.sum_amount.toFloat() }
                        categoryRecordAdapter.items = categoryItems
                    } else {
                        setVisible(mDataBinding.clNoData, true)
                        setVisible(mDataBinding.rvCategoryRecord, false)
                    }
                }
            }
            "getManyPeopleBooks" -> {
                // Appends each group's books to bookList, tags them with the group name and marks
                // the book matching bookId.
                val manyPeopleBooksResponse = json as ManyPeopleBooksResponse
                manyPeopleBooksResponse.data?.let { manyPeopleBooksDTO: ManyPeopleBooksResponse.ManyPeopleBooksDTO ->
                    val groupList = manyPeopleBooksDTO.account_group_list
                    groupList.forEach { accountGroupListDTO: ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO ->
                        bookList.addAll(accountGroupListDTO.group_account_books)
                        accountGroupListDTO.group_account_books.forEach { book ->
                            book.group_name = accountGroupListDTO.group_name
                            book.isSelect = book.account_book_id == bookId
                            if (book.account_book_id == bookId) {
                                mDataBinding.tvBooks.text = book.account_book_name
                            }
                        }
                    }
                    // The popup and its listener are made once; later responses only pass the
                    // updated list to it.
                    if (booksPopup == null) {
                        booksPopup =
                            BooksPopupWindow(mContext, "WelfareStatistical")
                        booksPopup?.listener = object :
                            BooksPopupWindow.OnBookSelectListener {
                            // Picking a book switches bookId and reloads statistics for the same
                            // period.
                            override fun onBookSelected(data: BooksResponse.BooksDataDTO.AccountBookListDTO) {
                                mDataBinding.tvBooks.text = data.account_book_name
                                bookId = data.account_book_id
                                selectedPosition = -1
                                loadStatistics()
                            }
                        }
                    }
                    booksPopup?.setBooks(bookList)
                }
            }
        }
    }

    /**
     * Ends the pull-to-refresh indicator.
     */
    override fun onNext(json: ApiResponse) {
        super.onNext(json)
        mDataBinding.refreshLayout.finishRefresh()
    }

    /**
     * Unregisters from EventBus to pair with registerEventBus in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        app.statistics.ui.StatisticalFragment.getInstance().isUserVisible = false
        unregisterEventBus(this)
    }

    /**
     * Creating a book only refreshes the book list; statistics stay on the current book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBookEvent(addBookEvent: BookModel) {
        presenter.loadBooks()
    }

    /**
     * Switches to the custom range, requests it and hides the calendar grid, which has no data in
     * this mode. The getStatistic response does not overwrite the title set here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomDateSelectEvent(customDateSelectEvent: DateRange) {
        periodType = 3
        customStartDate = customDateSelectEvent.start
        customEndDate = customDateSelectEvent.end
        loadStatistics()
        mDataBinding.tvCalendarDate.text = "${customDateSelectEvent.start}至${customDateSelectEvent.end}"
        setVisible(mDataBinding.rvCalendar, false)
    }

    /**
     * The day field selects what changed: 2 for week, 3 for month, 4 for year; other values are
     * ignored. periodType is not changed here, so the reload uses the current unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateSelectionEvent(dateSelectionEvent: DateModel) {
        when (dateSelectionEvent.day) {
            2 -> {//周
                week = dateSelectionEvent.week
                year = dateSelectionEvent.year
                month = dateSelectionEvent.month
                loadStatistics()
            }

            3 -> {//月
                year = dateSelectionEvent.year
                month = dateSelectionEvent.month
                loadStatistics()
            }

            4 -> {//年
                year = dateSelectionEvent.year
                loadStatistics()
            }
        }
    }

    /**
     * Bill deletion reloads statistics with the current filters; edit and new-record events below
     * do the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteBillEvent(deleteBillEvent: PositionModel) {
        loadStatistics()
    }

    /**
     * After a book deletion, the selection falls back to book 1 and the book list is reloaded;
     * statistics are not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteBooksEvent(deleteBooksEvent: IndexHolder) {
        bookId = 1
        presenter.loadBooks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditBillEvent(editBillEvent: BaseResponse) {
        loadStatistics()
    }

    /**
     * Login reloads both books and statistics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: ResultCode) {
        presenter.loadBooks()
        loadStatistics()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyBooksEvent(modifyBooksEvent: AccountBookHolder) {
        presenter.loadBooks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordingDataEvent(recordingDataEvent: BillDetailModel) {
        loadStatistics()
    }

    /**
     * Same VIP rule as initViews for states 0, 1 and 2; any other state leaves the icon as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipExpiresEvent(vipExpiresEvent: CategoryItem) {
        when (getVipState()) {
            0, 2 -> {
                setVisible(mDataBinding.ivVip, true)
            }

            1 -> {
                setVisible(mDataBinding.ivVip, false)
            }
        }
    }

}
