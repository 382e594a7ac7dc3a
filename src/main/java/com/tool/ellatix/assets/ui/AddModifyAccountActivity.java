/*
 * Reads the three extras, turns missing strings into empty ones, hands them to the view model and
 * then loads the account, so all three setters must run before loadAccount. Edit mode is decided
 * by ACCOUNT_INFO being non-empty, which changes the title and adds the delete action.
 */
package com.tool.ellatix.assets.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.assets.balance.AccountEditViewModel;
import app.base.BaseActivity;
import app.databinding.FormBaseBinding;

/**
 * Adds an account (extras PAY_WAY and BANK_NAME) or edits one (extra ACCOUNT_INFO, the account as
 * JSON). AccountEditViewModel does the work; this activity passes the extras and wires the clicks.
 */
public final class AddModifyAccountActivity extends BaseActivity<FormBaseBinding, AccountEditViewModel> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(AccountEditViewModel.class, R.layout.assets_activity_add_account);
        String info = getIntent().getStringExtra("ACCOUNT_INFO");
        String bankName = getIntent().getStringExtra("BANK_NAME");
        AccountEditViewModel model = getViewModel();
        // Missing string extras become empty strings and a missing PAY_WAY becomes 0, so the view
        // model never receives null.
        model.setInfoJson(info == null ? "" : info);
        model.setAccountTypeCode(getIntent().getIntExtra("PAY_WAY", 0));
        model.setAccountTypeName(bankName == null ? "" : bankName);
        model.loadAccount();

        View root = getDataBinding().getRoot();
        TextView title = root.findViewById(R.id.tvTitleCenter);
        // Only an existing account can be deleted, so the delete text is shown in edit mode only.
        if (info == null || info.isEmpty()) {
            title.setText(R.string.assets_add_account);
        } else {
            title.setText(R.string.assets_edit_account);
            // The end text of the title bar is reused as the delete action.
            TextView delete = root.findViewById(R.id.tvTitleEndGray);
            delete.setText(R.string.assets_delete);
            delete.setOnClickListener(this);
        }
        root.findViewById(R.id.ivBack).setOnClickListener(this);
        getDataBinding().tvAddModify.setOnClickListener(this);
        getDataBinding().container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The delete branch is reached only in edit mode, the only mode where its listener is set;
        // each branch forwards to the view model, which does the work.
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvAddModify) {
            getViewModel().saveAccount();
        } else if (id == R.id.tvTitleEndGray) {
            getViewModel().confirmDelete();
        } else if (id == R.id.clAccount) {
            getViewModel().openCategoryDetail();
        }
    }
}
