/*
 * Login prompt activity backed by the WelfareLoginFragment view model. onCreate passes the
 * GET_WELFARE extra to setLoginPending, then calls refreshLoginState, then registers seven click
 * targets. Phone, WeChat and one-key login each require the agreement checkbox to be ticked and
 * otherwise show a toast and stop; the agreement links, the wallet link and close work without it.
 * Close records an analytics event before finishing.
 */
package com.tool.ellatix.welfare.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.WelfareLoginBaseBinding;
import app.analytics.AnalyticsTracker;
import app.util2.CommonUtils;
import app.util2.ToastUtil;
import app.wallet.fragment.WelfareLoginFragment;
import wechat.auth.WeChatHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class WelfareLoginActivity extends BaseActivity<WelfareLoginBaseBinding, WelfareLoginFragment> implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(WelfareLoginFragment.class, R.layout.welfare_activity_welfare_login);
        // A missing GET_WELFARE extra counts as false; the pending flag is set first, so it is
        // already in place when refreshLoginState runs.
        getViewModel().setLoginPending(getIntent().getBooleanExtra("GET_WELFARE", false));
        getViewModel().refreshLoginState();
        ((WelfareLoginBaseBinding) getDataBinding()).tvLogin.setOnClickListener(this);
        ((WelfareLoginBaseBinding) getDataBinding()).ivClose.setOnClickListener(this);
        ((WelfareLoginBaseBinding) getDataBinding()).ivPhoneLogin.setOnClickListener(this);
        ((WelfareLoginBaseBinding) getDataBinding()).tvProtocol2.setOnClickListener(this);
        ((WelfareLoginBaseBinding) getDataBinding()).tvProtocol4.setOnClickListener(this);
        ((WelfareLoginBaseBinding) getDataBinding()).ivWxLogin.setOnClickListener(this);
        ((WelfareLoginBaseBinding) getDataBinding()).tvWithdrawal.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot guard: the close icon's top margin is adjusted on the first resume only.
        if (!isLoaded()) {
            ImageView imageView = ((WelfareLoginBaseBinding) getDataBinding()).ivClose;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "mDataBinding.ivClose");
            CommonUtils.adjustTopMargin(imageView);
            setLoaded(true);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        switch (v.getId()) {
            case R.id.ivClose:
                // The event is sent with a single parameter set to close, and only then is the
                // activity finished.
                Map<String, String> params = new HashMap<>();
                params.put("tiao_zhuan", "close");
                AnalyticsTracker.INSTANCE.onEventWithParams("tixianyindao", params);
                finish();
                return;
            case R.id.ivPhoneLogin:
                CheckBox cbAgree = ((WelfareLoginBaseBinding) getDataBinding()).cbAgree;
                Intrinsics.checkExpressionValueIsNotNull(cbAgree, "mDataBinding.cbAgree");
                // Unchecked agreement: a short toast is shown and nothing else happens; the same
                // gate is repeated for WeChat and one-key login below.
                if (!cbAgree.isChecked()) {
                    ToastUtil.INSTANCE.showShortToast(getString(R.string.mine_agree_agreement));
                    return;
                } else {
                    getViewModel().goPhoneBind();
                    return;
                }
            case R.id.ivWxLogin:
                CheckBox cbAgree2 = ((WelfareLoginBaseBinding) getDataBinding()).cbAgree;
                Intrinsics.checkExpressionValueIsNotNull(cbAgree2, "mDataBinding.cbAgree");
                if (!cbAgree2.isChecked()) {
                    ToastUtil.INSTANCE.showShortToast(getString(R.string.mine_agree_agreement));
                    return;
                } else {
                    // Both flags are set on the shared WeChatHelper singleton before the auth
                    // request is sent, so they are already true when the request goes out.
                    WeChatHelper wxHelper = WeChatHelper.INSTANCE;
                    wxHelper.setRegistered(true);
                    wxHelper.setLoggingIn(true);
                    wxHelper.sendAuthRequest();
                    return;
                }
            case R.id.tvLogin:
                CheckBox cbAgree3 = ((WelfareLoginBaseBinding) getDataBinding()).cbAgree;
                Intrinsics.checkExpressionValueIsNotNull(cbAgree3, "mDataBinding.cbAgree");
                if (!cbAgree3.isChecked()) {
                    ToastUtil.INSTANCE.showShortToast(getString(R.string.mine_agree_agreement));
                    return;
                } else {
                    getViewModel().startOneKeyLogin();
                    return;
                }
            case R.id.tvProtocol2:
                // The two agreement links differ only in the index passed to openAgreement: 0 here
                // and 1 for tvProtocol4.
                getViewModel().openAgreement(0);
                return;
            case R.id.tvProtocol4:
                getViewModel().openAgreement(1);
                return;
            case R.id.tvWithdrawal:
                // No agreement check here: the wallet route is open whether or not the checkbox is
                // ticked.
                getViewModel().goWallet();
                return;
            default:
                return;
        }
    }
}
