/*
 * Withdraw screen fragment backed by the app.wallet.fragment.WithdrawFragment view model, named in
 * full because of the clash with this class's simple name. Like WalletFragment, it hands its
 * NavController to the view model before initView and wires its buttons once per instance.
 * Submitting goes to the view model, the record link navigates to HistoryRecordFragment, and back
 * either finishes the activity or pops, depending on how WalletActivity was started.
 */
package com.tool.ellatix.welfare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.ActivityWithdrawBindingBase;
import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WithdrawFragment extends BaseFragment<ActivityWithdrawBindingBase, app.wallet.fragment.WithdrawFragment> implements View.OnClickListener {
    public HashMap viewCache;

    // Creates an instance when the class is loaded.
    static {
        new WithdrawFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isUserVisible()) {
            getViewModel().setNavController(FragmentKt.findNavController(this));
            getViewModel().initView();
            ((ActivityWithdrawBindingBase) getBinding()).ivBack.setOnClickListener(this);
            ((ActivityWithdrawBindingBase) getBinding()).tvWithdrawNow.setOnClickListener(this);
            ((ActivityWithdrawBindingBase) getBinding()).tvWithdrawalsRecord.setOnClickListener(this);
            setUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        int id = v.getId();
        // Nested negative checks: anything that is not back lands in this branch, where
        // withdraw-now submits, the record link navigates and any other id does nothing.
        if (id != R.id.ivBack) {
            if (id != R.id.tvWithdrawNow) {
                if (id == R.id.tvWithdrawalsRecord) {
                    FragmentKt.findNavController(this).navigate(R.id.action_withdrawFragment_to_historyRecordFragment);
                    return;
                }
                return;
            }
            getViewModel().submit();
            return;
        }
        Activity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        // Reads the host activity's own intent, the same extra WalletActivity used to decide
        // whether withdrawFragment is the graph's start.
        boolean isWithdrawal = requireActivity.getIntent().getBooleanExtra("IS_WITHDRAWAL", false);
        // Example: opened from WelfareActivity's withdraw button, the flag is true and
        // withdrawFragment is the start destination, so back finishes the activity; reached inside
        // the wallet flow, the flag is false and back pops to the previous destination.
        if (isWithdrawal) {
            requireActivity().finish();
        } else {
            FragmentKt.findNavController(this).popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflateBinding(R.layout.mine_fragment_withdraw, inflater, container);
        initViewModel(app.wallet.fragment.WithdrawFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Top-margin adjustment happens on the first resume only.
        if (!isPaused()) {
            ImageView imageView = ((ActivityWithdrawBindingBase) getBinding()).ivBack;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "mDataBinding.ivBack");
            CommonUtils.adjustTopMargin(imageView);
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
