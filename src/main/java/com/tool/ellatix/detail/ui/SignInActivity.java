/*
 * Opens the sign-in calendar. initViewModel binds the sign-in layout together with a
 * SignInFragment that serves as this activity's view model, and initView lets it fill the screen.
 * The month arrows and the rules text then call it from onClick.
 */
package com.tool.ellatix.detail.ui;

import android.os.Bundle;
import android.view.View;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.StatisticsBaseBinding;
import app.detail.main.SignInFragment;

/**
 * Sign-in calendar screen. SignInFragment does the work; this activity only wires the month arrows
 * and the rules link to it.
 */
public final class SignInActivity extends BaseActivity<StatisticsBaseBinding, SignInFragment> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getViewModel and getDataBinding are used below.
        initViewModel(SignInFragment.class, R.layout.detail_activity_sign_in);
        getViewModel().initView();
        getDataBinding().ivLeftBtn.setOnClickListener(this);
        getDataBinding().ivRightBtn.setOnClickListener(this);
        getDataBinding().tvSignInRules.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivLeftBtn) {
            getViewModel().previousMonth();
        } else if (id == R.id.ivRightBtn) {
            getViewModel().nextMonth();
        } else if (id == R.id.tvSignInRules) {
            getViewModel().showRulesPopup();
        }
    }
}
