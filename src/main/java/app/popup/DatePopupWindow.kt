/*
 * Offers a period menu with week, month, year and custom options as a drop-down popup, and handles
 * a custom period with two PickerView date pickers. Week, month and year go straight to listener
 * as 0, 1 and 2. Custom opens the start picker, whose confirm stores startDate and opens the end
 * picker. The end picker's confirm stores endDate and posts a DateRange on the default EventBus.
 * Both pickers are built once in init and reused on every show. As in the other popups,
 * showAsDropDown dims the host Activity and dismiss restores it.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.detail.model.DateRange
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import org.greenrobot.eventbus.EventBus
import app.analytics.AnalyticsTracker
import com.tool.ellatix.R
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 周期
 */
class DatePopupWindow(private val context: Context) : PopupWindow(), View.OnClickListener {

    interface OnPeriodSelectListener {
        fun onPeriodSelected(period: Int)
    }

    /**
     * Receives only the three fixed periods; a custom range never reaches it and is delivered
     * through EventBus instead.
     */
    var listener: OnPeriodSelectListener? = null
    /**
     * Both pickers are lateinit and are only assigned in init. The start picker's callback calls
     * dateTimePickerEnd.show(), chaining the end pick after the start pick.
     */
    private lateinit var dateTimePicker: TimePickerView
    private lateinit var dateTimePickerEnd: TimePickerView
    /**
     * Set to 0 in showAsDropDown and raised by one after each confirmed start date.
     */
    private var pickStep = 0

    /**
     * Hold the chosen days as yyyy-MM-dd strings; they start empty and nothing clears them between
     * shows.
     */
    private var startDate  = ""
    private var endDate  = ""

    init {
        contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.detail_popupwindow_date_unit, null)
        val tvDateWeek = contentView.findViewById<TextView>(R.id.tvDateWeek)
        val tvDateMonth = contentView.findViewById<TextView>(R.id.tvDateMonth)
        val tvDateYear = contentView.findViewById<TextView>(R.id.tvDateYear)
        val tvDateCustom = contentView.findViewById<TextView>(R.id.tvCustom)
        tvDateWeek.setOnClickListener(this)
        tvDateMonth.setOnClickListener(this)
        tvDateYear.setOnClickListener(this)
        tvDateCustom.setOnClickListener(this)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(BitmapDrawable())

        // The custom menu item and the start picker's callback read the lateinit pickers, so both
        // builds must finish here before any click can arrive.
        initStartPicker()

        initEndPicker()

    }

    /**
     * Casts context to Activity, so the popup must be created with an Activity context or showing
     * and dismissing throw ClassCastException.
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


    private fun initStartPicker() {
        val selectedDate = Calendar.getInstance()
        // This local Calendar shadows the startDate String field, which is why the callback below
        // writes through this.startDate.
        val startDate = Calendar.getInstance()
        // The selectable range spans from five years before the current year to five years after
        // it, and the wheels cannot scroll outside it.
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val currentMonth = Calendar.getInstance()[Calendar.MONTH] + 1
        // 设置可开始选时间的默认年，月，日
        val startYear: Int = currentYear - 5 // 开始年
        val startMonth: Int = currentMonth
        val startDay = 23
        // Kotlin's indexed set operator maps to Calendar.set(year, month, date), so this one line
        // sets all three fields of the lower bound.
        startDate[startYear, startMonth] = startDay
        val endDate = Calendar.getInstance()
        // 可开始选时间的结束年月日
        val endYear: Int = currentYear + 5 // 结束年
        val endMonth = 11
        val endDay = 28
        endDate[endYear, endMonth] = endDay
        // 时间选择器
        val pvTime = TimePickerBuilder(
            context,
            OnTimeSelectListener { date, v ->
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                // Formats the picked Date as a zero-padded year, month and day joined by hyphens,
                // the form that is later packed into DateRange.
                val dateStr: String = sdf.format(date)
                dateStr.split("-")

                this.startDate = dateStr

                // 选完开始时间后接着选结束时间
                dateTimePickerEnd.show()


                pickStep++

            }
        )
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(
                R.layout.detail_popupwindow_calendar,
                CustomListener { v ->
                    val sureButton: TextView = v.findViewById(R.id.btnDateSure)
                    val tvTitle: TextView = v.findViewById(R.id.tvDateTitle)
                    val cancelButton: TextView = v.findViewById(R.id.tvCancel)
                    // Both pickers inflate the same calendar layout, and this title text is the
                    // only visible difference between them.
                    tvTitle.setText("开始时间")

                    sureButton.setOnClickListener { // 确定
                        // returnData passes the wheels' current date to the OnTimeSelectListener
                        // above, so confirming saves the start and chains the end picker before
                        // this picker closes.
                        dateTimePicker.returnData()
                        dateTimePicker.dismiss()
                    }

                    cancelButton.setOnClickListener{
                        // Cancel closes without returnData, so startDate is not updated and the
                        // end picker never opens.
                        dateTimePicker.dismiss()
                    }
                }
            )
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .setDividerColor(Color.GRAY)
            .build()
        // The built picker shows only year, month and day wheels, because setType enables the
        // first three fields and disables hour, minute and second.
        this.dateTimePicker = pvTime
    }

    private fun initEndPicker() {
        val selectedDate = Calendar.getInstance()
        // Builds the same selectable range as initStartPicker.
        val startDate = Calendar.getInstance()
        //设置可开始选时间的默认年，月，日
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val currentMonth = Calendar.getInstance()[Calendar.MONTH] + 1

        //设置可开始选时间的默认年，月，日
        val startYear: Int = currentYear - 5 // 开始年
        val startMonth: Int = currentMonth
        val startDay = 23
        startDate[startYear, startMonth] = startDay
        val endDate = Calendar.getInstance()
        //可开始选时间的结束年月日
        val endYear: Int = currentYear + 5 // 结束年
        val endMonth = 11
        val endDay = 28
        endDate[endYear, endMonth] = endDay
        //时间选择器
        val pvTime = TimePickerBuilder(
            context,
            OnTimeSelectListener { date, v ->
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val dateStr: String = sdf.format(date)

                // The pair posted next uses the start value stored by the preceding start pick
                // together with this end value.
                this.endDate = dateStr
                // 发布选中的时间段
                EventBus.getDefault().post(DateRange(this.startDate, this.endDate))
            }
        )
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(
                R.layout.detail_popupwindow_calendar,
                CustomListener { v ->
                    val sureButton: TextView = v.findViewById(R.id.btnDateSure)
                    val tvTitle: TextView = v.findViewById(R.id.tvDateTitle)
                    val cancelButton: TextView = v.findViewById(R.id.tvCancel)
                    tvTitle.setText("结束时间")

                    sureButton.setOnClickListener { // 确定
                        // Confirming runs the callback above, which posts the range; cancelling
                        // posts nothing.
                        dateTimePickerEnd.returnData()
                        dateTimePickerEnd.dismiss()

                    }
                    cancelButton.setOnClickListener {
                        dateTimePickerEnd.dismiss()
                    }
                }
            )
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .setDividerColor(Color.GRAY)
            .build()
        this.dateTimePickerEnd = pvTime
    }

    /**
     * Each option logs the tongjifenxi event with statistical_way set from 1 to 4 before it acts.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvDateWeek -> {
                val param = mutableMapOf<String,String>()
                param["statistical_way"] = "1"
                AnalyticsTracker.onEventWithParams("tongjifenxi",param)
                listener?.onPeriodSelected(0) // 周
            }
            R.id.tvDateMonth -> {
                val param = mutableMapOf<String,String>()
                param["statistical_way"] = "2"
                AnalyticsTracker.onEventWithParams("tongjifenxi",param)
                listener?.onPeriodSelected(1) // 月
            }
            R.id.tvDateYear -> {
                val param = mutableMapOf<String,String>()
                param["statistical_way"] = "3"
                AnalyticsTracker.onEventWithParams("tongjifenxi",param)
                listener?.onPeriodSelected(2) // 年
            }
            R.id.tvCustom -> {
                val param = mutableMapOf<String,String>()
                param["statistical_way"] = "4"
                AnalyticsTracker.onEventWithParams("tongjifenxi",param)
                // Custom reports nothing to listener; it only opens the start picker.
                dateTimePicker.show()
            }
        }
        // Runs after every branch, including custom, so the menu closes and alpha returns to 1
        // even when the start picker has just been opened.
        dismiss()
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        // Resets the step count for a fresh round of picks, then dims the Activity.
        pickStep = 0
        setWindowAlpha(0.5f)

    }
}
