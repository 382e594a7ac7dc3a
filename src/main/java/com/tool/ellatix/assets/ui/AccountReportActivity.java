/*
 * Sets up the report screen by creating its view model with the report layout. It then routes the
 * title, card toggle, note and add clicks through one handler that dispatches on view id.
 */
package com.tool.ellatix.assets.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.assets.balance.AccountBalanceFragment;
import app.base.BaseActivity;
import app.databinding.AssetsBaseBinding;

/**
 * Account report: money and credit account cards with their totals. AccountBalanceFragment does
 * the work; this activity only wires the clicks to it.
 */
public final class AccountReportActivity extends BaseActivity<AssetsBaseBinding, AccountBalanceFragment> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and binding exist only after initViewModel, so it must come before every
        // getViewModel and getDataBinding call below.
        initViewModel(AccountBalanceFragment.class, R.layout.assets_activity_book_assets);
        getViewModel().setupRecyclerViews();

        View title = getDataBinding().commonTitleView;
        ((TextView) title.findViewById(R.id.tvTitleCenter)).setText(R.string.assets_account_report);
        title.findViewById(R.id.ivBack).setOnClickListener(this);
        getDataBinding().openIconImage.setOnClickListener(this);
        getDataBinding().openIconImage2.setOnClickListener(this);
        getDataBinding().answerImage.setOnClickListener(this);
        // clAdd and the icon and text in it all open the add menu.
        getDataBinding().rootLayout.setOnClickListener(this);
        getDataBinding().getRoot().findViewById(R.id.ivAddAccount).setOnClickListener(this);
        getDataBinding().getRoot().findViewById(R.id.tvAddAccount).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by resource id, not by binding field, so each wired view must carry one of
        // these ids; a click on any other id does nothing.
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.ivOpenIcon) {
            getViewModel().toggleMoneyCards();
        } else if (id == R.id.ivOpenIcon2) {
            getViewModel().toggleCreditCards();
        } else if (id == R.id.ivAnswer) {
            getViewModel().showNetAssetNote();
        } else if (id == R.id.clAdd || id == R.id.ivAddAccount || id == R.id.tvAddAccount) {
            getViewModel().showAddMenu();
        }
    }
}
