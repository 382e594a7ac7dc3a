/*
 * Backs a bookkeeping statistics screen that shows one account book's income and expense for a
 * chosen week, month or year, as a calendar grid, a summary and a list of categories. initViews
 * must run first, because it builds the three date pickers, the period popup and both adapters
 * that the other methods use. Requests go out through BookStatPresenter, and replies come back
 * into onSuccess, keyed by response name. A "getStatistic" reply either rebuilds the grid, summary
 * and categories, or, once a grid cell has been tapped (dateFiltered), refreshes only the category
 * list. Year, month, week, day, dateType, incomeType and selectedBookId are shared state: pickers,
 * popups and taps write them, refreshStatistics reads them to build the next query, and category
 * taps copy them into the detail screen's Intent.
 */
package com.tool.ellatix.detail.mvvm.view_model

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.BooksResponse
import com.tool.ellatix.detail.api.bean.StatisticalResponse
import com.tool.ellatix.detail.ui.CategoryDetailActivity
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.detail.adapter2.CategoryAdapter
import app.databinding.StatisticalBinding
import app.detail.adapter.StatisticalCalendarAdapter
import app.detail.main.DetailViewModel
import app.bill.calculator.BookStatPresenter
import app.popup.BooksPopupWindow
import app.popup.DatePopupWindow
import app.util2.CommonUtils
import app.util2.DateUtil
import app.ui.drawable.LoadProgressPopupWindow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date and filter state lives in plain mutable fields, and every change is followed by a new
 * loadStatistic call, so the screen always reflects the last request answered.
 */
class StatisticalViewModel : BaseViewModel<StatisticalBinding>() {


    /**
     * Set only when a calendar cell's own statistic is requested, and cleared by
     * refreshStatistics. While true, the getStatistic branch updates only the category list and
     * returns, and category taps send the tapped cell's date rather than the whole period.
     */
    private var dateFiltered = false
    //账单的model
    private val statisticalModel = BookStatPresenter(this)

    //统计日历适配器
    private lateinit var statisticalAdapter: StatisticalCalendarAdapter

    //分类记录适配器
    private lateinit var categoryRecordAdapter: CategoryAdapter

    /**
     * -1 means no book. initViews only loads statistics when a saved id exists.
     */
    private var selectedBookId = -1        //选中的账本id
    /**
     * All four date parts are strings sent straight to loadStatistic. month is unpadded when
     * initViews sets it, such as "3", but zero-padded, such as "03", after a picker or a grid tap
     * sets it.
     */
    private var year = ""      // 年
    private var month = ""      //月
    private var week = ""      //周
    /**
     * Only a tapped day cell assigns this; refreshStatistics never sends it.
     */
    private var day = ""      //日
    /**
     * Holds the create_month of the month cell tapped in year mode; it is sent as the month
     * argument and as DETAIL_MONTH.
     */
    private var yearMonth = ""      //按年统计时选中的月份
    /**
     * Passed unchanged as the last loadStatistic argument and as DETAIL_IS_INCOME; only
     * changeIncomeType replaces it.
     */
    private var incomeType = 1      //收支类型

    /**
     * The three pickers are built by initWeekPicker, initMonthPicker and initYearPicker, and
     * showCurrentPicker chooses among them by dateType, so it must not run before initViews.
     */
    private lateinit var weekPicker: TimePickerView
    private lateinit var monthPicker: TimePickerView
    private lateinit var yearPicker: TimePickerView

    /**
     * Reused backing list for the grid adapter: in week or month mode it holds seven weekday
     * header cells, then blank cells, then the returned days; in year mode it holds only the
     * returned months. selectedPosition indexes into it.
     */
    private var calendarItems: MutableList<StatisticalResponse.StatisticalDTO.DateListDTO> = ArrayList()

    /**
     * Reused list for the category adapter, cleared and refilled on each reply and sorted by
     * descending sum_amount.
     */
    private var categoryItems: MutableList<StatisticalResponse.StatisticalDTO.CategoryListDTO> = ArrayList()

    //所有账本
    private var books: MutableList<BooksResponse.BooksDataDTO.AccountBookListDTO> = ArrayList()

    /**
     * 0 is week, 1 is month, 2 is year, as refreshStatistics' labels show. The default of 1 makes
     * the first load a month query.
     */
    private var dateType = 1        //日期类型
    /**
     * Index of the highlighted grid cell, or -1 when none is highlighted. Every reload resets it,
     * so a stale index from an older grid is never used in selectItem.
     */
    private var selectedPosition = -1 // 当前选中的位置

    /**
     * dateUnitPopup is created in initViews. booksNamePopup exists only after a
     * "getManyPeopleBooks" reply, which is why showBooksPopup checks isInitialized.
     */
    private lateinit var dateUnitPopup: DatePopupWindow
    private lateinit var booksNamePopup: BooksPopupWindow

    /***
     * 统计页面日期相关UI以及功能处理
     */

    fun initViews() {

        // Pickers are built before anything else, and their confirm callbacks write year, month
        // and week and then call refreshStatistics.
        initWeekPicker()
        initMonthPicker()
        initYearPicker()

        //加载账本
        statisticalModel.loadBooks()

        // Copied before any book reply is handled, because the "getBooks" and "getManyPeopleBooks"
        // branches mark and title the book that matches this id. -1 skips the first statistics
        // load at the end of this method.
        selectedBookId = DetailViewModel.currentBookId

        dateUnitPopup = DatePopupWindow(context)
        // Choosing a period keeps the current year, month and week values and only changes how
        // refreshStatistics turns them into a query.
        dateUnitPopup.listener = object : DatePopupWindow.OnPeriodSelectListener {
            override fun onPeriodSelected(period: Int) {
                dateType = period
                selectedPosition = -1
                refreshStatistics()
            }
        }

        //分类
        val categoryLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        categoryRecordAdapter = CategoryAdapter(context)
        dataBinding.rvCategoryRecord.setLayoutManager(categoryLayoutManager)
        dataBinding.rvCategoryRecord.setAdapter(categoryRecordAdapter)
        //分类记录适配器条目的点击事件
        categoryRecordAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<StatisticalResponse.StatisticalDTO.CategoryListDTO> {
            override fun onItemClick(
                data: StatisticalResponse.StatisticalDTO.CategoryListDTO,
                position: Int
            ) {
                // After a cell tap the detail screen gets that cell's date: in year mode the
                // tapped month (yearMonth) with no day, otherwise the month and day parsed from
                // the tapped cell. The week extra is always empty here.
                if (dateFiltered) {
                    val intent = Intent(context, CategoryDetailActivity::class.java)
                    intent.putExtra("DETAIL_YEAR", year)
                    intent.putExtra("DETAIL_WEEK", "")
                    if (dateType == 2) {
                        intent.putExtra("DETAIL_MONTH", yearMonth)
                        intent.putExtra("DETAIL_DAY", "")
                    } else {
                        intent.putExtra("DETAIL_MONTH", month)
                        intent.putExtra("DETAIL_DAY", day)
                    }
                    intent.putExtra("DETAIL_BOOK_ID", selectedBookId)
                    intent.putExtra("DETAIL_IS_INCOME", incomeType)
                    intent.putExtra("DETAIL_CATEGORY_ID", data.getCategory_id())
                    intent.putExtra("DETAIL_CATEGORY_ID", data.getCategory_id())
                    intent.putExtra("DETAIL_CATEGORY_NAME", data.getName())
                    context.startActivity(intent)
                } else {
                    // Without a cell filter the extras follow the period: week mode sends month
                    // and week, month mode sends only month, year mode sends only year. A dateType
                    // outside 0 to 2 adds no month, week or day extras at all.
                    val intent = Intent(context, CategoryDetailActivity::class.java)
                    intent.putExtra("DETAIL_YEAR", year)
                    when (dateType) {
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

                        2 -> {
                            intent.putExtra("DETAIL_MONTH", "")
                            intent.putExtra("DETAIL_WEEK", "")
                            intent.putExtra("DETAIL_DAY", "")
                        }
                    }
                    intent.putExtra("DETAIL_BOOK_ID", selectedBookId)
                    intent.putExtra("DETAIL_IS_INCOME", incomeType)
                    intent.putExtra("DETAIL_CATEGORY_ID", data.getCategory_id())
                    intent.putExtra("DETAIL_CATEGORY_NAME", data.getName())
                    context.startActivity(intent)
                }
            }
        })

        //日历
        val calendarLayoutManager = object : GridLayoutManager(context, 7) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        statisticalAdapter = StatisticalCalendarAdapter(context)
        dataBinding.rvCalendar.setLayoutManager(calendarLayoutManager)
        dataBinding.rvCalendar.setAdapter(statisticalAdapter)
        //日历适配器条目的点击事件
        statisticalAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<StatisticalResponse.StatisticalDTO.DateListDTO> {
            override fun onItemClick(
                data: StatisticalResponse.StatisticalDTO.DateListDTO,
                position: Int
            ) {

                // Tapping the cell that is already highlighted does nothing, so no duplicate
                // request is sent.
                if (data.isSelect) {
                    return
                }

                // In year mode the cells are months, and a cell without a create_month is ignored.
                if (dateType == 2) {
                    if (data.getCreate_month().isNullOrEmpty()) {
                        return
                    }

                    // selectItem highlights the cell even when it returns true. True means the
                    // cell's income plus expense is zero, and it has already switched the
                    // empty-state view on, so no request is made.
                    if (selectItem(data, position)) {
                        return
                    }

                    val total =
                        data.getSum_in().toFloat() + data.getSum_out().toFloat()

                    if (total == 0f) {
                        CommonUtils.setVisible(dataBinding.clNoData, true)
                        CommonUtils.setVisible(dataBinding.rvCategoryRecord, false)
                        return
                    }
                    // The flag must be set before the request so that the reply is routed to the
                    // category-only branch of onSuccess.
                    dateFiltered = true
                    yearMonth = data.getCreate_month()
                    statisticalModel.loadStatistic(
                        year,
                        yearMonth,
                        "",
                        "",
                        selectedBookId,
                        incomeType
                    )
                } else {
                    //判空
                    if (data.getCreate_date().isNullOrEmpty()) {
                        return
                    }

                    // Same highlight and zero-total check as in year mode, applied to a day cell.
                    if (selectItem(data, position)) {
                        return
                    }

                    // create_date is read as yyyy-MM-dd: part 1 is the month and part 2 the day,
                    // both keeping their zero padding. The year is not taken from the cell, and
                    // the month field is overwritten, so a later month-mode refresh uses the
                    // tapped cell's month.
                    val dates: List<String> = data.getCreate_date().split("-")
                    dateFiltered = true
                    month = dates[1]
                    day = dates[2]
                    statisticalModel.loadStatistic(
                        year,
                        month,
                        "",
                        day,
                        selectedBookId,
                        incomeType
                    )

                }

            }
        })
        // Defaults come from today: a four-digit year, an unpadded month (Calendar months are
        // 0-based, so 1 is added), and the week number DateUtil gives for today's yyyy-MM-dd
        // string.
        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR].toString()
        month = (calendar[Calendar.MONTH] + 1).toString()
        week = DateUtil.getWeekOfYear(today).toString()
        // Without a saved book there is no header text, no progress popup and no request; the
        // screen waits for a book to be chosen from the popup.
        if (selectedBookId != -1) {

            // 仅显示时补零，month 本身不变
            val monthText = if (month.length < 2) "0$month" else month
            // Only the displayed text is padded: month "3" shows as "03", while the field keeps
            // "3".
            dataBinding.tvCalendarDate.setText("${year}年${monthText}月")

            // The progress popup is queued with post rather than shown at once; the "getStatistic"
            // branch of onSuccess dismisses it when the reply arrives.
            dataBinding.tvCalendarDate.post(Runnable {
                val loadProgressPopupWindow2: PopupWindow? =
                    LoadProgressPopupWindow.popupWindow
                if (loadProgressPopupWindow2 != null) {
                    loadProgressPopupWindow2.showAsDropDown(dataBinding.tvCalendarDate.getRootView())
                }
            })

            // With the default dateType of 1, this first load is a month query for the current
            // year and month.
            refreshStatistics()
        }
    }

    /**
     * Builds the year-month-day picker used in week mode; picking a date derives the week number,
     * year and month from that date. Calendar.set takes a 0-based month, so passing the 1-based
     * queryMonth puts the lower bound on the 23rd of the month after the current one, five years
     * back (in December, 12 rolls over to January). The upper bound is 28 December, five years
     * ahead.
     */
    fun initWeekPicker() {
        //设置默认选中的日期
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val queryMonth = calendar[Calendar.MONTH] + 1
        val startDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        startDate[currentYear - 5, queryMonth] = 23
        val endDate = Calendar.getInstance()
        endDate[currentYear + 5, 11] = 28

        //时间选择器 ，自定义布局
        val timePickerBuilder = TimePickerBuilder(
            context
        ) { date: Date, v: View? ->
            val myDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val queryDate = myDateFormat.format(date)
            // The week comes from the formatted date string, so it goes through the same
            // DateUtil.getWeekOfYear call as today's week in initViews.
            week = DateUtil.getWeekOfYear(queryDate).toString()

            val dates: List<String> = queryDate.split("-")
            // Parts of "yyyy-MM-dd": year is four digits and month keeps its zero padding, such as
            // "03".
            year = dates[0]
            month = dates[1]
            refreshStatistics()
        }
        // The picker opens on today, not on the date last chosen.
        timePickerBuilder.setDate(selectedDate)
        timePickerBuilder.setRangDate(startDate, endDate)
        timePickerBuilder.setLayoutRes(
            R.layout.detail_popupwindow_calendar
        ) { v: View ->
            val btnDateSure =
                v.findViewById<TextView>(R.id.btnDateSure)
            val tvCancel =
                v.findViewById<View>(R.id.tvCancel) as TextView
            //点击确定
            btnDateSure.setOnClickListener({
                // returnData runs the builder's selection callback above, which updates the fields
                // and reloads, before the picker closes.
                weekPicker.returnData()
                weekPicker.dismiss()
            })
            //点击取消
            tvCancel.setOnClickListener({
                weekPicker.dismiss()
            })
        }
        //显示 年月日
        timePickerBuilder.setType(booleanArrayOf(true, true, true, false, false, false))
        //是否循环滚动
        timePickerBuilder.isCyclic(false)
        //设置分割线的颜色
        timePickerBuilder.setDividerColor(Color.GRAY)
        weekPicker = timePickerBuilder.build()
    }

    /**
     * Month-mode picker with the same range as the week picker, showing only year and month
     * columns. Confirming writes year and a zero-padded month and leaves week as it was.
     */
    fun initMonthPicker() {
        //设置默认选中的日期
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val queryMonth = calendar[Calendar.MONTH] + 1
        val startDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        startDate[currentYear - 5, queryMonth] = 23
        val endDate = Calendar.getInstance()
        endDate[currentYear + 5, 11] = 28

        //时间选择器 ，自定义布局
        val timePickerBuilder = TimePickerBuilder(
            context
        ) { date: Date, v: View? ->
            val myDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val queryDate = myDateFormat.format(date)
            val dates: List<String> = queryDate.split("-")
            year = dates[0]
            month = dates[1]
            refreshStatistics()
        }
        timePickerBuilder.setDate(selectedDate)
        timePickerBuilder.setRangDate(startDate, endDate)
        timePickerBuilder.setLayoutRes(
            R.layout.detail_popupwindow_calendar
        ) { v: View ->
            val btnDateSure =
                v.findViewById<TextView>(R.id.btnDateSure)
            val tvCancel =
                v.findViewById<View>(R.id.tvCancel) as TextView
            //点击确定
            btnDateSure.setOnClickListener({
                monthPicker.returnData()
                monthPicker.dismiss()
            })
            //点击取消
            tvCancel.setOnClickListener({
                monthPicker.dismiss()
            })
        }
        //只显示 年月
        timePickerBuilder.setType(booleanArrayOf(true, true, false, false, false, false))
        //是否循环滚动
        timePickerBuilder.isCyclic(false)
        //设置分割线的颜色
        timePickerBuilder.setDividerColor(Color.GRAY)
        monthPicker = timePickerBuilder.build()
    }

    /**
     * Year-mode picker with the same range, showing only the year column; confirming changes only
     * year.
     */
    fun initYearPicker() {
        //设置默认选中的日期
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val queryMonth = calendar[Calendar.MONTH] + 1
        val startDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        startDate[currentYear - 5, queryMonth] = 23
        val endDate = Calendar.getInstance()
        endDate[currentYear + 5, 11] = 28

        //时间选择器 ，自定义布局
        val timePickerBuilder = TimePickerBuilder(
            context
        ) { date: Date, v: View? ->
            val myDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val queryDate = myDateFormat.format(date)
            val dates: List<String> = queryDate.split("-")
            year = dates[0]
            refreshStatistics()
        }
        timePickerBuilder.setDate(selectedDate)
        timePickerBuilder.setRangDate(startDate, endDate)
        timePickerBuilder.setLayoutRes(
            R.layout.detail_popupwindow_calendar
        ) { v: View ->
            val btnDateSure =
                v.findViewById<TextView>(R.id.btnDateSure)
            val tvCancel =
                v.findViewById<View>(R.id.tvCancel) as TextView
            //点击确定
            btnDateSure.setOnClickListener({
                yearPicker.returnData()
                yearPicker.dismiss()
            })
            //点击取消
            tvCancel.setOnClickListener({ yearPicker.dismiss() })
        }
        //只显示 年
        timePickerBuilder.setType(booleanArrayOf(true, false, false, false, false, false))
        //是否循环滚动
        timePickerBuilder.isCyclic(false)
        //设置分割线的颜色
        timePickerBuilder.setDividerColor(Color.GRAY)
        yearPicker = timePickerBuilder.build()
    }

    /**
     * Moves the highlight to the tapped cell and reports whether it has nothing to show. It
     * returns true when sum_in plus sum_out is 0f, for example "0" and "0.00", and in that case it
     * shows the empty state and hides the category list.
     */
    fun selectItem(item: StatisticalResponse.StatisticalDTO.DateListDTO, position: Int): Boolean {

        if (selectedPosition != -1) { // 取消之前选中的item的选中状态
            // The old index is looked up in the adapter's current items; it is still valid because
            // every rebuild of the grid goes through a reload that resets selectedPosition to -1.
            statisticalAdapter.getItems()!![selectedPosition].isSelect = false
            statisticalAdapter.notifyItemChanged(selectedPosition)
        }

        selectedPosition = position // 更新当前选中的位置
        item.isSelect = true
        statisticalAdapter.notifyItemChanged(position)

        val flag = item.getSum_in().toFloat() + item.getSum_out()
            .toFloat() == 0f
        if (flag) {
            CommonUtils.setVisible(dataBinding.clNoData, true)
            CommonUtils.setVisible(dataBinding.rvCategoryRecord, false)
        }
        return flag
    }

    /**
     * refreshStatistics also resets the selection and filter, so the new income type is applied to
     * the whole period, not to a tapped cell.
     */
    fun changeIncomeType(type:Int) {
        selectedPosition = -1 // 重置选中的位置
        incomeType = type
        refreshStatistics()
    }
    /**
     * Does nothing until the "getManyPeopleBooks" reply has created the popup, or while no books
     * have been loaded.
     */
    fun showBooksPopup() {
        if (books.isNotEmpty() && ::booksNamePopup.isInitialized) {
            booksNamePopup.showAsDropDown(dataBinding.popupAnchor)
        }
    }

    /**
     * Requires initViews to have created dateUnitPopup, since the field is lateinit.
     */
    fun showDateUnitPopup() {
        dateUnitPopup.showAsDropDown(dataBinding.popupAnchor)
    }

    /**
     * A dateType outside 0 to 2 opens no picker.
     */
    fun showCurrentPicker() {
        when (dateType) {
            0 -> weekPicker.show()
            1 -> monthPicker.show()
            2 -> yearPicker.show()
        }
    }

    /**
     * Each branch casts the reply to the type that matches its response name, so a name and
     * payload that do not match would fail the cast.
     */
    override fun onSuccess(json: ApiResponse) {
            super.onSuccess(json)

            when (json.getResponseName()) {
                "getBooks" -> {
                    // Personal books are appended to the shared books list, marked selected when
                    // their id matches, and the matching one titles tvBooks. Group books are
                    // requested only when this list is not empty, so with no personal books the
                    // book popup is never created.
                    val booksResponse: BooksResponse = json as BooksResponse
                    val data: BooksResponse.BooksDataDTO? = booksResponse.data
                    val accountBookListDTOList = data?.account_book_list
                    if (accountBookListDTOList != null && accountBookListDTOList.isNotEmpty()) {
                        books.addAll(accountBookListDTOList)
                        for (book in books) {
                            book.isSelect = book.account_book_id == selectedBookId
                            if (book.account_book_id == selectedBookId) {
                                dataBinding.tvBooks.setText(book.account_book_name)
                            }
                        }
                        statisticalModel.loadManyPeopleBooks()
                    }

                }
                "getStatistic" -> {
                    // Closes the progress popup shown by initViews, even when the reply carries no
                    // data.
                    val loadProgressPopupWindow2: PopupWindow? =
                        LoadProgressPopupWindow.popupWindow
                    loadProgressPopupWindow2?.dismiss()
                    val statisticalDTO: StatisticalResponse.StatisticalDTO? =
                        (json as StatisticalResponse).getData()
                    if (statisticalDTO == null) return
                    // Filtered reply for a tapped cell: only the category list changes, and the
                    // return keeps the grid, header and summary of the whole period.
                    if (dateFiltered) {
                        val categoryListDTOList = statisticalDTO.category_list

                        if (categoryListDTOList != null && !categoryListDTOList.isEmpty()) {
                            CommonUtils.setVisible(dataBinding.clNoData, false)
                            CommonUtils.setVisible(dataBinding.rvCategoryRecord, true)
                            categoryItems.clear()
                            categoryItems.addAll(categoryListDTOList)

                            if (categoryItems.size > 1) {
                                val categoryDTOComparator: Comparator<StatisticalResponse.StatisticalDTO.CategoryListDTO> =
                                    object : Comparator<StatisticalResponse.StatisticalDTO.CategoryListDTO> {
                                        override fun compare(
                                            o1: StatisticalResponse.StatisticalDTO.CategoryListDTO,
                                            o2: StatisticalResponse.StatisticalDTO.CategoryListDTO
                                        ): Int {
                                            // Compares the amounts as floats with o2 first, giving
                                            // descending order: "12.5" sorts before "3".
                                            return o2.sum_amount.toFloat()
                                                .compareTo(o1.sum_amount.toFloat())
                                        }
                                    }
                                categoryItems.sortWith(categoryDTOComparator)
                            }

                            categoryRecordAdapter.setItems(categoryItems)
                        } else {
                            CommonUtils.setVisible(dataBinding.clNoData, true)
                            CommonUtils.setVisible(dataBinding.rvCategoryRecord, false)
                        }

                        return
                    }

                    // Week and month replies carry date_list, shown as a Monday-first calendar
                    // grid.
                    if (dateType == 0 || dateType == 1) {
                        statisticalAdapter.showMonth = false
                        calendarItems.clear()
                        val dateListDTOList = statisticalDTO.date_list

                        if (dateListDTOList != null && !dateListDTOList.isEmpty()) {
                            val split: String
                            val split2: String
                            // Week header reads "MM-dd至MM-dd" from the first and last dates:
                            // substring(5) drops the "yyyy-" part of each yyyy-MM-dd string.
                            if (dateType == 0) {
                                val createDate1 = dateListDTOList[0].create_date
                                split = createDate1.substring(5, createDate1.length)
                                val createDate2 =
                                    dateListDTOList[dateListDTOList.size - 1].create_date
                                split2 = createDate2.substring(5, createDate2.length)
                                dataBinding.tvCalendarDate.setText("$split" + "至" + "$split2")
                            } else {
                                val createDate = dateListDTOList[0].create_date
                                // Month header takes the leading "yyyy-MM", turns the dash into 年
                                // and appends 月.
                                split = createDate.substring(0, 7).replace("-","年")
                                dataBinding.tvCalendarDate.setText("$split" +"月")
                            }

                            // Totals are computed from the returned days only, before header and
                            // blank cells are added to the grid.
                            updateSummary(dateListDTOList.toMutableList())

                            val dateDto =
                                StatisticalResponse.StatisticalDTO.DateListDTO()
                            // These seven header cells fill the first row of the seven-column
                            // grid, Monday to Sunday.
                            dateDto.sevenDay = "一"
                            calendarItems.add(dateDto)
                            val dateDto2 =
                                StatisticalResponse.StatisticalDTO.DateListDTO()
                            dateDto2.sevenDay = "二"
                            calendarItems.add(dateDto2)
                            val dateDto3 =
                                StatisticalResponse.StatisticalDTO.DateListDTO()
                            dateDto3.sevenDay = "三"
                            calendarItems.add(dateDto3)
                            val dateDto4 =
                                StatisticalResponse.StatisticalDTO.DateListDTO()
                            dateDto4.sevenDay = "四"
                            calendarItems.add(dateDto4)
                            val dateDto5 =
                                StatisticalResponse.StatisticalDTO.DateListDTO()
                            dateDto5.sevenDay = "五"
                            calendarItems.add(dateDto5)
                            val dateDto6 =
                                StatisticalResponse.StatisticalDTO.DateListDTO()
                            dateDto6.sevenDay = "六"
                            calendarItems.add(dateDto6)
                            val dateDto7 =
                                StatisticalResponse.StatisticalDTO.DateListDTO()
                            dateDto7.sevenDay = "日"
                            calendarItems.add(dateDto7)

                            // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7, so subtracting 1
                            // gives 1 to 6 for Monday to Saturday; Sunday's 0 becomes 7, since the
                            // header row starts on Monday. One less blank than that puts the date
                            // under its column: a Wednesday gives 4 - 1 = 3, so 2 blanks under
                            // 一 and 二; a Sunday gives 6 blanks.
                            val dayOfWeek = dayOfWeek(dateListDTOList[0].create_date) - 1
                            for (i in 0 until (if (dayOfWeek == 0) 7 else dayOfWeek) - 1) {
                                val dateDto8 =
                                    StatisticalResponse.StatisticalDTO.DateListDTO()
                                dateDto8.isEmpty = true
                                calendarItems.add(dateDto8)
                            }

                            // The returned day objects go into the grid itself, so selectItem's
                            // isSelect flag is set on them.
                            calendarItems.addAll(dateListDTOList)
                            statisticalAdapter.setItems(calendarItems)
                        }

                    } else {
                        // Year replies carry month_list, and showMonth tells the adapter to draw
                        // month cells with no weekday header or blank cells.
                        statisticalAdapter.showMonth = true
                        calendarItems.clear()
                        val dateListDTOList = statisticalDTO.month_list

                        if (dateListDTOList != null && !dateListDTOList.isEmpty()) {
                            updateSummary(dateListDTOList.toMutableList())

                            dataBinding.tvCalendarDate.setText("$year" + "年")
                            calendarItems.addAll(dateListDTOList)
                            statisticalAdapter.setItems(calendarItems)
                        }
                    }

                    // In the unfiltered path the category list is refreshed and sorted the same
                    // way as in the filtered branch.
                    val categoryListDTOList = statisticalDTO.category_list

                    if (categoryListDTOList != null && !categoryListDTOList.isEmpty()) {
                        CommonUtils.setVisible(dataBinding.clNoData, false)
                        CommonUtils.setVisible(dataBinding.rvCategoryRecord, true)
                        categoryItems.clear()
                        categoryItems.addAll   (categoryListDTOList)
                        if (categoryItems.size > 1) {
                            val categoryAmountDescSorter: Comparator<StatisticalResponse.StatisticalDTO.CategoryListDTO> =
                                object : Comparator<StatisticalResponse.StatisticalDTO.CategoryListDTO> {
                                    override fun compare(
                                        dto1: StatisticalResponse.StatisticalDTO.CategoryListDTO,
                                        dto2: StatisticalResponse.StatisticalDTO.CategoryListDTO
                                    ): Int {
                                        val amount1 = dto1.sum_amount.toFloat()
                                        val amount2 = dto2.sum_amount.toFloat()
                                        return amount2.compareTo(amount1)
                                    }
                                }
                            categoryItems.sortWith(categoryAmountDescSorter)
                        }
                        categoryRecordAdapter.setItems(categoryItems)
                    } else {
                        CommonUtils.setVisible(dataBinding.clNoData, true)
                        CommonUtils.setVisible(dataBinding.rvCategoryRecord, false)
                    }

                }
                "getManyPeopleBooks" -> {

                    // Group books are appended after the personal ones, each tagged with its
                    // group's name and marked and titled against selectedBookId as above.
                    val manyPeopleBooksResponse: ManyPeopleBooksResponse =
                        json as ManyPeopleBooksResponse

                    val data: ManyPeopleBooksResponse.ManyPeopleBooksDTO? =
                        manyPeopleBooksResponse.data
                    if (data == null) return

                    for (group in data.account_group_list) {
                        books.addAll(group.group_account_books)
                        for (book in group.group_account_books) {
                            book.group_name = group.group_name
                            book.isSelect = book.account_book_id == selectedBookId
                            if (book.account_book_id == selectedBookId) {
                                dataBinding.tvBooks.setText(book.account_book_name)
                            }
                        }
                    }
                    // A new popup is built on each reply and is given the merged list of personal
                    // and group books.
                    booksNamePopup = BooksPopupWindow(context, "StatisticalActivity")

                    booksNamePopup.listener =
                        object : BooksPopupWindow.OnBookSelectListener {
                            override fun onBookSelected(data: BooksResponse.BooksDataDTO.AccountBookListDTO) {
                                dataBinding.tvBooks.setText(data.account_book_name)
                                // Switching books clears the highlighted cell and reloads the
                                // current period for the new book id; dates and income type are
                                // kept.
                                selectedBookId = data.account_book_id
                                selectedPosition = -1 // 重置选中的位置

                                refreshStatistics()
                            }
                        }

                    booksNamePopup.setBooks(books)

                }
            }

    }

    /**
     * Parses a yyyy-MM-dd string and returns Calendar's DAY_OF_WEEK, 1 for Sunday through 7 for
     * Saturday, which the grid code shifts to a Monday-first column.
     */
    fun dayOfWeek(data: String): Int {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(data)
        calendar.setTime(date)
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /**
     * Adds up sum_in and sum_out over the given cells as floats, then writes period labels and the
     * three figures. Callers pass only non-empty lists, which the week branch needs for its [0]
     * lookup.
     */
    fun updateSummary(dateListDTOList: MutableList<StatisticalResponse.StatisticalDTO.DateListDTO>) {
        var income = 0f
        var expense = 0f

        for (dto in dateListDTOList) {
            expense += dto.sum_out.toFloat()
            income += dto.sum_in.toFloat()
        }

        when (dateType) {
            0 -> {
                // The week label is taken from the first returned day, not from the week field.
                val week = DateUtil.getWeekOfYear(dateListDTOList[0].create_date)
                dataBinding.tvIncomeDateUnit.setText(week.toString() + "周收入")
                dataBinding.tvPayDateUnit.setText(week.toString() + "周支出")
                dataBinding.tvSurplusDateUnit.setText(week.toString() + "周结余")
            }

            1 -> {
                // Uses the month field as stored, so the label reads "3月" after initViews but
                // "03月" after a picker or grid tap.
                dataBinding.tvIncomeDateUnit.setText(month + "月收入")
                dataBinding.tvPayDateUnit.setText(month + "月支出")
                dataBinding.tvSurplusDateUnit.setText(month + "月结余")
            }

            2 -> {
                dataBinding.tvIncomeDateUnit.setText(year + "年收入")
                dataBinding.tvPayDateUnit.setText(year + "年支出")
                dataBinding.tvSurplusDateUnit.setText(year + "年结余")
            }
        }

        dataBinding.tvIncomeNum.setText(
            CommonUtils.stripZeroCents(
                CommonUtils.formatTwoDecimals(
                    income.toString()
                )
            )
        )

        dataBinding.tvPayNum.setText(
            CommonUtils.stripZeroCents(
                CommonUtils.formatTwoDecimals(
                    expense.toString()
                )
            )
        )
        // Surplus is income minus expense, for example 100 and 30.5 give 69.5, and it can be
        // negative. Each figure goes through formatTwoDecimals and then stripZeroCents.
        dataBinding.tvSurplusNum.setText(
            CommonUtils.stripZeroCents(
                CommonUtils.formatTwoDecimals(
                    (income - expense).toString()
                )
            )
        )
    }

    /**
     * Builds the query for the whole period. Week mode sends year, month and week; month mode
     * sends year and month; year mode sends only year. day is never sent from here, and a dateType
     * outside 0 to 2 sends no request.
     */
    fun refreshStatistics() {
        // Clears the cell filter and selection so the response rebuilds the calendar grid and the summary.
        dateFiltered = false
        selectedPosition = -1
        when (dateType) {
            0 -> {
                dataBinding.tvDateUnit.text = "周"
                statisticalModel.loadStatistic(year, month, week, "", selectedBookId, incomeType)
            }

            1 -> {
                dataBinding.tvDateUnit.text = "月"
                statisticalModel.loadStatistic(year, month, "", "", selectedBookId, incomeType)
            }

            2 -> {
                dataBinding.tvDateUnit.text = "年"
                statisticalModel.loadStatistic(year, "", "", "", selectedBookId, incomeType)
            }

        }
    }

    //今日
    val today: String
        get() = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
}
