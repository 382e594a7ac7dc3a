/*
 * Card list screen for the GuaGua flow, backed by the WelfareCardListFragment view model.
 * onCreateView inflates the binding and creates the view model, so both exist before
 * onActivityCreated wires click listeners and asks the view model to set up its list. A click
 * either finishes the host activity, opens a sign dialog through the view model, or navigates to
 * GuaGuaRecordFragment. Two boolean flags from BaseFragment make the setup and the title margin
 * adjustment run once per instance.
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
import app.databinding.ItemBaseBinding;
import app.util2.CommonUtils;
import app.wallet.fragment.WelfareCardListFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class GuaGuaCardFragment extends BaseFragment<ItemBaseBinding, WelfareCardListFragment> implements View.OnClickListener {
    /**
     * Map emptied by clearCache; it stays null until something assigns it, and clearCache allows
     * for that.
     */
    public HashMap viewCache;

    // Creates an instance when the class is loaded.
    static {
        new GuaGuaCardFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag starts false and is set true at the end of this block, so a repeated
        // onActivityCreated on the same instance skips initRecycler and the listener setup.
        if (!isUserVisible()) {
            getViewModel().initRecycler();
            ((ItemBaseBinding) getBinding()).ivEnd.setOnClickListener(this);
            ((ItemBaseBinding) getBinding()).ivStart.setOnClickListener(this);
            getBinding().getRoot().findViewById(R.id.tvTitleEndGray).setOnClickListener(this);
            setUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        int id = v.getId();
        if (id == R.id.ivBack) {
            // Back closes the whole host activity rather than popping a destination.
            requireActivity().finish();
        } else if (id == R.id.ivExplain) {
            getViewModel().showSignDialog();
        } else if (id == R.id.tvTitleEndGray) {
            // The title bar's end text opens the records of opened cards; their back pops here.
            FragmentKt.findNavController(this).navigate(R.id.action_guaGuaCardFragment_to_guaGuaRecordFragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflateBinding(R.layout.welfare_fragment_gua_gua_card, inflater, container);
        initViewModel(WelfareCardListFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same one-shot pattern with the paused flag: the title's top margin is adjusted on the
        // first resume only.
        if (!isPaused()) {
            TextView textView = ((ItemBaseBinding) getBinding()).tvTitle;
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
