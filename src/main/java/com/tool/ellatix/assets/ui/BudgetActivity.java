/*
 * Reads three monthly figures from the intent into public fields and inflates the layout that
 * holds the nav host. When the details are requested, it replaces the graph with one that starts
 * at the details screen.
 */
package com.tool.ellatix.assets.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.tool.ellatix.R;

import app.base.BaseNavActivity;

/**
 * Hosts the budget screens. It starts at the set-budget screen, or at the budget details when
 * BUDGET_DETAIL is set; the details read this month's figures from the fields below.
 */
public final class BudgetActivity extends BaseNavActivity {
    /**
     * Days in this month (extra DATE_DAY), spent this month (PAY) and spent today (TODAY_PAY).
     */
    public int dateDay;
    public double pay;
    public double todayPay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before setContentView, so the fields hold their values before the
        // nav host and its fragments are created; missing extras give 0.
        dateDay = getIntent().getIntExtra("DATE_DAY", 0);
        pay = getIntent().getDoubleExtra("PAY", 0.0);
        todayPay = getIntent().getDoubleExtra("TODAY_PAY", 0.0);
        setContentView(R.layout.assets_activity_budget);
        // The graph is inflated fresh and its start set before setGraph, because setGraph navigates
        // to the start destination at once.
        if (getIntent().getBooleanExtra("BUDGET_DETAIL", false)) {
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.mFragmentContainerView);
            // If the container holds no nav host, the default graph and start screen remain.
            if (navHostFragment != null) {
                NavController controller = navHostFragment.getNavController();
                NavGraph graph = controller.getNavInflater().inflate(R.xml.assets_nav_budget);
                graph.setStartDestination(R.id.budgetDetailsFragment);
                controller.setGraph(graph);
            }
        }
    }
}
