/*
 * Shows the bills of a shared group's account books for a chosen year and month, with paging,
 * per-day grouping and edit or delete actions. Group tags come from fetchManyPeopleBooks. The
 * getManyPeopleBooks branch of onSuccess selects a group and hands it to buildBookList, which
 * selects a book and requests page 1 of its bills. The getBill branch then fills the list and the
 * totals. Paging state (page, hasMore), year, month and selectedBookId are shared by every path
 * that calls getBills, and each path resets page to 1 first, except the scroll listener, which
 * advances it. EventBus handlers, registered in initViews and unregistered in onDestroy, refetch
 * groups or bills when other screens change data.
 */
package app.group.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.BooksResponse
import com.tool.ellatix.detail.api.bean.GetBillResponse
import com.tool.ellatix.detail.api.bean.VoiceBillResponse
import com.tool.ellatix.detail.ui.AddBookActivity
import com.tool.ellatix.detail.ui.RecordingActivity
import com.tool.ellatix.detail.ui.StatisticalActivity
import com.tool.jizhang.detail.widget.MyScrollView
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse
import com.tool.jizhang.many_record.ui.CreateGroupActivity
import com.umeng.analytics.MobclickAgent
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.databinding.BaseMainBinding
import app.detail.adapter.BillListAdapter
import app.detail.main.DetailViewModel
import app.model.DateModel
import app.model.MessageModel
import app.model.PositionModel
import app.model.ProgressModel
import app.model.SpacerModel
import app.model.VoiceBillModel
import app.model.BillDetailModel
import app.model.holder.AccountOverview
import app.model.holder.BaseResponse
import app.model.holder.BudgetItem
import app.model.holder.CoinSummary
import app.model.holder.IndexHolder
import app.model.holder.ResultCode
import app.popup.BillModifyPopup
import app.book.select.BookSelectAdapter
import app.book.select.GroupHeadPortraitAdapter
import app.presenter.BillPresenter
import app.util.ConstantHolder
import app.util2.CommonUtils
import app.util2.PermissionHelper
import app.util2.PrefsUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The adapters and the popup are lateinit and are created in initViews, so initViews has to run
 * before any response reaches onSuccess and before any removeBillById call.
 */
class BillListFragment : BaseViewModel<BaseMainBinding>() {
    /**
     * Id of the selected group. The value 0 means none has been chosen yet, which makes the next
     * group response select the first group.
     */
    private var groupId: Int = 0
    /**
     * One-shot flag. onAddManyPeopleBooksEvent sets it so the next buildBookList selects the
     * group's last book, and buildBookList clears it.
     */
    private var selectLastGroupBook: Boolean = false
    private lateinit var groupHeadAdapter: GroupHeadPortraitAdapter
    private lateinit var groupBookAdapter: BookSelectAdapter
    private lateinit var recentRecordAdapter: BillListAdapter
    private lateinit var modifyBillPopup: BillModifyPopup
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * True from the first scroll callback until scrolling stops. Both the MyScrollView listener
     * and the RecyclerView listener share it, so ProgressModel(0) is posted once per scroll rather
     * than on every callback.
     */
    private var isScrolling = false
    /**
     * Built by initDatePicker. The picker's custom buttons reach the picker through this field.
     */
    var datePopup: TimePickerView? = null
        private set
    private val presenter = BillPresenter(this)
    /**
     * Bill last tapped in the list. The popup's edit and delete actions and the deleteBill
     * response all read it, so it has to stay the same bill until the delete result arrives.
     */
    private var selectedBill = GetBillResponse.GetBillDataDTO.BillListDTO()
    private var groupList: MutableList<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO> = ArrayList()

    /**
     * Year and month sent with every getBills call. initViews stores the current month unpadded,
     * the picker stores a zero-padded month, and the picker's cancel button sets both to empty
     * strings.
     */
    private var year = ""
    private var month = ""
    /**
     * -1 means no book is selected yet; in that case the refresh handler skips the bill request.
     */
    private var selectedBookId = -1
    /**
     * In the getBill branch, page 1 replaces the list and higher pages append to it. hasMore is
     * cleared when a later page comes back empty, which stops the scroll listener from asking for
     * more.
     */
    private var page = 1
    private var hasMore = true

    // 权限列表常量
    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.INTERNET,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Reorders the bills so that bills sharing a create_date sit together, with days in the order
     * given by DayOrderComparator, and marks each day's boundaries. The distinct dates are
     * collected first in first-seen order; then each date pulls its bills from data, keeping their
     * relative order. For example, bills on days X, Y, X become X, X, Y. The returned list holds
     * the same objects as data, so their flags change in place.
     */
    fun groupBillsByDate(data: List<GetBillResponse.GetBillDataDTO.BillListDTO>): MutableList<GetBillResponse.GetBillDataDTO.BillListDTO> {
        val dates = mutableListOf<String>()
        for (i in data.indices) {
            val date = data[i].create_date
            // Adding the first date here and then checking any() keeps dates free of duplicates.
            if (dates.isEmpty()) dates.add(date)
            val the = dates.any { it == date }
            if (!the) dates.add(date)
        }
        // The comparator looks only at the last two characters. A one-date list is left alone, and
        // dates with equal days keep their first-seen order because sortWith is stable.
        if (dates.size > 1) dates.sortWith(DayOrderComparator())
        val originList = mutableListOf<GetBillResponse.GetBillDataDTO.BillListDTO>()
        dates.forEach { curDate ->
            data.forEach { item ->
                if (curDate == item.create_date) originList.add(item)
            }
        }
        // end is the index of the current day's first bill, and that bill receives the day's two
        // totals. Both sums restart at each new day.
        var count = 0
        var end = 0
        var curClick = 0.0
        var curIncome = 0.0
        originList.forEachIndexed { index, item ->
            if (index == 0) {
                item.isFirstDate = true
            } else if (originList[index - 1].create_date != item.create_date) {
                //新的一天起始位置到结束位置
                originList[index - 1].isDateEnd = true
                originList[end].dayIncome = String.format("%.2f",curClick)
                originList[end].daySpending = String.format("%.2f",curIncome)
                //上一条数据为结尾
                //当前为新一天 置首
                item.isFirstDate =true
                //清空
                curClick = 0.0
                curIncome = 0.0
                end = index
            }
            // amount is parsed as a Double, so a non-numeric amount throws here.
            if(item.is_income == 1) curIncome += item.amount.toDouble() else curClick += item.amount.toDouble()
            //末尾最后一条数据
            if (index == originList.size - 1) {
                originList[end].dayIncome = String.format("%.2f",curClick)
                originList[end].daySpending = String.format("%.2f",curIncome)
            }
        }
        return originList
    }

    /**
     * Removes the first adapter item whose bill_id equals billId and subtracts its amount from the
     * shown totals, reading the current values back from the text views. Every adapter item is
     * cast to BillListDTO, and the labels must hold plain numbers for toFloat to succeed. When
     * nothing matches, nothing changes.
     */
    fun removeBillById(billId: Int) {
        for (index in 0 until recentRecordAdapter.items.size) {
            val item = recentRecordAdapter.items[index] as GetBillResponse.GetBillDataDTO.BillListDTO
            if (item.bill_id.toInt() != billId) {
                continue
            }
            // The break right after this removal keeps the index loop from running past the
            // shortened list.
            recentRecordAdapter.items.remove(item)
            recentRecordAdapter.notifyDataSetChanged()
            if (item.is_income == 1) {
                //收入
                var income = dataBinding.tvPayNum.text.toString().toFloat()
                income -= item.amount.toFloat()
                dataBinding.tvPayNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals(income.toString()))
            } else {
                var pay = dataBinding.tvIncomeNum.text.toString().toFloat()
                pay -= item.amount.toFloat()
                dataBinding.tvIncomeNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals(pay.toString()))
            }
            // Surplus is recomputed from both labels after one of them was lowered; for example,
            // 500 and 120 give 380.
            var income = dataBinding.tvIncomeNum.text.toString().toFloat()
            val pay = dataBinding.tvPayNum.text.toString().toFloat()
            dataBinding.tvSurplusNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((income - pay).toString()))
            break
        }
    }

    /**
     * Besides building the list, this selects a book, saves its id through DetailViewModel, resets
     * paging and requests page 1 of its bills, so every call with a book triggers a bill
     * request.
     */
    fun buildBookList(bean: ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO): List<BooksResponse.BooksDataDTO.AccountBookListDTO> {
        val data = bean.group_account_books
        var isAdd = 0//0 不是管理员 1 是管理员
        var position = 0//默认选中
        // The user counts as an admin only when a member with is_admin 1 has the user_id stored
        // under USER_ID. Only admins get the add entry.
        bean.group_users.forEach {
            if (it.is_admin == 1 && it.user_id.toString() == PrefsUtil.getString("USER_ID")) {
                isAdd = 1
            }
        }
        val list = mutableListOf<BooksResponse.BooksDataDTO.AccountBookListDTO>()
        list.addAll(data)
        if (selectLastGroupBook) {
            //选中集合最后一条数据
            position = (data.size - 1).coerceAtLeast(0)
            selectLastGroupBook = false
        }
        if (isAdd == 1) {
            //是管理员
            val bean1 = BooksResponse.BooksDataDTO.AccountBookListDTO()
            bean1.isAdd = true
            list.add(bean1)
        }
        // A non-admin in a group with no books gets an empty list. Nothing is selected and no
        // bills are requested, so selectedBookId keeps its previous value.
        if (list.isEmpty()) return list
        list[position].isSelect = true
        this.selectedBookId = list[position].account_book_id
        DetailViewModel.currentBookId = list[position].account_book_id
        this.hasMore = true
        this.page = 1
        this.presenter.getBills(year, month, selectedBookId, this.page)
        return list
    }

    /**
     * Listener for MyScrollView. State 0 posts ProgressModel(1) and clears isScrolling, and the
     * first onScroll of a scroll posts ProgressModel(0). The RecyclerView listener in initViews
     * posts the same pair.
     */
    private val onScrollListener = object : MyScrollView.OnScrollListener {
        override fun onScrollStateChanged(scrollView: MyScrollView?, scrollState: Int) {
            when (scrollState) {
                0 -> {
                    EventBus.getDefault().post(ProgressModel(1))
                    isScrolling = false
                }
            }
        }

        override fun onScroll(scrollView: MyScrollView?, i: Int) {
            if (!isScrolling) {
                EventBus.getDefault().post(ProgressModel(0))
            }
            isScrolling = true
        }

        override fun onTop() {
        }

        override fun onBottom() {
        }
    }

    fun openStatistical() {
        val intent = Intent(context, StatisticalActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Builds the year-month picker. Choosing a date resets paging and requests page 1 for that
     * month, while the cancel button clears the month filter.
     */
    fun initDatePicker() {
        val instance = Calendar.getInstance()
        val currentYear = instance.get(Calendar.YEAR)
        val currentMonth = instance.get(Calendar.MONTH) + 1

        // 初始选择时间
        val selectedDate = Calendar.getInstance()

        // 设置最小最大时间
        val startDate = Calendar.getInstance()
        startDate.set(currentYear - 5, currentMonth, 23)
        val endDate = Calendar.getInstance()
        endDate.set(currentYear + 5, 11, 28)

        // 创建 TimePickerBuilder
        datePopup = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                // Formatting to yyyy-MM-dd and splitting on '-' yields the year and a zero-padded
                // month, so May arrives as "05", unlike the unpadded value set in initViews.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val strDate = dateFormat.format(date)
                val items = strDate.split("-")
                hasMore = true
                page = 1
                year = items[0]
                month = items[1]
                presenter.getBills(year, month, selectedBookId, page)
                dataBinding.tvCalendarContent.text = "${year}年${month}月"
            }
        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.detail_popupwindow_calendar2, object : CustomListener {
                override fun customLayout(v: View) {
                    //自定义布局
                    val btnDateSure = v.findViewById<TextView>(R.id.btnDateSure)
                    val btnDateCancel = v.findViewById<TextView>(R.id.tvCancel)
                    // returnData passes the wheels' date to onTimeSelect above, which issues the
                    // request; dismiss then closes the picker.
                    btnDateSure.setOnClickListener {
                        datePopup?.returnData()
                        datePopup?.dismiss()
                    }
                    // Cancel does not restore the earlier month. It empties year and month,
                    // requests page 1 with them, and leaves the label showing only the two unit
                    // characters.
                    btnDateCancel.setOnClickListener {
                        hasMore = true
                        page = 1
                        year = ""
                        month = ""
                        presenter.getBills(year, month, selectedBookId, page)
                        dataBinding.tvCalendarContent.text = "${year}年${month}月"
                        datePopup?.dismiss()
                    }
                }
            })
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    false,
                    false,
                    false,
                    false
                )
            ) //分别对应年月日时分秒
            .isDialog(false) //是否显示为对话框样式
            .setDividerColor(Color.GRAY)
            .build()
    }

    /**
     * Wires up all lists, listeners and the picker, starts the group fetch and sets the current
     * month. It must run before any response or event handled below, since those use the lateinit
     * adapters and popup created here.
     */
    fun initViews() {
        // Registered here and unregistered in onDestroy, and every @Subscribe handler below
        // depends on it.
        CommonUtils.registerEventBus(this)

        //分组标签头像
        groupHeadAdapter = GroupHeadPortraitAdapter(context)
        // Tapping the add entry opens CreateGroupActivity, and tapping the group that is already
        // selected does nothing. Any other tap moves the selection to the tapped group, and
        // buildBookList both fills the book row and requests that group's bills. The listener set
        // below repeats this logic through BaseAdapter's callback.
        groupHeadAdapter.setOnItemClickListener(object : GroupHeadPortraitAdapter.ItemClickListener {
            override fun onItemClick(
                position: Int,
                bean: ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO
            ) {
                if (bean.isAdd) {
                    context.startActivity(
                        Intent(
                            context,
                            CreateGroupActivity::class.java
                        )
                    )
                    return
                }
                if (bean.isSelect) {
                    return
                }
                groupList.forEach {
                    it.isSelect = false
                }
                bean.isSelect = true
                groupId = bean.group_id
                groupBookAdapter.setItems(buildBookList(bean))
                groupHeadAdapter.notifyDataSetChanged()
            }
        })
        groupHeadAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO> {
            override fun onItemClick(
                item: ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO,
                position: Int
            ) {
                if (item.isAdd) {
                    context.startActivity(
                        Intent(
                            context,
                            CreateGroupActivity::class.java
                        )
                    )
                    return
                }
                if (item.isSelect) {
                    return
                }
                groupList.forEach {
                    it.isSelect = false
                }
                item.isSelect = true
                groupId = item.group_id
                groupBookAdapter.setItems(buildBookList(item))
                groupHeadAdapter.notifyDataSetChanged()
            }
        })
        val layoutManager1 = LinearLayoutManager(context)
        layoutManager1.orientation = LinearLayoutManager.HORIZONTAL

        dataBinding.rvGroup.layoutManager = layoutManager1
        dataBinding.rvGroup.adapter = groupHeadAdapter

        presenter.fetchManyPeopleBooks()


        //分组标签账本
        groupBookAdapter = BookSelectAdapter(context)
        groupBookAdapter.setListener(object : BookSelectAdapter.OnBookSelectListener {
            // Picking a book stores its id here and in DetailViewModel, then restarts paging at
            // page 1.
            override fun onSelected(bookId: Int) {
                //选中一个账簿
                selectedBookId = bookId
                DetailViewModel.currentBookId = selectedBookId
                hasMore = true
                page = 1
                presenter.getBills(year, month, selectedBookId, page)
            }

            override fun onAddClick() {
                //添加账簿
                val intent = Intent(context,
                    AddBookActivity::class.java)
                // The new book is created inside the current group, identified by groupId.
                intent.putExtra("IS_MANY_PEOPLE",true)
                intent.putExtra("GROUP_ID",groupId)
                context.startActivity(intent)
            }
        })
        val layoutManager2 = LinearLayoutManager(context)
        layoutManager2.orientation = LinearLayoutManager.HORIZONTAL
        dataBinding.rvGroupBook.adapter = groupBookAdapter
        dataBinding.rvGroupBook.layoutManager = layoutManager2


        layoutManager = LinearLayoutManager(context)
        recentRecordAdapter = BillListAdapter(context)
        dataBinding.rvRecentRecord.layoutManager = layoutManager
        dataBinding.rvRecentRecord.adapter = recentRecordAdapter

        //账单item点击弹出操作弹窗
        recentRecordAdapter.setListener(object : BaseAdapter.OnItemClickListener<GetBillResponse.GetBillDataDTO.BillListDTO> {
            // The popup is created just below, so it already exists by the time a tap can happen.
            override fun onItemClick(item: GetBillResponse.GetBillDataDTO.BillListDTO, position: Int) {
                selectedBill = item
                modifyBillPopup.bindBill(selectedBill)
                modifyBillPopup.showAsDropDown(dataBinding.ivBookFrame.rootView)
            }
        })

        //账单修改删除弹窗
        modifyBillPopup = BillModifyPopup(context)
        modifyBillPopup.setOnActionListener(object : BillModifyPopup.OnActionListener {
            // actionType 1 deletes through the presenter, and the deleteBill branch then removes
            // the row. Any other value opens RecordingActivity in edit mode with the bill's
            // fields.
            override fun onAction(actionType: Int) {
                //0 编辑 1删除
                if (actionType == 1) {
                    presenter.deleteBill(selectedBill.bill_id.toInt())
                } else {
                    val intent = Intent(context, RecordingActivity::class.java)
                    intent.putExtra("IS_EDIT", true)
                    intent.putExtra("EDIT_BILL_REMARK", selectedBill.remark)
                    intent.putExtra("EDIT_BILL_CREATEDATE", selectedBill.create_date)
                    intent.putExtra("EDIT_BILL_AMOUNT", selectedBill.amount)
                    intent.putExtra("EDIT_BILL_IS_INCOME", selectedBill.is_income)
                    intent.putExtra("EDIT_BILL_CATEGORY_ID", selectedBill.category_id)
                    // bill_id is converted with toInt here and in the delete path, so
                    // removeBillById compares ints.
                    intent.putExtra("EDIT_BILL_ID", selectedBill.bill_id.toInt())
                    intent.putExtra("EDIT_BILL_PAY_WAY", selectedBill.icon)
                    context.startActivity(intent)
                }
                modifyBillPopup.dismiss()

            }
        })

        // The current month is stored without padding (5 for May); only the label is padded.
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR).toString()
        month = (calendar.get(Calendar.MONTH) + 1).toString()
        // 仅显示时补零
        val showMonth = if (month.length < 2) "0$month" else month
        dataBinding.tvCalendarContent.text = "${year}年${showMonth}月"
        dataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            // Refetching groups also reselects a book through buildBookList, which requests page
            // 1. The request here runs in addition whenever a book is already chosen.
            override fun onRefresh(it: RefreshLayout) {
                presenter.fetchManyPeopleBooks()
                if (selectedBookId != -1) {
                    hasMore = true
                    page = 1
                    presenter.getBills(year, month, selectedBookId, page)
                }
            }
        })

        dataBinding.rvRecentRecord.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // The next page is checked only when a drag starts, not on every movement. For
                    // example, with 20 items and the last visible item at position 18, 18 >= 20 -
                    // 2 holds and page goes to 2.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (!isScrolling) {
                            EventBus.getDefault().post(ProgressModel(0))
                        }
                        isScrolling = true

                        // 加载下一页的数据
                        if (hasMore) {
                            val lastVisibleItemPosition =
                                layoutManager.findLastVisibleItemPosition()
                            val totalItemCount = layoutManager.itemCount

                            if (lastVisibleItemPosition >= totalItemCount - 2) {
                                page += 1
                                presenter.getBills(year, month, selectedBookId, page)
                            }
                        }

                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 停止滚动
                        EventBus.getDefault().post(ProgressModel(1))
                        isScrolling = false
                    }
                }
            }
        })

        dataBinding.myScrollView.setOnScrollListener(onScrollListener)
        initDatePicker()

    }

    // 权限检查
    fun checkPermissions(): Boolean {
        return PermissionHelper.checkAndRequestPermissions(
            context as Activity, permissions, null, PermissionHelper.requestCode
        )
    }

    /**
     * Dispatches each response by responseName. The branches refresh groups, pass voice results
     * on, fill the bill list, or apply a deletion.
     */
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "getManyPeopleBooks" -> {
                val data = (json as ManyPeopleBooksResponse).data
                //添加按钮
                val manyPeopleBooksDTO = ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO()
                manyPeopleBooksDTO.isAdd = true
                if (data != null) {
                    // groupList is replaced by the response list, so the isSelect flags set below
                    // start from the server's values.
                    groupList = data.account_group_list
                    // groupId 0 means no group has been chosen yet, so the first one is selected.
                    // On a later refetch the same group_id is reselected, or index 0 if it is no
                    // longer in the list. With no group at all only the add entry is shown.
                    if (groupList.isEmpty()) {
                    } else if (groupId == 0) {
                        //默认选中第一个
                        groupList[0].isSelect = true
                        groupId = groupList[0].group_id
                        groupBookAdapter.setItems(buildBookList(groupList[0]))
                    } else {
                        //选中之前选中标签
                        var index = 0
                        groupList.forEachIndexed { p, bean ->
                            if (bean.group_id == groupId) {
                                index = p
                            }
                        }
                        groupList[index].isSelect = true
                        groupId = groupList[index].group_id
                        groupBookAdapter.setItems(buildBookList(groupList[index]))
                    }
                    // The add entry is appended after the selection is made, so buildBookList
                    // never receives it and the head row ends with it.
                    groupList.add(manyPeopleBooksDTO)
                    groupHeadAdapter.setItems(groupList)
                }
            }

            "voiceBill" -> {
                MobclickAgent.onEvent(context, "Um_Event_AccountingAuto")
                // The analytics event is logged before the permission check, so it is counted even
                // when a permission is missing.
                if (!checkPermissions()) {
                    return
                }

                val data = (json as VoiceBillResponse).data
                if (data != null) {
                    EventBus.getDefault().post(VoiceBillModel(data))
                }
            }

            "getBill" -> {
                // Both indicators are stopped before the null check, so they also stop when data
                // is null.
                dataBinding.refreshLayout.finishRefresh()
                dataBinding.refreshLayout.finishLoadMore()
                val data = (json as GetBillResponse).data
                if (data != null) {
                    if (this.page == 1) {
                        recentRecordAdapter.items.clear()
                    }
                    // The totals come straight from the response sums, and surplus is sum_in minus
                    // sum_out; for example, 500 - 120 shows 380.
                    dataBinding.tvPayNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals(data.sum_out).toString())
                    dataBinding.tvIncomeNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals(data.sum_in).toString())
                    dataBinding.tvSurplusNum.text = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals((data.sum_in.toFloat() - data.sum_out.toFloat()).toString()).toString())
                    // An empty page 1 shows the no-data view. An empty later page only sets
                    // hasMore to false and leaves the list visible.
                    if (data.bill_list == null || (data.bill_list!!.isEmpty())) {
                        if (this.page == 1) {
                            CommonUtils.setVisible(dataBinding.clNoData, true)
                            CommonUtils.setVisible(dataBinding.rvRecentRecord, false)
                        } else {
                            this.hasMore = false
                        }
                    } else {
                        CommonUtils.setVisible(dataBinding.clNoData, false)
                        CommonUtils.setVisible(dataBinding.rvRecentRecord, true)
                        // New bills are appended to the current items and the whole list is
                        // regrouped. A day split across pages is therefore merged, and its totals
                        // cover all loaded bills.
                        recentRecordAdapter.items.addAll(data.bill_list!!)
                        val newList = groupBillsByDate(recentRecordAdapter.items)
                        recentRecordAdapter.setItems(newList)
                    }
                }
            }

            "deleteBill" -> {
                MobclickAgent.onEvent(context, "Um_Event_AccountDelete")
                // Removal uses selectedBill. The posted PositionModel also reaches this class's
                // onDeleteBillEvent, whose removeBillById call then finds no matching bill and
                // changes nothing.
                removeBillById(selectedBill.bill_id.toInt())
                EventBus.getDefault().post(PositionModel(selectedBill.bill_id.toInt()))
            }
        }
    }

    override fun onNext(json: ApiResponse) {
        super.onNext(json)
        // Stops both indicators, as the getBill branch does.
        dataBinding.refreshLayout.finishRefresh()
        dataBinding.refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscriptions made in initViews.
        CommonUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateSelectionEvent(dateSelectionEvent: DateModel) {
        // Only events with day 1 change the month; all others are ignored. The month string is
        // used exactly as sent.
        if (dateSelectionEvent.day == 1) {
            hasMore = true
            page = 1
            year = dateSelectionEvent.year
            month = dateSelectionEvent.month
            presenter.getBills(year, month, selectedBookId, page)
            dataBinding.tvCalendarContent.text = "${year}年${month}月"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordingDataEvent(recordingDataEvent: BillDetailModel) {
        val token = PrefsUtil.getString("USER_TOKEN")
        // With no stored USER_TOKEN, the bill reload is skipped.
        if (token.isNullOrEmpty()) {
            return
        } else {
            this.hasMore = true
            this.page = 1
            presenter.getBills(year, month, selectedBookId, page)
        }
    }

    //识别结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecognizerEvent(recognizerEvent: MessageModel) {
        // Only type 1 messages go to voiceBill. Its onSuccess branch checks permissions and posts
        // the result as VoiceBillModel.
        if (recognizerEvent.type == 1) {
            presenter.voiceBill(recognizerEvent.content)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditBillEvent(editBillEvent: BaseResponse) {
        this.hasMore = true
        this.page = 1
        // Resets paging and reloads page 1 for the current month and book.
        presenter.getBills(year, month, selectedBookId, 1)
    }

    //删除账单
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteBillEvent(deleteBillEvent: PositionModel) {
        // The event's position field carries the bill id here.
        removeBillById(deleteBillEvent.position)
    }

    // 按日期末两位（日）倒序
    class DayOrderComparator<T> : Comparator<T> {
        /**
         * Compares the last two characters as integers with b first, which gives descending day
         * order; for example, strings ending in 15, 03 and 28 sort as 28, 15, 03. Strings shorter
         * than two characters, or ending in non-digits, throw.
         */
        override fun compare(a: T, b: T): Int =
            compareValues((b as String).substring(b.length - 2, b.length).toInt(), (a as String).substring(a.length - 2, a.length).toInt())
    }

        // ========== 分组 ==========
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCreateGroupEvent(createGroupEvent: ConstantHolder) {
            // Group changes only refetch groups. The saved groupId keeps the same group selected
            // if it is still in the list.
            presenter.fetchManyPeopleBooks()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onJoinGroupEvent(joinGroupEvent: SpacerModel) {
            presenter.fetchManyPeopleBooks()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onQuitGroupEvent(quitGroupEvent: BudgetItem) {
            presenter.fetchManyPeopleBooks()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onDeleteGroupEvent(deleteGroupEvent: CoinSummary) {
            presenter.fetchManyPeopleBooks()
        }

        // ========== 账本(群) ==========
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onAddManyPeopleBooksEvent(addManyPeopleBooksEvent: AccountOverview) {
            // Set before the fetch so that the buildBookList call in the group response selects
            // the last book of the selected group.
            selectLastGroupBook = true
            presenter.fetchManyPeopleBooks()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onDeleteBooksEvent(deleteBooksEvent: IndexHolder) {
            presenter.fetchManyPeopleBooks()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLoginEvent(loginEvent: ResultCode) {
            // A login refetches groups and keeps the current groupId for reselection.
            presenter.fetchManyPeopleBooks()
        }
}
