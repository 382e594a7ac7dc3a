/*
 * Result screen shown after a withdrawal, backed by the
 * app.wallet.fragment.WithdrawalSuccessFragment view model. On the first onActivityCreated it
 * copies the amount and status from the fragment arguments into the view model, asks it to update
 * its views, sets the title, and makes both the title back arrow and the finish button pop back.
 * The first onResume adjusts the title's top margin, and onDestroyView clears viewCache.
 */
package com.tool.ellatix.welfare.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.BaseWithdrawalSuccessBinding;
import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WithdrawalSuccessFragment extends BaseFragment<BaseWithdrawalSuccessBinding, app.wallet.fragment.WithdrawalSuccessFragment> {
    public HashMap viewCache;

    // Creates an instance when the class is loaded.
    static {
        new WithdrawalSuccessFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isUserVisible()) {
            app.wallet.fragment.WithdrawalSuccessFragment viewModel = getViewModel();
            Bundle arguments = getArguments();
            String str;
            // Missing arguments or a missing WITHDRAWAL_MONEY key both become an empty string, so
            // setMoney never receives null.
            if (arguments == null || (str = arguments.getString("WITHDRAWAL_MONEY")) == null) {
                str = "";
            }
            viewModel.setMoney(str);
            app.wallet.fragment.WithdrawalSuccessFragment viewModel2 = getViewModel();
            Bundle arguments2 = getArguments();
            // The value is -1 only when there are no arguments at all; with arguments but no
            // WITHDRAWAL_STATUS key, Bundle.getInt returns 0, so the two cases reach the view
            // model as different values.
            viewModel2.setStatus(arguments2 != null ? arguments2.getInt("WITHDRAWAL_STATUS") : -1);
            // Called after both setters, so the view model updates with the values just copied in.
            getViewModel().updateView();
            TextView textView = (TextView) ((BaseWithdrawalSuccessBinding) getBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
            Intrinsics.checkExpressionValueIsNotNull(textView, "mDataBinding.commonTitle.tvTitleCenter");
            textView.setText(getString(R.string.welfare_show_result));
            ((ImageView) ((BaseWithdrawalSuccessBinding) getBinding()).commonTitle.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentKt.findNavController(WithdrawalSuccessFragment.this).popBackStack();
                }
            });
            ((BaseWithdrawalSuccessBinding) getBinding()).tvFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentKt.findNavController(WithdrawalSuccessFragment.this).popBackStack();
                }
            });
            setUserVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflateBinding(R.layout.welfare_fragment_withdrawal_success, inflater, container);
        initViewModel(app.wallet.fragment.WithdrawalSuccessFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjusted once; the paused flag stays true for later resumes.
        if (!isPaused()) {
            TextView textView = (TextView) ((BaseWithdrawalSuccessBinding) getBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
            Intrinsics.checkExpressionValueIsNotNull(textView, "mDataBinding.commonTitle.tvTitleCenter");
            CommonUtils.adjustTopMargin(textView);
            setPaused(true);
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
