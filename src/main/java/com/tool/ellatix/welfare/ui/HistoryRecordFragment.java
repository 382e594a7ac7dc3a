/*
 * Withdrawal record screen backed by the WithdrawRecordFragment view model. Unlike the other
 * fragments in this package, onActivityCreated has no one-shot guard, so initView, the title text
 * and the back listener are applied on every call. The title bar is an included view, so its
 * pieces are found by id rather than through binding fields. The top-margin adjustment still runs
 * only on the first onResume.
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
import app.databinding.BaseHistoryRecordBinding;
import app.util2.CommonUtils;
import app.wallet.fragment.WithdrawRecordFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class HistoryRecordFragment extends BaseFragment<BaseHistoryRecordBinding, WithdrawRecordFragment> {
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getViewModel().initView();
        // The title view and back button are looked up inside the included titleView by R.id.
        // They are not direct binding fields.
        TextView textView = (TextView) ((BaseHistoryRecordBinding) getBinding()).titleView.findViewById(R.id.tvTitleCenter);
        Intrinsics.checkExpressionValueIsNotNull(textView, "mDataBinding.commonTitle.tvTitleCenter");
        textView.setText(getString(R.string.mine_withdrawals_record));
        ((ImageView) ((BaseHistoryRecordBinding) getBinding()).titleView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentKt.findNavController(HistoryRecordFragment.this).popBackStack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflateBinding(R.layout.mine_fragment_history_record, inflater, container);
        initViewModel(WithdrawRecordFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot guard: the paused flag is false only until the first resume sets it true.
        if (!isPaused()) {
            TextView textView = (TextView) ((BaseHistoryRecordBinding) getBinding()).titleView.findViewById(R.id.tvTitleCenter);
            Intrinsics.checkExpressionValueIsNotNull(textView, "mDataBinding.commonTitle.tvTitleCenter");
            CommonUtils.adjustTopMargin(textView);
            setPaused(true);
        }
    }

    @Override
    public void clearCache() {
        // viewCache may be null; the check skips clearing in that case.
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
