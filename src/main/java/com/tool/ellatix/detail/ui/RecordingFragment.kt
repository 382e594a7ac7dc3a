/*
 * Drives a calculator-style bill entry screen: each keypad key, the tab bar and the remark, pay,
 * book-type and date controls report clicks to this fragment, which forwards them to the view
 * model. One-time setup runs on the first onActivityCreated. It reads intent extras to pick one of
 * three starts: a reminder start that only selects tab 1, editing an existing bill, or prefilling
 * from voice bill data. The edit and voice starts both go through saveBill. Keyboard visibility is
 * tracked so the back and date actions can hide the keyboard first, and isEdit decides what the
 * finish key saves.
 */
package com.tool.ellatix.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Dimension
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.databinding.BaseCalculatorBinding
import app.detail.main.RecordingFragment as RecordingViewModel
import app.util2.CommonUtils
import app.util2.KeyboardHeightObserver
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tool.ellatix.R
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listens for both view clicks and tab selection, so this one instance is the handler for every
 * wired control and for the tab bar.
 */
class RecordingFragment :
    BaseFragment<BaseCalculatorBinding, RecordingViewModel>(), View.OnClickListener, OnTabSelectListener {
    /**
     * Written only by the KeyboardHeightObserver callbacks. The back and date handlers read it to
     * decide whether to toggle the keyboard.
     */
    private var keyboardVisible = false
    /**
     * Read from the IS_EDIT extra during setup. It makes the finish key call
     * submitBill(editBillId) instead of confirmRecord().
     */
    private var isEdit = false
    /**
     * Parsed from the EDIT_BILL_ID string extra. It stays 0 when that string is empty or when the
     * fragment was not opened for editing.
     */
    private var editBillId = 0
    private var editBillCreateDate = ""
    /**
     * Updates the tab bar and the view model together, so the view model's tab state matches what
     * is shown even when the change comes from code.
     */
    private fun selectTab(position: Int) {
        val tabLayout: CommonTabLayout = binding.recordingTabLayout
        tabLayout.currentTab = position // 选中指定项
        viewModel.onTabSelected(position) //注意手动选中不会回调onTabSelect
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        inflateBinding(R.layout.detail_fragment_recording, inflater, container)
        initViewModel(RecordingViewModel::class.java)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The whole setup block runs only while isUserVisible is false. It sets the flag to true
        // at its end, so a later call adds no duplicate listeners or keyboard observers and does
        // not prefill again.
        if (!isUserVisible) {
            MobclickAgent.onEvent(requireContext(),"Um_Event_AccountStart")
            viewModel.navController = findNavController()
            val activity = requireActivity()
            val intent = activity.intent
            binding.backImage.setOnClickListener(this)
            binding.remarksText.setOnClickListener(this)
            binding.remarkImage.setOnClickListener(this)
            binding.recordingTabLayout.setOnTabSelectListener(this)

            binding.oneText.setOnClickListener(this)
            binding.twoText.setOnClickListener(this)
            binding.threeText.setOnClickListener(this)
            binding.fourText.setOnClickListener(this)
            binding.fiveText.setOnClickListener(this)
            binding.sixText.setOnClickListener(this)
            binding.sevenText.setOnClickListener(this)
            binding.eightText.setOnClickListener(this)
            binding.nineText.setOnClickListener(this)
            binding.pointText.setOnClickListener(this)
            binding.zeroText.setOnClickListener(this)
            binding.clearLayout.setOnClickListener(this)
            binding.addText.setOnClickListener(this)
            binding.lessText.setOnClickListener(this)
            binding.finishText.setOnClickListener(this)
            binding.payLayout.setOnClickListener(this)
            binding.bookTypeText.setOnClickListener(this)
            binding.dateText.setOnClickListener(this)

            // The tab entries come from the view model, so the view model decides which tab
            // positions exist before selectTab or onTabSelect use them.
            binding.recordingTabLayout.setTabData(viewModel.initializeViews())
// 注册键盘监听
            KeyboardHeightObserver.attach(requireActivity(), object :
                KeyboardHeightObserver.KeyboardListener {
                override fun onKeyboardShown(height: Int) {
                    keyboardVisible = true
                }

                override fun onKeyboardHidden(height: Int) {
                    keyboardVisible = false
                }
            })
            //修改
            isEdit = intent.getBooleanExtra("IS_EDIT", false)
            // A NOTIFICATION extra of 1 takes precedence over both the edit and voice paths: it
            // selects tab 1 and reads no bill data.
            if (intent.getIntExtra("NOTIFICATION", -1) == 1) {
//记账提醒
               selectTab(1)
            } else {
                // Editing hides the book-type controls. The create date and bill id are read with
                // !!, so an edit intent missing either extra throws here.
                if (isEdit) {
                    binding.bookTypeText.visibility = View.INVISIBLE
                    binding.bookTypeImage.visibility = View.INVISIBLE
                    val intentEditBillRemark = intent.getStringExtra("EDIT_BILL_REMARK")
                    editBillCreateDate = intent.getStringExtra("EDIT_BILL_CREATEDATE")!!
                    val intentBillEditAmount = intent.getStringExtra("EDIT_BILL_AMOUNT")
                    val intentBillEditIsIncome = intent.getIntExtra("EDIT_BILL_IS_INCOME", -1)
                    val intentBillEditCategoryId = intent.getIntExtra("EDIT_BILL_CATEGORY_ID", -1)
                    val intentBilEditPayId = intent.getIntExtra("EDIT_BILL_PAY_WAY", -1)
                    val intentBillEditBookId = intent.getIntExtra("EDIT_BILL_BOOK_ID", -1)
                    val intentBillId = intent.getStringExtra("EDIT_BILL_ID")!!
                    val intentPayAccountId = intent.getStringExtra("EDIT_PAY_ACCOUNT_ID") ?: ""
                    val intentPayAccountName = intent.getStringExtra("EDIT_PAY_ACCOUNT_NAME") ?: ""
                    // An empty or absent account id becomes "0" so the later toInt() has a number
                    // to parse. For example "" gives 0 and "12" gives 12.
                    val pId = intentPayAccountId.ifEmpty { "0"}
                    // An empty id string maps to 0 rather than being parsed, because toInt() would
                    // throw on an empty string.
                    editBillId = if (intentBillId.isNotEmpty()) {
                        intentBillId.toInt()
                    } else {
                        0
                    }
                    saveBill(
                        intentBillEditIsIncome,
                        intentEditBillRemark,
                        editBillCreateDate,
                        intentBillEditAmount,
                        intentBillEditCategoryId,
                        intentBilEditPayId,
                        intentBillEditBookId,
                        pId.toInt(),
                        intentPayAccountName
                    )
                } else {
                    // The voice path passes fixed values for the last four arguments: pay id 1,
                    // book id -1, account id 0 and an empty account name.
                    val intentVoiceBillRemark = intent.getStringExtra("Voice_bill_name")
                    val intentVoiceBillCreateDate = intent.getStringExtra("Voice_bill_createDate")
                    val intentVoiceBillAmount = intent.getStringExtra("Voice_bill_amount")
                    val intentIsIncome = intent.getIntExtra("Voice_bill_is_income", -1)
                    val intentVoiceBillCategoryId =
                        intent.getIntExtra("Voice_bill_category_id", -1)
                    saveBill(
                        intentIsIncome,
                        intentVoiceBillRemark,
                        intentVoiceBillCreateDate,
                        intentVoiceBillAmount,
                        intentVoiceBillCategoryId,
                        1,
                        -1,
                        0,
                        ""
                    )
                }
            }
            isUserVisible = true
        }
    }

    override fun onResume() {
        super.onResume()
        // isPaused starts this block and is then set to true, so the tab bar's top margin is
        // adjusted on the first resume only and not again after later pauses.
        if (!isPaused) {
            val tabLayout: CommonTabLayout = binding.recordingTabLayout
            CommonUtils.adjustTopMargin(tabLayout)
            isPaused = true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                if (keyboardVisible) {
                    CommonUtils.toggleKeyboard(requireContext())
                }
                requireActivity().finish()
            }

            R.id.clPay -> {
                viewModel.showPayNamePopup()
            }
            R.id.tvEight -> {
                viewModel.inputNumber("8")
            }

            R.id.tvRemarks -> {
                viewModel.showRemarkPopup()
            }

            R.id.ivRemark -> {
                viewModel.showRemarkPopup()
            }

            R.id.tvFive -> {
                viewModel.inputNumber("5")
            }

            R.id.tvFour -> {
                viewModel.inputNumber("4")
            }

            R.id.tvSeven -> {
                viewModel.inputNumber("7")
            }

            R.id.tvSix -> {
                viewModel.inputNumber("6")
            }

            R.id.tvFinish -> {
                // While the finish key shows "=", an expression is still pending. The press only
                // evaluates it through inputNumber("=") and returns without saving anything.
                if (binding.finishText.text.toString() == "=") {
                    viewModel.inputNumber("=")
                    return
                }
                if (isEdit) {
                    viewModel.submitBill(editBillId)
                } else {
                    viewModel.confirmRecord()
                }
            }

            R.id.tvNine -> {
                viewModel.inputNumber("9")
            }

            R.id.tvZero -> {
                viewModel.inputNumber("0")
            }

            R.id.tvThree -> {
                viewModel.inputNumber("3")
            }

            R.id.tvTwo -> {
                viewModel.inputNumber("2")
            }

            R.id.tvAdd -> {
                viewModel.inputNumber("+")
            }

            R.id.tvLess -> {
                viewModel.inputNumber("-")
            }

            R.id.tvOne -> {
                viewModel.inputNumber("1")
            }

            R.id.tvPoint -> {
                viewModel.inputNumber(".")
            }

            R.id.tvDate -> {
                if (keyboardVisible) {
                    CommonUtils.toggleKeyboard(requireContext())
                }
                // 延迟500毫秒后在主线程显示日期选择
                CoroutineScope(Dispatchers.IO).launch {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        viewModel.toggleDatePicker()
                    }
                }
            }

            R.id.tvBookType -> {
                viewModel.showBookPopup()
            }

            R.id.linClear -> {
                // Both indexes are taken from the text before the last character is removed.
                // indexOf gives -1 when the operator is absent. A leading minus is the sign of an
                // earlier negative result, not an operator, so the '-' search starts after it.
                val calculationString = binding.calculationText.text.toString()
                val calculationStringIndex = calculationString.indexOf("+")
                val calculationStringIndexJ = calculationString.indexOf("-", 1)
                // Clearing an empty text does nothing, including no text-size change.
                if (calculationString.isNotEmpty()) {
                    val newCalculationString =
                        calculationString.substring(0, calculationString.length - 1)
                    // Removing the only character resets the display to "0" and restores the
                    // finish label in place of "=".
                    if (newCalculationString.isEmpty()) {
                        binding.calculationText.text = "0"
                        binding.finishText.text = getString(R.string.detail_finish)
                    } else {
                        binding.calculationText.text = newCalculationString
                        // With "12+3", the plus index is 2 and the minus index is -1. Both are
                        // below 3, so onTabReselected is called with 2 and then with -1. An absent
                        // operator (-1) always passes this check.
                        if (calculationStringIndex < calculationString.length - 1) {
                            viewModel.onTabReselected(calculationStringIndex)
                        }
                        if (calculationStringIndexJ < calculationString.length - 1) {
                            viewModel.onTabReselected(calculationStringIndexJ)
                        }
                    }
                    // The text size steps down as the display grows: under 6 characters gives
                    // 22sp, 6 to 10 gives 20sp, 11 to 15 gives 18sp and 16 to 20 gives 16sp. For
                    // example "1234567" has 7 characters and gets 20sp. Longer text keeps whatever
                    // size it already had.
                    if (binding.calculationText.text.length < 6) {
                        binding.calculationText.setTextSize(Dimension.SP, 22f)
                    }
                    if (6 <= binding.calculationText.text.length && 10 >= binding.calculationText.text.length) {
                        binding.calculationText.setTextSize(Dimension.SP, 20f)
                    }
                    if (11 <= binding.calculationText.text.length && 15 >= binding.calculationText.text.length) {
                        binding.calculationText.setTextSize(Dimension.SP, 18f)
                    }
                    if (16 <= binding.calculationText.text.length && 20 >= binding.calculationText.text.length) {
                        binding.calculationText.setTextSize(Dimension.SP, 16f)
                    }
                }

            }
        }

    }
    /**
     * Routes prefill data from both the edit path and the voice path. An isIncome of 2 selects tab
     * 1 and always fills, so remark, date and amount must be non-null or the !! throws. Any other
     * value loads categories first and fills only when createDate is non-empty. A plain new entry
     * with no voice extras passes -1 and a null date, so it only loads categories.
     */
    private fun saveBill(
        isIncome: Int,
        remark: String?,
        createDate: String?,
        amount: String?,
        categoryId: Int,
        payId: Int,
        bookId: Int,
        pId: Int,
        pName: String
    ) {
        if (isIncome == 2) {
            selectTab(1)
            viewModel.fillVoiceBill(remark!!, createDate!!, amount!!, isIncome, categoryId, payId, bookId, pId, pName)
        } else {
            viewModel.loadCategories()
            if (!createDate.isNullOrEmpty()) {
                viewModel.fillVoiceBill(remark!!, createDate, amount!!, isIncome, categoryId, payId, bookId, pId, pName)
            }
        }
    }

    /**
     * Called only for taps the user makes on the tab bar. It forwards the tapped index so the view
     * model switches along with the tabs.
     */
    override fun onTabSelect(position: Int) {
        viewModel.onTabSelected(position)
    }

    /**
     * Tapping the tab that is already selected has no effect.
     */
    override fun onTabReselect(position: Int) {
    }


}
