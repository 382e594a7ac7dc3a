/*
 * Sends bill, category and account book requests and passes each result to the ApiCallback given
 * at construction. It also runs a two-operand amount keypad that edits the text of tvCalculation.
 * Each request runs on the RxJava io scheduler and delivers on the Android main thread. It hands
 * its Disposable to the callback, sends code 10000 to onSuccess and other codes to onNext, and
 * uses responseName to tell replies apart. On the keypad, onKeyInput checks digit limits with
 * isValidNumber, adds a dot through appendInput, and folds "a+b" or "a-b" into one number with
 * calculateResult. mContext, tvCalculation and tvFinish are lateinit and must be set before any
 * keypad call.
 */
package app.bill.calculator

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import app.base.ApiCallback
import app.base.ApiResponse
import app.network.api.ApiServices
import app.util2.PrefsUtil
import app.util2.ToastUtil
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.AddBillRequest
import com.tool.ellatix.detail.api.bean.EditBillRequest
import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * One networkCallback receives the results of all five request methods, so the caller tells them
 * apart by responseName. addBill and getUserCategory set it only on code 10000.
 */
class BillCalculator(val networkCallback: ApiCallback) {

    /**
     * Used only to read R.string.detail_finish for tvFinish.
     */
    lateinit var mContext: Context

    fun addBill(
        amount: String,
        categoryId: Int,
        isIncome: Int,
        date: String,
        remark: String,
        accountBookId: Int,
        icon: Int,
        isOne: Int,
        name: String,
        pay_account_id: String
    ) {
        // The add request carries a list of bill details, and this method puts exactly one entry
        // in it.
        val addBillRequest = AddBillRequest()

        val billDetailsDTO = AddBillRequest.BillDetailsDTO()
        billDetailsDTO.amount = amount
        billDetailsDTO.category_id = categoryId
        billDetailsDTO.set_income(isIncome)
        billDetailsDTO.create_date = date
        billDetailsDTO.remark = remark
        billDetailsDTO.account_book_id = accountBookId
        billDetailsDTO.icon = icon
        billDetailsDTO.set_one(isOne)
        billDetailsDTO.name = name
        billDetailsDTO.pay_account_id = pay_account_id
        // Nickname and cover come from saved preferences. A missing value is sent as an empty
        // string instead of null.
        billDetailsDTO.user_name = PrefsUtil.getString2("USER_NICKNAME") ?: ""
        billDetailsDTO.user_cover = PrefsUtil.getString2("USER_COVER") ?: ""

        addBillRequest.bill_details.add(billDetailsDTO)

        // The network work runs on Schedulers.io() and the callbacks run on the main thread, so
        // the callback may touch views directly.
        ApiServices.getDetailApi().addBill(addBillRequest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse>{
                override fun onSubscribe(d: Disposable) {
                    networkCallback.onSubscribe(d)
                }

                // Only code 10000 counts as success and gets the "addBill" tag. Any other code
                // goes to onNext untagged.
                override fun onSuccess(response: ApiResponse) {
                    if(response.code == 10000){
                        response.responseName = "addBill"
                        networkCallback.onSuccess(response)
                    }else{
                        networkCallback.onNext(response)
                    }
                }

                override fun onError(e: Throwable) {
                    networkCallback.onError(e)
                }

            })

    }

    fun editBill(
        billId: Int,
        amount: String,
        categoryId: Int,
        isIncome: Int,
        date: String,
        remark: String,
        accountBookId: Int,
        icon: Int,
        isOne: Int,
        name: String,
        pay_account_id: String
    ){
        // Unlike addBill, the edit request is flat: the bill id sits beside the same fields.
        val request = EditBillRequest()
        request.bill_id = billId;
        request.amount = amount
        request.category_id = categoryId
        request.set_income(isIncome)
        request.create_date = date
        request.remark = remark
        request.account_book_id = accountBookId
        request.icon = icon
        request.set_one(isOne)
        request.name = name
        request.pay_account_id = pay_account_id
        request.user_name = PrefsUtil.getString2("USER_NICKNAME") ?: ""
        request.user_cover = PrefsUtil.getString2("USER_COVER") ?: ""

        ApiServices.getDetailApi().editBill(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<ApiResponse>{
                override fun onSubscribe(d: Disposable) {
                    networkCallback.onSubscribe(d)
                }

                // The tag is set before the branch, so onNext also receives "editBill".
                override fun onSuccess(response: ApiResponse) {
                    response.responseName = "editBill"

                    when (response.code) {
                        10000 -> {
                            networkCallback.onSuccess(response)
                        }

                        // Code 102 only shows msg as a short toast. The callback gets neither
                        // onSuccess nor onNext for it.
                        102 -> {
                            ToastUtil.showShortToast(response.msg)
                        }

                        else -> {
                            networkCallback.onNext(response)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    networkCallback.onError(e)
                }

            })
    }

    /**
     * is_income is passed through as a string. The second argument is a fixed value sent with
     * every call.
     */
    fun getUserCategory(is_income: String) {
        ApiServices.getDetailApi().getUserCategories(is_income, "xh")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<GetUserCategoryResponse> {
                override fun onSubscribe(d: Disposable) {
                    networkCallback.onSubscribe(d)
                }

                // As in addBill, the tag is set only on success.
                override fun onSuccess(response: GetUserCategoryResponse) {
                    if(response.code == 10000){
                        response.responseName = "getUserCategory"
                        networkCallback.onSuccess(response)
                    }else{
                        networkCallback.onNext(response)
                    }
                }

                override fun onError(e: Throwable) {
                    networkCallback.onError(e)
                }

            })
    }

    /**
     * tvCalculation holds the whole expression, such as "12.5+3". tvFinish shows "=" while a right
     * operand exists and the finish label otherwise.
     */
    lateinit var tvCalculation: TextView
    lateinit var tvFinish: TextView

    fun onKeyInput(num: String) {
        val text = tvCalculation.text.toString()
        var input = text
        var plusIndex = input.indexOf("+") // +的位置
        var minusIndex = input.indexOf("-") // -的位置
        // A minus at position 0 is the sign of an earlier negative result, so the operator search
        // goes on after it. For "-2-1", minusIndex is 2.
        if (minusIndex == 0) minusIndex = input.indexOf("-", 1)
        val dotIndex = input.indexOf(".")
        var isNum = false
        try {num.toInt();isNum = true} catch (_: NumberFormatException) {}
        // With no operator, a display equal to zero counts as empty, so "0" then "7" gives "7",
        // and "0.00" is read as 0. On a zero display, keys other than "." and digits are dropped.
        // Text such as "0.5" fails toInt and is kept.
        if (plusIndex == -1 && minusIndex == -1) {
            try {
                val whole = if (input.indexOf(".00") != -1) input.replace(".00", "") else input
                if (whole.toInt() == 0) {
                    input = ""
                    if (num != "." && !isNum) {
                        return
                    }
                }
            } catch (ignore: NumberFormatException) {}
        }

        // Digits are checked against the operand being typed. That is the whole text when there is
        // no operator, and otherwise the part after the operator.
        if (isNum) {
            // 不允许输入过长的数字
            if (plusIndex == -1 && minusIndex == -1) {
                if (!isValidNumber(0, input)) return
            } else if (plusIndex != -1) {
                if (!isValidNumber(plusIndex, input)) return
            } else {
                if (!isValidNumber(minusIndex, input)) return
            }
        }

        when (num) {
            "." -> {
                // A dot already exists, so another is added only after an operator whose right
                // side has none, which appendInput checks. For "1.2" both calls do nothing.
                if (dotIndex != -1) {
                    // 已经有.了
                    appendInput(plusIndex, input, num)
                    appendInput(minusIndex, input, num)
                } else {
                    tvCalculation.text = input + num
                }
            }

            "+" -> {
                // A repeated operator completes the expression instead of nesting: "2+3" then "+"
                // shows "5". The new "+" is not appended, and the return also skips the font
                // resize below.
                if (plusIndex != -1) {
                    // 已经有+了，则直接得出结果
                    calculateResult(input, plusIndex, true)
                    return
                } else if (minusIndex != -1) {
                    // 已经有-了，则直接得出结果
                    val split = input.substring(minusIndex + 1)
                    // A right side like "3" in "5-3" is computed first. An empty one, as in "5-",
                    // just swaps the operator to give "5+".
                    if (split.isNotEmpty()) {
                        calculateResult(input, minusIndex, false)
                    } else {
                        // 刚输入-号，此时再输入+号，则替换符号 (only the operator; a leading minus stays)
                        tvCalculation.text = input.substring(0, minusIndex) + "+"
                    }
                    return
                } else {
                    // No operator exists yet, so "+" is appended: "5" becomes "5+".
                    tvCalculation.text = (input + num)
                    updateFinishText(plusIndex)
                    updateFinishText(minusIndex)
                }
            }

            "-" -> {
                if (minusIndex != -1) {
                    // 已经有-了，则直接得出结果
                    calculateResult(input, minusIndex, false)
                    return
                } else if (plusIndex != -1) {
                    // 已经有+了，则直接得出结果
                    val split = input.substring(plusIndex + 1)
                    // Mirrors the "+" case, so "5+" then "-" gives "5-".
                    if (split.isNotEmpty()) {
                        calculateResult(input, plusIndex, true)
                    } else {
                        // 刚输入+号，此时再输入-号，则替换符号 (only the operator)
                        tvCalculation.text = input.substring(0, plusIndex) + "-"
                    }
                    return
                } else {
                    tvCalculation.text = (input + num)
                    updateFinishText(plusIndex)
                    updateFinishText(minusIndex)
                }
            }

            "=" -> {
                // "=" uses "+" when present and otherwise the minus found above.
                if (plusIndex != -1) {
                    calculateResult(input, plusIndex, true)
                } else {
                    calculateResult(input, minusIndex, false)
                }
            }

            else -> {
                // The operator's index doesn't move when characters are appended after it. So
                // updateFinishText shows "=" once a right operand exists, as with "5+" then "3".
                tvCalculation.text = (input + num)
                updateFinishText(plusIndex)
                updateFinishText(minusIndex)
            }
        }

        // 动态调整字体大小
        if (tvCalculation.text.length < 6) {
            // Font size shrinks with length: under 6 characters 22sp, 6 to 10 20sp, 11 to 15 18sp,
            // 16 to 20 16sp. Past 20 characters the last size stays.
            tvCalculation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        }

        if (6 <= tvCalculation.text.length && 10 >= tvCalculation.text.length) {
            tvCalculation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        if (11 <= tvCalculation.text.length && 15 >= tvCalculation.text.length) {
            tvCalculation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }

        if (16 <= tvCalculation.text.length && 20 >= tvCalculation.text.length) {
            tvCalculation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    // 得出结果
    fun calculateResult(input: String, i: Int, isPlus: Boolean) {
        // 运算符后有输入时才计算; a lone "." on either side is no number yet, so nothing is computed
        val split = input.substring(i + 1)
        // i is the operator's index. "5+" or "5+." leaves the display and tvFinish unchanged,
        // because a right side that is empty or just "." is not yet a number.
        if (split.isNotEmpty() && split != "." && input.substring(0, i) != ".") {
            val left = input.substring(0, i) // 取左边
            val right = input.substring(i + 1, input.length) // 取右边
            if (isPlus) {
                val calculate =
                    left.toFloat() + right.toFloat() // 记录新的计算结果
                // The Float result is rounded to two places with Locale.US, so the separator is
                // always ".". toFloat needs that when the result is parsed again as an operand.
                var num = String.format(Locale.US, "%.2f", calculate)
                // 2+3 gives "5.00" and then "5", while 12.5+3 stays "15.50".
                num = num.replace(".00", "")

                tvCalculation.text = num

                tvFinish.text = mContext.getString(R.string.detail_finish)
            } else {
                // Subtraction can go negative: 3-5 gives "-2", whose leading minus onKeyInput then
                // skips.
                var num = String.format(Locale.US, "%.2f", left.toFloat() - right.toFloat())
                num = num.replace(".00", "")

                tvCalculation.text = num

                tvFinish.text = mContext.getString(R.string.detail_finish)
            }
        }
    }


    /**
     * 判断金额数字的位数是否正确
     *
     * @param index 开始位置
     * @param input 输入
     */
    fun isValidNumber(index: Int, input: String): Boolean {
        // This runs before the digit is appended, so it checks the text already there. If index
        // leaves nothing after it to check, as in "5" at index 0 or "5+", the input is accepted.
        if (index < input.length - 1) {
            var substring = ""
            // Index 0 means there is no operator, so the whole text is the operand. Otherwise the
            // operand starts after the operator.
            if (index == 0) substring = input.substring(index, input.length)
            else substring = input.substring(index + 1, input.length)
            val index2 = substring.indexOf(".")
            if (index2 != -1) {
                val substring2 = substring.substring(index2 + 1, substring.length)
                // With two decimals already typed, as in "12.34", a further digit is refused.
                return if (substring2.length >= 2) {
                    // .后面只允许2位小数输入
                    false
                } else {
                    // 未输入2位小数
                    true
                }
            } else {
                // Without a dot, the integer part is capped at 8 digits, so "12345678" refuses a
                // ninth.
                return if (substring.length >= 8) {
                    // 整数位，只允许8位
                    false
                } else {
                    // 整数位不足8位
                    true
                }
            }
        } else {
            return true
        }
    }

    /**
     * Appends num only if an operator exists at index and its right side has no dot yet, then
     * refreshes tvFinish. An index of -1 does nothing.
     */
    fun appendInput(index: Int, input: String, num: String) {
        if (index != -1) {
            val substring = input.substring(index + 1, input.length)
            if (substring.indexOf(".") == -1) {
                // 如果+-号后无.号
                tvCalculation.text = input + num
                updateFinishText(index)
            }
        }
    }

    /**
     * This reads the current text, so callers append first. If index is -1, tvFinish is left as it
     * is.
     */
    fun updateFinishText(index: Int) {
        var input = tvCalculation.text.toString()
        if (index != -1) {
            val substring = input.substring(index + 1, input.length)
            if (substring.isNotEmpty()) {
                tvFinish.text = "="
            } else {
                tvFinish.text = mContext.getString(R.string.detail_finish)
            }
        }
    }

    fun getBooks(){
        ApiServices.getDetailApi().getBooks()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse>{
                override fun onSubscribe(d: Disposable) {
                    networkCallback.onSubscribe(d)
                }

                override fun onSuccess(response: ApiResponse) {
                    // The tag is set before the branch, so both onSuccess and onNext carry
                    // "getBooks".
                    response.responseName = "getBooks"

                    if(response.code == 10000){
                        networkCallback.onSuccess(response)
                    }else{
                        networkCallback.onNext(response)
                    }
                }

                override fun onError(e: Throwable) {
                    networkCallback.onError(e)
                }

            })
    }

    /**
     * Same flow as getBooks but against the group books call, tagged "getManyPeopleBooks" for both
     * outcomes.
     */
    fun getManyPeopleBooks(){
        ApiServices.getDetailApi().getGroupBooks().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse>{
                override fun onSubscribe(d: Disposable) {
                    networkCallback.onSubscribe(d)
                }

                override fun onSuccess(response: ApiResponse) {
                    response.responseName = "getManyPeopleBooks"

                    if(response.code == 10000){
                        networkCallback.onSuccess(response)
                    }else{
                        networkCallback.onNext(response)
                    }

                }

                override fun onError(e: Throwable) {
                    networkCallback.onError(e)
                }

            })
    }

}
