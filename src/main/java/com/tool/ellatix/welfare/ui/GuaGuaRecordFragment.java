/*
 * Record screen reached from GuaGuaCardFragment, backed by the WelfareCardRecordFragment view
 * model. It follows the card screen's lifecycle pattern: binding and view model are made in
 * onCreateView, listeners and initRecycler are set up once in onActivityCreated, the title margin
 * is adjusted once on the first onResume, and viewCache is cleared in onDestroyView.
 */
package com.tool.ellatix.welfare.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.RecordBaseBinding;
import app.util2.CommonUtils;
import app.wallet.fragment.WelfareCardRecordFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class GuaGuaRecordFragment extends BaseFragment<RecordBaseBinding, WelfareCardRecordFragment> implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isUserVisible()) {
            getViewModel().initRecycler();
            ((RecordBaseBinding) getBinding()).explainImage.setOnClickListener(this);
            ((RecordBaseBinding) getBinding()).backImage.setOnClickListener(this);
            setUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        int id = v.getId();
        if (id == R.id.ivBack) {
            // Back pops this destination off the navigation stack instead of finishing the
            // activity, returning to the previous screen.
            FragmentKt.findNavController(this).popBackStack();
        } else if (id == R.id.ivExplain) {
            // Uses the view model's showDialog, not the card screen's showSignDialog.
            getViewModel().showDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflateBinding(R.layout.welfare_fragment_gua_gua_record, inflater, container);
        initViewModel(WelfareCardRecordFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the paused flag is false and then sets it, so later resumes leave the
        // title margin alone.
        if (!isPaused()) {
            TextView textView = ((RecordBaseBinding) getBinding()).titleText;
            Intrinsics.checkExpressionValueIsNotNull(textView, "mDataBinding.tvTitleCenter");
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
