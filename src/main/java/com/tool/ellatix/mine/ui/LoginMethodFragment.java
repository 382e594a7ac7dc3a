/*
 * Offers the login methods: one-click login, phone login or WeChat authorization, plus links to
 * two agreements. Each login path first checks the agreement checkbox and, while it is unchecked,
 * shows a short toast instead of going on. The agreement links open regardless of the checkbox.
 * Setup wires six views to onClick once and gives the view model its NavController; onDestroyView
 * clears the view cache.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.BaseLoginChooseBinding;
import app.util2.ToastUtil;
import wechat.auth.WeChatHelper;

import java.util.HashMap;

public final class LoginMethodFragment extends BaseFragment<BaseLoginChooseBinding, app.mine.viewmodel.LoginFragment> implements View.OnClickListener {
    // View cache, cleared when the view is destroyed.
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Set up the views only once.
        if (isUserVisible()) {
            return;
        }
        setUserVisible(true);
        getBinding().tvLogin.setOnClickListener(this);
        getBinding().backImage.setOnClickListener(this);
        getBinding().ivPhoneLogin.setOnClickListener(this);
        getBinding().tvProtocol2.setOnClickListener(this);
        getBinding().tvProtocol4.setOnClickListener(this);
        getBinding().ivWxLogin.setOnClickListener(this);
        getViewModel().setNavController(FragmentKt.findNavController(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the login activity outright rather than popping the graph.
            case R.id.ivBack:
                requireActivity().finish();
                return;
            case R.id.ivPhoneLogin:
                CheckBox checkBox = getBinding().cbAgree;
                if (checkBox.isChecked()) {
                    // The graph action leads to the phone login page, whose back button pops to
                    // here unless the activity was started with PHONE_LOGIN.
                    FragmentKt.findNavController(this).navigate(R.id.action_loginMethodFragment_to_loginFragment);
                    return;
                } else {
                    ToastUtil.INSTANCE.showShortToast(getString(R.string.mine_agree_agreement));
                    return;
                }
            case R.id.ivWxLogin:
                CheckBox checkBox2 = getBinding().cbAgree;
                if (checkBox2.isChecked()) {
                    // Both helper flags are cleared before every auth request, so each request
                    // starts with them false whatever an earlier attempt left.
                    WeChatHelper.INSTANCE.setRegistered(false);
                    WeChatHelper.INSTANCE.setLoggingIn(false);
                    WeChatHelper.INSTANCE.sendAuthRequest();
                    return;
                }
                ToastUtil.INSTANCE.showShortToast(getString(R.string.mine_agree_agreement));
                return;
            case R.id.tvLogin:
                CheckBox checkBox3 = getBinding().cbAgree;
                if (checkBox3.isChecked()) {
                    // One-click login is handed entirely to the view model, which received the
                    // NavController during setup.
                    getViewModel().startOneClickLogin();
                    return;
                } else {
                    ToastUtil.INSTANCE.showShortToast(getString(R.string.mine_agree_agreement));
                    return;
                }
            case R.id.tvProtocol2:
                // The integer picks the agreement: 0 for the tvProtocol2 link and 1 for
                // tvProtocol4. Neither link needs the checkbox.
                getViewModel().openAgreement(0);
                return;
            case R.id.tvProtocol4:
                getViewModel().openAgreement(1);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        inflateBinding(R.layout.mine_fragment_login_method, layoutInflater, viewGroup);
        // The view model class is named LoginFragment, which clashes with this package's
        // LoginFragment screen, so it is written fully qualified.
        initViewModel(app.mine.viewmodel.LoginFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
