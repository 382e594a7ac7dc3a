/*
 * Builds the set-budget page. onCreateView inflates the layout and binds BudgetEditViewModel,
 * onActivityCreated loads the model's data and wires the title bar and the save text, and the
 * first onResume moves the title down. onClick keeps no state of its own: it routes back, save and
 * the grey title text to the navigation controller or to the model.
 */
package com.tool.ellatix.assets.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.tool.ellatix.R;

import app.assets.balance.BudgetEditViewModel;
import app.base.BaseFragment;
import app.databinding.BaseBudgetAmountBinding;
import app.util2.CommonUtils;

/**
 * Set-budget screen. Save and reset go to BudgetEditViewModel, which closes the activity when the
 * server has stored the budget.
 */
public final class SetBudgetFragment extends BaseFragment<BaseBudgetAmountBinding, BudgetEditViewModel> implements View.OnClickListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One-time setup per fragment instance.
        if (!isUserVisible()) {
            // Runs before any click is wired, so save and reset never reach a model that has not
            // loaded its data.
            getViewModel().initData();
            View title = getBinding().commonTitle;
            ((TextView) title.findViewById(R.id.tvTitleCenter)).setText(R.string.assets_set_budget);
            TextView reset = title.findViewById(R.id.tvTitleEndGray);
            // The same grey title view is the set-budget link on the details page and the reset
            // action here; each fragment's onClick decides what it means.
            reset.setText(R.string.assets_reset);
            reset.setOnClickListener(this);
            title.findViewById(R.id.ivBack).setOnClickListener(this);
            getBinding().tvSave.setOnClickListener(this);
            setUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            // Back to the details when they opened this screen, otherwise out of the activity.
            if (!NavHostFragment.findNavController(this).popBackStack()) {
                requireActivity().finish();
            }
        } else if (id == R.id.tvSave) {
            // save() takes no arguments, so what gets saved comes from the model's own bound
            // state, and so do any refusal messages.
            getViewModel().save();
        } else if (id == R.id.tvTitleEndGray) {
            getViewModel().reset();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateBinding(R.layout.assets_fragment_set_budget, inflater, container);
        initViewModel(BudgetEditViewModel.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title margin is adjusted on the first resume only.
        if (!isPaused()) {
            CommonUtils.adjustTopMargin(getBinding().commonTitle.findViewById(R.id.tvTitleCenter));
            setPaused(true);
        }
    }
}
