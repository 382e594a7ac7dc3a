/*
 * Phone binding screen: onCreate binds the layout, passes the "IS_AWARD" intent extra to the view
 * model as the rebinding flag, and wires back, clear-text, get-code and bind to onClick. The code
 * request and the binding itself are both done by the view model.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;
import android.view.View;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.EditAmountBaseBinding;
import app.mine.viewmodel.PhoneBindViewModel;
import app.util2.CommonUtils;

/**
 * 绑定手机界面
 */
public final class PhoneBindActivity extends BaseActivity<EditAmountBaseBinding, PhoneBindViewModel> implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Back finishes; the clear icon empties the phone field; the get-code and bind labels call
        // the matching view-model methods; other ids are ignored.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                return;
            case R.id.ivClearText:
                ((EditAmountBaseBinding) getDataBinding()).phoneInput.setText("");
                return;
            case R.id.tvGetCode:
                getViewModel().requestVerificationCode();
                return;
            case R.id.tvPhoneBind:
                getViewModel().bindPhone();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(PhoneBindViewModel.class, R.layout.mine_activity_phone_bind);
        // A missing "IS_AWARD" extra gives false.
        getViewModel().setRebinding(getIntent().getBooleanExtra("IS_AWARD", false));
        ((EditAmountBaseBinding) getDataBinding()).ivBack.setOnClickListener(this);
        ((EditAmountBaseBinding) getDataBinding()).ivClearText.setOnClickListener(this);
        ((EditAmountBaseBinding) getDataBinding()).tvGetCode.setOnClickListener(this);
        ((EditAmountBaseBinding) getDataBinding()).tvPhoneBind.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded()) {
            // This layout has its own back icon instead of a shared title, so the first-resume
            // margin adjustment is applied to the back icon.
            CommonUtils.adjustTopMargin(((EditAmountBaseBinding) getDataBinding()).ivBack);
            setLoaded(true);
        }
    }
}
