/*
 * Handles login by phone number and verification code. onActivityCreated wires four views to
 * onClick, which goes back, clears the phone field, asks the view model to send a code or submits
 * the login. The back action reads the same PHONE_LOGIN extra that LoginActivity uses to make this
 * page the start destination. onDestroyView clears the view cache.
 */
package com.tool.ellatix.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.BaseLoginBinding;
import app.mine.viewmodel.LoginViewModel;

import java.util.HashMap;

public final class LoginFragment extends BaseFragment<BaseLoginBinding, LoginViewModel> implements View.OnClickListener {
    // View cache, cleared when the view is destroyed.
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Set up the views only once.
        if (isUserVisible()) {
            return;
        }
        getBinding().ivBack.setOnClickListener(this);
        getBinding().tvGetCode.setOnClickListener(this);
        getBinding().tvCodeLogin.setOnClickListener(this);
        getBinding().ivClearText.setOnClickListener(this);
        // Here the flag is set after the listeners are attached; either order still limits setup
        // to a single run.
        setUserVisible(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                Activity requireActivity = requireActivity();
                // Opened directly for phone login: close the activity instead of going back.
                if (requireActivity.getIntent().getBooleanExtra("PHONE_LOGIN", false)) {
                    requireActivity().finish();
                    return;
                } else {
                    // Otherwise the page was reached by navigating within the graph, so popping
                    // returns to the previous destination.
                    FragmentKt.findNavController(this).popBackStack();
                    return;
                }
            case R.id.ivClearText:
                // The field is cleared directly on the EditText, without going through the view
                // model.
                getBinding().etPhoneNumber.setText("");
                return;
            case R.id.tvCodeLogin:
                getViewModel().submitLogin();
                return;
            case R.id.tvGetCode:
                getViewModel().sendVerificationCode();
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        inflateBinding(R.layout.mine_fragment_login, layoutInflater, viewGroup);
        // The view model is created here, so getViewModel is ready when onClick first runs.
        initViewModel(LoginViewModel.class);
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
