// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): a year/month/day picker.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final int layoutRes;
    private final CustomListener customListener;
    private final boolean[] type;
    private final boolean cyclic;
    private WheelView year;
    private WheelView month;
    private WheelView day;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type, boolean cyclic) {
        super(context);
        this.listener = listener;
        this.date = (Calendar) date.clone();
        this.startDate = startDate;
        this.endDate = endDate;
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        this.type = type;
        this.cyclic = cyclic;
    }

    /**
     * Uses the layout's WheelViews in layout order (year, month, day; the hour, minute and second
     * wheels are hidden), or a row of three wheels when no layout was given.
     */
    @Override
    protected View createContentView() {
        View root;
        List<WheelView> wheels = new ArrayList<>();
        if (layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(layoutRes, null);
            findWheels(root, wheels);
        } else {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 3; i++) {
                WheelView wheel = new WheelView(context, null);
                row.addView(wheel);
                wheels.add(wheel);
            }
            root = row;
        }
        for (int i = 0; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(i < 3 && type[i] ? View.VISIBLE : View.GONE);
        }
        year = wheels.get(0);
        month = wheels.get(1);
        day = wheels.get(2);
        // Only the year wheel honours the range here. Months stay 1 to 12, and days run from 1 to
        // the month's length even in the first and last year of the range. Android-PickerView
        // narrows the month and day wheels at the range ends as well. That is why returnData
        // clamps the picked date afterwards: with a range from 2020-06-15, choosing 2020-03-01 is
        // handed on as 2020-06-15.
        year.setMinValue(startDate != null ? startDate.get(Calendar.YEAR) : MIN_YEAR);
        year.setMaxValue(endDate != null ? endDate.get(Calendar.YEAR) : MAX_YEAR);
        year.setValue(date.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(date.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        updateDayRange();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateDayRange();
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        for (WheelView wheel : new WheelView[]{year, month, day}) {
            wheel.setWrapSelectorWheel(cyclic);
        }
        if (customListener != null) {
            customListener.customLayout(root);
        }
        return root;
    }

    private static void findWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i), out);
            }
        }
    }

    private void updateDayRange() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Hands the selected date, kept within the range, to the OnTimeSelectListener. */
    public void returnData() {
        if (year != null) {
            date.set(year.getValue(), month.getValue() - 1, day.getValue());
        }
        if (startDate != null && date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
        listener.onTimeSelect(date.getTime(), contentView);
    }
}
