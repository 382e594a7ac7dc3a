/*
 * Sets up the statistics screen. initViewModel binds the layout to StatisticalViewModel, initViews
 * lets the model fill it, and then the back arrow, the two ranking tabs, the book selector, the
 * popup anchor and the calendar date are wired to onClick. Most clicks only call the model. The
 * ranking tabs also restyle themselves through selectRanking before asking the model for the
 * chosen type.
 */
package com.tool.ellatix.detail.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.mvvm.view_model.StatisticalViewModel;

import app.base.BaseActivity;
import app.databinding.StatisticalBinding;
import app.util2.CommonUtils;

/**
 * Statistics page opened from the multi-person bill list. StatisticalViewModel does the work; this
 * activity wires the book, date unit, date and ranking clicks to it.
 */
public final class StatisticalActivity extends BaseActivity<StatisticalBinding, StatisticalViewModel> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(StatisticalViewModel.class, R.layout.detail_activity_statistical);
        getViewModel().initViews();
        View root = getDataBinding().getRoot();
        // These views sit in included layouts without binding fields, so they are found from the
        // root.
        root.findViewById(R.id.ivBack).setOnClickListener(this);
        root.findViewById(R.id.tvPayRanking).setOnClickListener(this);
        root.findViewById(R.id.tvIncomeRanking).setOnClickListener(this);
        getDataBinding().tvBooks.setOnClickListener(this);
        getDataBinding().popupAnchor.setOnClickListener(this);
        getDataBinding().tvCalendarDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvBooks) {
            getViewModel().showBooksPopup();
        } else if (id == R.id.linCalendar) {
            getViewModel().showDateUnitPopup();
        } else if (id == R.id.tvCalendarDate) {
            getViewModel().showCurrentPicker();
        } else if (id == R.id.tvPayRanking) {
            // The tab look changes first; then the model switches to 1 for the pay ranking or 2
            // for the income ranking.
            selectRanking(true);
            getViewModel().changeIncomeType(1);
        } else if (id == R.id.tvIncomeRanking) {
            selectRanking(false);
            getViewModel().changeIncomeType(2);
        }
    }

    /**
     * Highlights the chosen ranking tab's text and underline and greys out the other.
     */
    private void selectRanking(boolean pay) {
        View root = getDataBinding().getRoot();
        // With pay true, the pay text turns black and its underline shows, while the income text
        // turns grey and its underline is hidden; false swaps them.
        CommonUtils.setContentColor((TextView) root.findViewById(R.id.tvPayRanking), pay ? R.color.app_black_33 : R.color.app_gray_99);
        CommonUtils.setContentColor((TextView) root.findViewById(R.id.tvIncomeRanking), pay ? R.color.app_gray_99 : R.color.app_black_33);
        // INVISIBLE rather than GONE keeps each underline's space, so the tabs do not shift when
        // the selection changes.
        root.findViewById(R.id.viewPayRanking).setVisibility(pay ? View.VISIBLE : View.INVISIBLE);
        root.findViewById(R.id.viewIncomeRanking).setVisibility(pay ? View.INVISIBLE : View.VISIBLE);
    }
}
