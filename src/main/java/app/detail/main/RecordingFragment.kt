/*
 * Runs a bill-entry screen where the user picks a category from a four-column grid, types an
 * amount through BillCalculator, and chooses a date, remark, account book and payment account
 * before saving. initializeViews must run first: it hands views to the presenter, builds the date
 * picker and payment popup, sets today's date and requests the book list when a token is stored.
 * onSuccess then sorts server replies by response name to fill the category lists and book list,
 * or to finish the activity after addBill and editBill. The save paths read shared state at submit
 * time: selectedCategory, transactionType, dateText, accountBookId, payTypeId, payAccountId and
 * isOneFlag. Without a login token, confirmRecord writes to the local Room database and posts the
 * bill on EventBus. EventBus registration in initializeViews is paired with unregistering in
 * onDestroy.
 */
package app.detail.main

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.flyco.tablayout.listener.CustomTabEntity
import com.tool.ellatix.R
import com.tool.ellatix.assets.api.bean.AccountBalanceResponse
import com.tool.ellatix.detail.api.bean.AddBillResponse
import com.tool.ellatix.detail.api.bean.BooksResponse
import com.tool.ellatix.detail.api.bean.GetBillResponse.GetBillDataDTO.BillListDTO
import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse
import com.tool.ellatix.detail.room.RecordDatabase
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse
import com.umeng.analytics.MobclickAgent
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.databinding.BaseCalculatorBinding
import app.detail.adapter.CategoryAdapter2
import app.model.BillDetailModel
import app.model.CategoryModel
import app.model.CategorySelection
import app.model.HintModel
import app.model.LevelModel
import app.model.StubModel
import app.bill.calculator.BillCalculator
import app.popup.AddRemarkDialogFragment
import app.popup.BooksPopupWindow
import app.popup.PayNamePopup
import app.popup.RecordTutorialDialog
import app.db.RecordEntity
import app.tab.TabItem
import app.model.holder.BaseResponse
import app.util2.CommonUtils
import app.util2.PrefsUtil
import app.util2.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 记账详情页面 ViewModel
 * 处理账单录入、编辑、分类选择等核心功能
 */
class RecordingFragment : BaseViewModel<BaseCalculatorBinding>() {

    /**
     * When this is null, tapping the management entry in the category grid does nothing.
     */
    var navController: NavController? = null

    /**
     * True once the user opens the payment popup through showPayNamePopup. confirmRecord then
     * saves directly with payAccountId. Otherwise confirmRecord opens the popup and the popup's
     * selection callback does the save. initializeViews resets it to false.
     */
    var isPayNameRequested = false
    /**
     * Sent with every addBill and editBill call. It is refreshed from whichever book matches
     * accountBookId in the getBooks and getManyPeopleBooks replies, and from the book popup.
     */
    var isOneFlag = 1
    private var remarkPopup: AddRemarkDialogFragment? = null
    var typeItems: ArrayList<CustomTabEntity>? = null
    lateinit var categoryAdapter: CategoryAdapter2
    /**
     * Adapter position of the highlighted category, or -1 when none is highlighted. The click
     * handler uses it to un-highlight the previous item, and onTabSelected resets it.
     */
    private var selectedCategoryIndex = -1
    /**
     * Null until a category is tapped or auto-selected. confirmRecord and submitBill both stop
     * while it is null.
     */
    var selectedCategory: GetUserCategoryResponse.UserCategory? = null
    /**
     * The save paths convert this with toInt(), so it must stay a numeric string.
     */
    var transactionType = "1"  // "1"=支出, "2"=收入
    var calculationText = "0"
    /**
     * Category id to auto-select once categories arrive, for example from a voice bill. -1 means
     * there is nothing pending.
     */
    private var targetCategoryId = -1
    lateinit var categoryGridLayoutManager: GridLayoutManager
    /**
     * Set by fillVoiceBill. After a successful addBill it picks which analytics event is recorded.
     */
    var isVoiceBill = false
    lateinit var payNamePopup: PayNamePopup
    var accountBookId = -1
    /**
     * Date in yyyy-MM-dd form that is sent with the bill. It defaults to today and is overwritten
     * by the date picker or a voice bill.
     */
    var dateText = ""
    /**
     * Empty string when the chosen account id is 0, otherwise the id as text.
     */
    var payAccountId = ""
    lateinit var datePicker: TimePickerView

    /**
     * Lets the first getUserCategory reply trigger exactly one extra request, for income
     * categories ("2").
     */
    private var isFirstLoad = true

    /**
     * Built with this screen. It only gets its text views and context inside initializeViews, so
     * calls made before that lack them.
     */
    private val presenter = BillCalculator(this)
    private val tabNames = arrayOf("支出", "收入")
    /**
     * Each category load appends the server items and then one management entry, so the management
     * entry ends up after the loaded items.
     */
    var expenseCategories = ArrayList<GetUserCategoryResponse.UserCategory>()
    var incomeCategories = ArrayList<GetUserCategoryResponse.UserCategory>()
    /**
     * Holds the personal books from getBooks, followed by the group books from getManyPeopleBooks.
     * Both replies append with addAll.
     */
    @JvmField
    var accountBookList: MutableList<BooksResponse.BooksDataDTO.AccountBookListDTO> = ArrayList()
    /**
     * Created only after a getManyPeopleBooks reply. Until then showBookPopup shows nothing.
     */
    private var bookSelectionPopup: BooksPopupWindow? = null

    /**
     * 初始化视图和数据
     */
    fun initializeViews(): ArrayList<CustomTabEntity> {
        // The presenter writes the amount into these views, so they must be set before any key
        // input reaches it.
        presenter.tvCalculation = mDataBinding.tvCalculation
        presenter.tvFinish = mDataBinding.tvFinish
        presenter.mContext = mContext
        isPayNameRequested = false
        // Starts from the book currently open in DetailViewModel. A voice bill or the book popup
        // can change it later.
        accountBookId = DetailViewModel.currentBookId
        // Needed so the @Subscribe methods below receive category and tab events.
        CommonUtils.registerEventBus(this)
        // toggleDatePicker uses the lateinit datePicker, so it must be built here.
        initDatePicker()

        payNamePopup = PayNamePopup(mContext, false)
        payNamePopup.listener = object : PayNamePopup.OnPaySelectListener {
            override fun onPaySelect(data: AccountBalanceResponse.DataDTO?) {
                val item = data!!
                updatePayIcon(item.org_name)
                mDataBinding.tvPayType.text = item.name
                payTypeId = item.icon
                // Account id 0 maps to an empty payAccountId.
                payAccountId = if (item.id == 0) "" else item.id.toString()
                // When the popup was opened by confirmRecord rather than by the user, choosing an
                // account completes the save. This call passes item.id as text, so id 0 is sent as
                // "0", not as the empty string stored in payAccountId.
                if (!isPayNameRequested) {
                    // confirmRecord returns early without a category, so this popup only opens for
                    // a save once a category is set.
                    val selectedCategoryId = selectedCategory!!.category_id
                    val transType = transactionType.toInt()
                    val categoryName = if (selectedCategory?.name != null) selectedCategory!!.name else ""
                    presenter.addBill(
                        calculationText,
                        selectedCategoryId,
                        transType,
                        dateText,
                        getRemarks(),
                        accountBookId,
                        payTypeId,
                        isOneFlag,
                        categoryName,
                        item.id.toString()
                    )
                }
            }
        }

        //设置默认记账日期为今天
        val instance = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so one is added. Single digits are then zero-padded, for
        // example month index 2 gives "3" and then "03".
        var month = (instance[Calendar.MONTH] + 1).toString()
        if (month.length < 2) {
            month = "0$month"
        }
        var day = instance[Calendar.DAY_OF_MONTH].toString()
        if (day.length < 2) day = "0$day"
        // Builds the same yyyy-MM-dd form that the date picker writes into dateText.
        dateText = instance[Calendar.YEAR].toString() + "-" + month + "-" + day

        // Tab entries are built only on the first call. Later calls return the same list.
        if (typeItems == null) {
            typeItems = ArrayList()
            for (i in tabNames.indices) {
                typeItems!!.add(TabItem(tabNames[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher))
            }
        }

        run {
            // Categories are shown four per row.
            categoryGridLayoutManager = GridLayoutManager(mContext, 4)
            categoryAdapter = CategoryAdapter2(mContext)
            categoryAdapter.setItems(expenseCategories)
            mDataBinding.rvRecording.layoutManager = categoryGridLayoutManager
            mDataBinding.rvRecording.adapter = categoryAdapter
            categoryAdapter.setListener(object :
                BaseAdapter.OnItemClickListener<GetUserCategoryResponse.UserCategory> {
                override fun onItemClick(category: GetUserCategoryResponse.UserCategory, position: Int) {
                    // The management entry never becomes selected; it only opens the category
                    // settings page.
                    if (category.isManagement) {
                        // 点击管理按钮，导航到分类设置页面
                        navController?.let { navigateToCategorySetting(it) }
                    } else if (category.isSelect) {
                        // Tapping the category that is already selected changes nothing.
                        return
                    } else {
                        // 选择新分类
                        CommonUtils.setVisible(mDataBinding.clRecordingCalculation, true)
                        if (selectedCategoryIndex != -1) {
                            // 清除之前的选中状态
                            categoryAdapter.items[selectedCategoryIndex].isSelect = false
                            categoryAdapter.notifyItemChanged(selectedCategoryIndex)
                        }
                        selectedCategoryIndex = position
                        category.isSelect = true
                        categoryAdapter.notifyItemChanged(position)
                        selectedCategory = category
                    }
                }
            })
        }

        // 已登录时加载账本列表
        val token = PrefsUtil.getString2("USER_TOKEN")
        // Books are only requested for a logged-in user. Without a token the book popup is never
        // built.
        if (!token.isNullOrEmpty()) {
            presenter.getBooks()
        }

        // 检查是否首次显示记账教程
        if (PrefsUtil.getBoolean2("FIRST_RECORD_TUTORIAL", true)) {
            val tutorial = RecordTutorialDialog()
            // mContext must be an AppCompatActivity here and in showRemarkPopup.
            val fragmentManager = (mContext as AppCompatActivity).supportFragmentManager
            tutorial.showTutorial(fragmentManager)
            PrefsUtil.putValue("FIRST_RECORD_TUTORIAL", false)
        }
        return typeItems!!
    }

    /**
     * 加载用户分类数据
     */
    fun loadCategories() {
        // Requests categories for the current tab. Because of isFirstLoad, the first reply also
        // triggers an income request.
        presenter.getUserCategory(transactionType)
    }

    /**
     * 导航到分类管理页面
     */
    fun navigateToCategorySetting(navController: NavController) {
        // Both lists travel as parcelable array lists, including the management entries appended
        // to them.
        val args = Bundle()
        args.putParcelableArrayList("PAY_LIST", expenseCategories)
        args.putParcelableArrayList("INCOME_LIST", incomeCategories)
        navController.navigate(
            R.id.action_recordingFragment_to_categorySettingFragment,
            args
        )
    }

    /**
     * Icon id of the payment type, set from the pay popup item's icon or from a voice bill's
     * payType. It is sent with every save.
     */
    var payTypeId = 1

    /**
     * 初始化日期选择器
     */
    fun initDatePicker() {
        // The selectable range runs from five years before the current year to five years after
        // it.
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1

        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate[currentYear - 5, currentMonth] = 23
        val endDate = Calendar.getInstance()
        endDate[currentYear + 5, 11] = 28

        val datePickerBuilder =
            TimePickerBuilder(mContext, OnTimeSelectListener { date: Date?, v: View? ->
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                dateText = sdf.format(date)
                val displayFormat = SimpleDateFormat("MM-dd")
                mDataBinding.tvDate.text = displayFormat.format(date)
            })
        datePickerBuilder.setDate(selectedDate)
        datePickerBuilder.setRangDate(startDate, endDate)
        // Custom layout with its own buttons. returnData makes the picker call the
        // OnTimeSelectListener above. The lambdas read datePicker, which is assigned by build()
        // below before any click can happen.
        datePickerBuilder.setLayoutRes(R.layout.detail_popupwindow_calendar) { view ->
            val sure = view.findViewById<TextView>(R.id.btnDateSure)
            val cancel = view.findViewById<TextView>(R.id.tvCancel)
            sure.setOnClickListener { v: View? ->
                datePicker.returnData()
                datePicker.dismiss()
            }
            cancel.setOnClickListener { v: View? -> datePicker.dismiss() }
        }
        // Only the year, month and day wheels are shown.
        datePickerBuilder.setType(booleanArrayOf(true, true, true, false, false, false))
        datePickerBuilder.isCyclic(false)
            .setDividerColor(Color.GRAY)
        datePicker = datePickerBuilder.build()
    }

    /**
     * 滚动到指定位置
     */
    fun scrollToPosition(lm: LinearLayoutManager, recyclerView: RecyclerView, index: Int) {
        // Three cases. If the index is at or above the first visible item, or below the last
        // visible item, scrollToPosition brings it into view. If it is already visible, the list
        // scrolls by that child's top offset so it lands at the top. Example: visible items 4 to
        // 11 and index 6 read child 2 and scroll by its top.
        val firstItem = lm.findFirstVisibleItemPosition()
        val lastItem = lm.findLastVisibleItemPosition()
        if (index <= firstItem) {
            recyclerView.scrollToPosition(index)
        } else if (index <= lastItem) {
            // Child views are indexed relative to the first visible item, hence the subtraction.
            val top = recyclerView.getChildAt(index - firstItem).top
            recyclerView.scrollBy(0, top)
        } else {
            recyclerView.scrollToPosition(index)
        }
    }

    /**
     * 确认记账
     */
    fun confirmRecord() {
        // The amount is taken from the display, not from presenter state.
        calculationText = mDataBinding.tvCalculation.text.toString()
        // A negative result ("3-5=" gives "-2") is no amount either.
        if (calculationText == "0" || calculationText == "." || calculationText == "0.0" || calculationText == "0.00" || calculationText.startsWith("-")) {
            ToastUtil.showShortToast(mContext.getString(R.string.detail_enter_fee))
            return
        }

        if (selectedCategory == null) {
            // 检查是否选择了账单类型
            ToastUtil.showShortToast(mContext.getString(R.string.detail_bill_type))
            return
        }

        // Keeps only the text before the first "-" and then before the first "+". For example
        // "12+3" becomes "12" and "5-2" becomes "5". A leading "-" was already rejected above, so
        // the cut never starts at index 0 for "-".
        var formattedCalc = calculationText
        // 去除计算表达式，保留纯数字
        val subtractIndex = formattedCalc.indexOf("-")
        if (subtractIndex != -1) {
            formattedCalc = formattedCalc.substring(0, subtractIndex)
        }
        val addIndex = formattedCalc.indexOf("+")
        if (addIndex != -1) {
            formattedCalc = formattedCalc.substring(0, addIndex)
        }
        // 处理以小数点开头或结尾的情况
        val decimalIndex = formattedCalc.indexOf(".")
        if (decimalIndex == 0 && formattedCalc.length > 1) {
            formattedCalc = "0$formattedCalc" // ".5" 转为 "0.5"
        } else if (decimalIndex != -1 && decimalIndex == formattedCalc.length - 1) {
            formattedCalc = formattedCalc.substring(0, decimalIndex) // "123." 转为 "123"
        }
        calculationText = formattedCalc

        val loginToken = PrefsUtil.getString2("USER_TOKEN")
        // 如果没有登录状态，将下列数据直接存入本地数据库，并通知页面
        if (loginToken.isNullOrEmpty()) {
            // When the DAO is null the insert is skipped, but the event is still posted and the
            // activity finished.
            val insert = RecordDatabase.getInstance()?.recordDao()
            // 在 IO 线程写入本地数据库
            CoroutineScope(Dispatchers.IO).launch {
                val billFormData = RecordEntity(
                    calculationText,
                    selectedCategory!!.category_id,
                    transactionType.toInt(),
                    dateText,
                    getRemarks(),
                    accountBookId,
                    "http://static.example/static/img/account_book/s_account_book_1.png",
                    payTypeId,
                    1,
                    if (selectedCategory?.name != null) selectedCategory!!.name else "",
                    selectedCategory!!.cover
                )
                insert?.insert(billFormData)

                // Mirrors the saved entity as a BillListDTO, so listeners receive the same type as
                // after a server save. It is not flagged as a group book and carries an empty
                // mission list.
                val billItem = BillListDTO()
                billItem.amount = billFormData.amount
                billItem.category_id = billFormData.categoryId
                billItem.is_income = transactionType.toInt()
                billItem.create_date = dateText
                billItem.remark = getRemarks()
                billItem.account_book_id = accountBookId
                billItem.account_book_name = "总账本"
                billItem.account_book_cover =
                    "http://static.example/static/img/account_book/s_account_book_1.png"
                billItem.icon = payTypeId
                billItem.is_one = isOneFlag
                billItem.name = if (selectedCategory?.name != null) selectedCategory!!.name else ""
                billItem.cover = if (selectedCategory?.cover != null) selectedCategory!!.cover else ""
                val missionList = ArrayList<AddBillResponse.MissionDTO>()
                EventBus.getDefault().post(BillDetailModel(billItem, false, missionList))

                (mContext as Activity).finish()
            }
            return
        }

        // Once the user has already picked an account, the save goes straight to the server with
        // payAccountId. Otherwise the account popup opens and its callback saves.
        if (isPayNameRequested) {
            val selectedCategoryId = selectedCategory!!.category_id
            val transType = transactionType.toInt()
            val categoryName = if (selectedCategory?.name != null) selectedCategory!!.name else ""
            presenter.addBill(
                calculationText,
                selectedCategoryId,
                transType,
                dateText,
                getRemarks(),
                accountBookId,
                payTypeId,
                isOneFlag,
                categoryName,
                payAccountId
            )

        } else {
            payNamePopup.showAsDropDown(mDataBinding.payLayout)
        }
    }

    // 更新支付图标显示
    fun updatePayIcon(bank: String) {
        // Chooses the payment icon from the account's organisation name. Any name not listed gets
        // the generic icon.
        when (bank) {
            "微信" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_wechat)
            "支付宝" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_alipay)
            "储蓄卡" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_other)
            "现金" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_cash)
            "信用卡" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_other)
            "建设银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_construction)
            "浦发银行" -> {
                if (bank == "浦发银行") {
                    mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_pufa)
                } else if (bank == "浦发银行") {
                    mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_alipay)
                }
            }

            "招商银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_merchants)
            "光大银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_everbright)
            "中国银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_chinabank)
            "广发银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_guangfa)
            "交通银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_communications)
            "农业银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_agriculturalbank)
            "中信银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_alipay)
            "工商银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_icbc)
            "其他银行" -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_other)
            else -> mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_other)
        }
    }

    /**
     * Returns an empty string while the remark label still shows its hint text, so the hint is
     * never saved as a remark.
     */
    fun getRemarks(): String {
        var remarks = mDataBinding.tvRemarks.text.toString()
        if (remarks == mContext.getString(R.string.detail_input_remarks)) remarks = ""
        return remarks
    }

    /**
     * 处理API响应结果
     */
    override fun onSuccess(baseResponse: ApiResponse) {
        // Replies are told apart only by getResponseName(). A name not listed here is ignored.
        super.onSuccess(baseResponse)
        val responseName = baseResponse.getResponseName()
        when (responseName) {
            "addBill" -> {
                // The addBill branch acts only when the reply holds at least one bill detail.
                // Otherwise the screen stays open.
                val data = (baseResponse as AddBillResponse).getData()
                data?.let {
                    val billList: List<BillListDTO>? = it.getBill_details()
                    if (!billList.isNullOrEmpty()) {
                        // 记录添加成功事件

                        if (isVoiceBill) {
                            MobclickAgent.onEvent(mContext, "Um_Event_AccountingAutoSuccess3")
                        } else {
                            MobclickAgent.onEvent(mContext, "Um_Event_AccountingSuccess3")
                        }
                        MobclickAgent.onEvent(mContext, "Um_Event_AccountSuccess")

                        // 通知账单详情页面显示添加后的数据
                        val billResponse: BillListDTO = billList[0]
                        // The book counts as a group book when the entry matching accountBookId
                        // has a non-empty group name. Only entries from getManyPeopleBooks get a
                        // group name, so before that reply arrives this stays false.
                        var isGroupMember = false
                        for (item in accountBookList) {
                            if (item.getAccount_book_id() == accountBookId) {
                                val groupName = item.getGroup_name()
                                if (!groupName.isNullOrEmpty()) {
                                    isGroupMember = true
                                    break
                                }
                            }
                        }

                        val missionList: List<AddBillResponse.MissionDTO> = it.getMission()
                        // HintModel is posted before the bill itself, and the activity closes only
                        // after both posts.
                        EventBus.getDefault().post(HintModel())
                        EventBus.getDefault().post(BillDetailModel(billResponse, isGroupMember, missionList))

                        (mContext as Activity).finish()
                    }
                }
            }
            "getBooks" -> {
                val data = (baseResponse as BooksResponse).getData()
                // A missing list is treated as empty.
                val bookList = data?.account_book_list ?: emptyList()
                // Group books are requested only when the personal list is non-empty, so with no
                // personal books the group books and the book popup never load.
                if (!bookList.isNullOrEmpty()) {
                    accountBookList.addAll(bookList)
                    for (book in accountBookList) {
                        // Marks only the current book as selected, and takes its name and
                        // isOneFlag for the label and later saves.
                        book.isSelect = (book.getAccount_book_id() == accountBookId)
                        if (book.getAccount_book_id() == accountBookId) {
                            mDataBinding.tvBookType.text = book.getAccount_book_name()
                            isOneFlag = book.is_one()
                        }
                    }
                    presenter.getManyPeopleBooks()
                }
            }
            "getManyPeopleBooks" -> {
                val data = (baseResponse as ManyPeopleBooksResponse).getData()
                data?.let {
                    for (group in it.getAccount_group_list()) {
                        // Group books are appended after the personal ones and tagged with their
                        // group name, which the addBill branch uses to detect group membership.
                        accountBookList.addAll(group.getGroup_account_books())
                        for (book in group.getGroup_account_books()) {
                            book.setGroup_name(group.getGroup_name())
                            book.isSelect = (book.getAccount_book_id() == accountBookId)
                            if (book.getAccount_book_id() == accountBookId) {
                                mDataBinding.tvBookType.text = book.getAccount_book_name()
                                isOneFlag = book.is_one()
                            }
                        }
                    }
                    // A new popup is built on every reply, after both book lists are in
                    // accountBookList. Picking a book only changes the label, accountBookId and
                    // isOneFlag.
                    bookSelectionPopup =
                        BooksPopupWindow(mContext, "RecordingFragment")
                    bookSelectionPopup!!.listener = object :
                        BooksPopupWindow.OnBookSelectListener {
                        override fun onBookSelected(book: BooksResponse.BooksDataDTO.AccountBookListDTO) {
                            mDataBinding.tvBookType.text = book.getAccount_book_name()
                            accountBookId = book.getAccount_book_id()
                            isOneFlag = book.is_one()
                        }
                    }
                    bookSelectionPopup!!.setBooks(accountBookList)
                }
            }
            "getUserCategory" -> {
                val data = (baseResponse as GetUserCategoryResponse).getData()
                if (!data.isNullOrEmpty()) {
                    // The first reply, whichever list it fills, fires a single follow-up request
                    // for income categories.
                    if (isFirstLoad) {
                        presenter.getUserCategory("2")
                        isFirstLoad = false
                    }
                    // The third entry's is_income, or the last entry's in a shorter list, decides
                    // which list this batch fills: 1 is expense, anything else is income.
                    val categoryType = data[minOf(2, data.size - 1)].is_income()
                    if (categoryType == 1) {
                        // A blank entry flagged as management is appended after the batch. The
                        // grid shows it as the settings button.
                        val manageItem = GetUserCategoryResponse.UserCategory()
                        manageItem.isManagement = true
                        expenseCategories.addAll(data)
                        expenseCategories.add(manageItem)
                    } else {
                        val manageItem = GetUserCategoryResponse.UserCategory()
                        manageItem.isManagement = true
                        incomeCategories.addAll(data)
                        incomeCategories.add(manageItem)
                    }
                    categoryAdapter.notifyDataSetChanged()
                    // Auto-selection runs only on the list of the visible tab. The income list
                    // needs categoryType exactly 2. The expense list is scanned whenever the
                    // expense tab is active, even after an income batch.
                    if (transactionType == "2" && categoryType == 2) {
                        selectCategory(incomeCategories)
                    } else if (transactionType == "1") {
                        selectCategory(expenseCategories)
                    }
                }
            }
            "editBill" -> {
                ToastUtil.showShortToast("修改成功")
                EventBus.getDefault().post(BaseResponse())
                (mContext as Activity).finish()
            }
        }
    }

    /**
     * Does nothing unless a target id is pending. Otherwise it marks the first matching category,
     * scrolls it into view and redraws. The target is cleared after one scan even when nothing
     * matched, so it is not retried on a later batch.
     */
    fun selectCategory(categoryList: List<GetUserCategoryResponse.UserCategory>) {
        if (targetCategoryId != -1) {
            // 自动选中识别出的分类
            for (i in categoryList.indices) {
                val category = categoryList[i]
                if (category.category_id == targetCategoryId) {
                    category.isSelect = true
                    selectedCategoryIndex = i
                    selectedCategory = category
                    // GridLayoutManager is a LinearLayoutManager, so it can be passed to
                    // scrollToPosition.
                    val manager = categoryGridLayoutManager
                    val recyclerView = mDataBinding.rvRecording
                    scrollToPosition(manager, recyclerView, i)
                    categoryAdapter.notifyDataSetChanged()
                    break
                }
            }
            targetCategoryId = -1
        }
    }

    /**
     * 通过onKeyInput来直接设置需要记账的账单额
     */
    fun inputNumber(num: String) {
        // The presenter interprets the key and updates tvCalculation, which confirmRecord and
        // submitBill later read.
        presenter.onKeyInput(num)
    }

    /**
     * 显示备注弹窗
     */
    fun showRemarkPopup() {
        // The dialog and its listener are created once and reused. A confirmed remark is written
        // to tvRemarks, where getRemarks reads it.
        if (remarkPopup == null) {
            remarkPopup = AddRemarkDialogFragment()
            remarkPopup!!.setRemarkListener(object :
                AddRemarkDialogFragment.RemarkListener {
                override fun onRemarkConfirmed(remark: String?) {
                    mDataBinding.tvRemarks.text = remark
                }
            })
        }
        remarkPopup?.let { popup ->
            val fragmentManager = (mContext as AppCompatActivity).supportFragmentManager
            popup.showRemarkDialog(fragmentManager)
        }
        // After showing, the dialog is pre-filled with the current remark unless the label still
        // shows the hint.
        val currentRemark = mDataBinding.tvRemarks.text.toString()
        if (currentRemark.isNotEmpty() && currentRemark != mContext.getString(R.string.detail_input_remarks)) {
            remarkPopup?.setRemark(currentRemark)
        }
    }

    /**
     * 编辑账单
     *
     * @param billId 要修改的账单 ID
     */
    fun submitBill(billId: Int) {
        // Uses the same amount checks as confirmRecord, but returns silently without a category.
        // It always calls editBill with payAccountId and has no local database path.
        calculationText = mDataBinding.tvCalculation.text.toString()
        // A negative result ("3-5=" gives "-2") is no amount either.
        if (calculationText == "0" || calculationText == "." || calculationText == "0.0" || calculationText == "0.00" || calculationText.startsWith("-")) {
            ToastUtil.showShortToast(mContext.getString(R.string.detail_enter_fee))
            return
        }
        if (selectedCategory == null) return
        var formattedCalc = calculationText
        // 去除计算表达式，保留纯数字
        val subtractIndex = formattedCalc.indexOf("-")
        if (subtractIndex != -1) {
            formattedCalc = formattedCalc.substring(0, subtractIndex)
        }
        val addIndex = formattedCalc.indexOf("+")
        if (addIndex != -1) {
            formattedCalc = formattedCalc.substring(0, addIndex)
        }
        // 处理以小数点开头或结尾的情况
        val decimalIndex = formattedCalc.indexOf(".")
        if (decimalIndex == 0 && formattedCalc.length > 1) {
            formattedCalc = "0$formattedCalc" // ".5" 转为 "0.5"
        } else if (decimalIndex != -1 && decimalIndex == formattedCalc.length - 1) {
            formattedCalc = formattedCalc.substring(0, decimalIndex) // "123." 转为 "123"
        }
        calculationText = formattedCalc

        val categoryId = selectedCategory!!.category_id
        val isIncome = transactionType.toInt()
        val categoryName = if (selectedCategory?.name != null) selectedCategory!!.name else ""
        presenter.editBill(
            billId,
            calculationText,
            categoryId,
            isIncome,
            dateText,
            getRemarks(),
            accountBookId,
            payTypeId,
            isOneFlag,
            categoryName,
            payAccountId
        )
    }

    // 切换分类 (支出/收入)
    fun onTabSelected(position: Int) {
        // Switching tabs clears the selection. Position 0 is expense ("1") and any other position
        // is income ("2").
        selectedCategoryIndex = -1
        selectedCategory = null
        if (position == 0) {
            transactionType = "1"
            // An empty list is requested from the server and handed to the adapter still empty.
            // onSuccess fills it later and calls notifyDataSetChanged.
            if (expenseCategories.isNullOrEmpty()) {
                presenter.getUserCategory("1")
                categoryAdapter.setItems(expenseCategories)
            } else {
                // Clears every highlight so that no stale selection shows on the new tab.
                for (i in expenseCategories.indices) {
                    expenseCategories[i].setSelect(false)
                }
                categoryAdapter.setItems(expenseCategories)
            }
        } else {
            transactionType = "2"
            if (incomeCategories.isNullOrEmpty()) {
                presenter.getUserCategory("2")
                categoryAdapter.setItems(incomeCategories)
            } else {
                for (i in incomeCategories.indices) {
                    incomeCategories[i].setSelect(false)
                }
                categoryAdapter.setItems(incomeCategories)
            }
        }
    }

    fun onTabReselected(position: Int) {
        // Passes the reselected tab position to the presenter's updateFinishText.
        presenter.updateFinishText(position)
    }

    /**
     * 填入语音记账解析的数据
     */
    fun fillVoiceBill(
        voiceBillName: String,
        voiceBillCreateDate: String,
        voiceBillAmount: String,
        categoryType: Int,
        categoryId: Int,
        payType: Int,
        accountId: Int,
        largeAccount: Int,
        payAccountName: String
    ) {
        // Marks the bill for the voice analytics event and stores the category id, so onSuccess
        // can auto-select it once categories load.
        isVoiceBill = true
        targetCategoryId = categoryId

        CommonUtils.setVisible(mDataBinding.clRecordingCalculation, true) // 显示计算布局
        mDataBinding.tvRemarks.text = voiceBillName
        mDataBinding.tvCalculation.text = voiceBillAmount
        // Drops the first five characters, turning yyyy-MM-dd into MM-dd. The date must therefore
        // be at least five characters long.
        mDataBinding.tvDate.text = voiceBillCreateDate.substring(5)
        this.transactionType = categoryType.toString()
        payTypeId = payType
        dateText = voiceBillCreateDate
        // A largeAccount of 0 means no specific account, giving an empty payAccountId.
        payAccountId = if (largeAccount == 0) "" else largeAccount.toString()
        if (payAccountName.isNotEmpty()) {
            // Expects the form "organisation-name": the part before the first "-" picks the icon
            // and the second part becomes the label.
            val names = payAccountName.split("-")
            val buyer = names[0]
            val seller = names[1]
            updatePayIcon(buyer)
            mDataBinding.tvPayType.text = seller
        } else {
            // Without an account name, payType 1 to 5 picks the icon and label. Any other value
            // leaves both unchanged.
            when (payType) {
                1 -> {
                    mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_wechat)
                    mDataBinding.tvPayType.text = "微信"
                }
                2 -> {
                    mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_alipay)
                    mDataBinding.tvPayType.text = "支付宝"
                }
                3 -> {
                    mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_other)
                    mDataBinding.tvPayType.text = "储蓄卡"
                }
                4 -> {
                    mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_other)
                    mDataBinding.tvPayType.text = "信用卡"
                }
                5 -> {
                    mDataBinding.payTypeImage.setImageResource(R.mipmap.ledgerassets_icon_cash)
                    mDataBinding.tvPayType.text = "现金"
                }
            }
        }
        // -1 keeps the current book.
        if (accountId != -1) {
            accountBookId = accountId
        }
        // Type 1 shows the expense list and any other value shows the income list. The tab widget
        // itself is not switched here.
        if (categoryType == 1) {
            categoryAdapter.setItems(expenseCategories)
        } else {
            categoryAdapter.setItems(incomeCategories)
        }
    }

    /**
     * Pairs with the EventBus registration done in initializeViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.unregisterEventBus(this)
    }

    // 事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCategoryEvent(addCategoryEvent: CategoryModel) {
        val categoryItem: GetUserCategoryResponse.UserCategory = addCategoryEvent.getCategory()
        // is_income 1 means expense. The new category goes to the front of the matching list, all
        // highlights in that list are cleared, and the grid redraws.
        if (categoryItem.is_income() == 1) {
            expenseCategories.add(0, categoryItem)
            for (i in expenseCategories.indices) {
                expenseCategories[i].setSelect(false)
            }
        } else {
            incomeCategories.add(0, categoryItem)
            for (i in incomeCategories.indices) {
                incomeCategories[i].setSelect(false)
            }
        }
        categoryAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCategoryEvent(deleteCategoryEvent: CategorySelection) {
        // A selected flag of true means the category is removed from the expense list, otherwise
        // from the income list. Removal matches by equality.
        val isExpense: Boolean = deleteCategoryEvent.getSelected()
        val category: GetUserCategoryResponse.UserCategory = deleteCategoryEvent.getCategory()
        if (isExpense) {
            expenseCategories.remove(category)
            categoryAdapter.notifyDataSetChanged()
        } else {
            incomeCategories.remove(category)
            categoryAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(notificationEvent: LevelModel) {
        // A level of -1 is ignored. Any other level moves the tab widget and switches the lists
        // the same way a tap would.
        if (notificationEvent.getLevel() != -1) {
            mDataBinding.ctRecording.setCurrentTab(notificationEvent.getLevel())
            onTabSelected(notificationEvent.getLevel())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRecordingEvent(calendarRecordingEvent: StubModel) {
        // 取出事件数据后总是抛出 NullPointerException
        calendarRecordingEvent.getLabel()
        throw NullPointerException()
    }

    // 其他公共方法
    fun showBookPopup() {
        // Nothing is shown while the book list is empty or before the popup has been built by
        // getManyPeopleBooks.
        if (accountBookList.isNotEmpty()) {
            bookSelectionPopup?.showAsDropDown(mDataBinding.payLayout)
        }
    }

    fun toggleDatePicker() {
        // A showing picker is dismissed and then shown again, so every call ends with the picker
        // visible.
        if (datePicker.isShowing) {
            datePicker.dismiss()
        }
        datePicker.show()
    }

    fun showPayNamePopup() {
        // The flag makes a later account choice only update the payment fields, not save. The next
        // confirmRecord then saves directly.
        isPayNameRequested = true
        payNamePopup.showAsDropDown(
            mDataBinding.payLayout
        )
    }
}
