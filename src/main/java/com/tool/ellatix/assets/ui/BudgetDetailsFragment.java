/*
 * Builds the budget-details page inside a navigation host. onCreateView inflates the layout and
 * binds BudgetStatsViewModel, onActivityCreated asks that model to fill its views and wires the
 * title bar, and the first onResume moves the title down. Clicks come back to onClick: the back
 * arrow closes the whole activity and the grey right-hand title text moves to the set-budget
 * destination.
 */
package com.tool.ellatix.assets.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.tool.ellatix.R;

import app.assets.balance.BudgetStatsViewModel;
import app.base.BaseFragment;
import app.databinding.BaseBudgetReportBinding;
import app.util2.CommonUtils;

/**
 * Budget details: the remaining-budget ring, this month's figures and the spending ranking, from
 * BudgetStatsViewModel. The title's right text opens the set-budget screen.
 */
public final class BudgetDetailsFragment extends BaseFragment<BaseBudgetReportBinding, BudgetStatsViewModel> implements View.OnClickListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One-time setup per fragment instance.
        if (!isUserVisible()) {
            getViewModel().setupViews();
            View title = getBinding().includeTitle2;
            ((TextView) title.findViewById(R.id.tvTitleCenter)).setText(R.string.assets_budget_details);
            TextView setting = title.findViewById(R.id.tvTitleEndGray);
            setting.setText(R.string.assets_set_budget);
            setting.setOnClickListener(this);
            title.findViewById(R.id.ivBack).setOnClickListener(this);
            // Set only after the wiring is done, so the block above runs once for this fragment
            // instance.
            setUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            // Back leaves the host activity, whereas SetBudgetFragment first tries to pop back to
            // this page.
            requireActivity().finish();
        } else if (id == R.id.tvTitleEndGray) {
            // NavController looks the action up from the current destination, so this expects the
            // details page to be on top.
            NavHostFragment.findNavController(this).navigate(R.id.action_budgetDetailsFragment_to_setBudgetFragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateBinding(R.layout.assets_fragment_budget_details, inflater, container);
        // Binding the model here, before onActivityCreated, means getViewModel() already returns
        // it when setupViews() is called.
        initViewModel(BudgetStatsViewModel.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title margin is adjusted on the first resume only.
        if (!isPaused()) {
            CommonUtils.adjustTopMargin(getBinding().includeTitle2.findViewById(R.id.tvTitleCenter));
            setPaused(true);
        }
    }
}
