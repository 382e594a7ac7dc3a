/*
 * Shows the recording layout. Only when the ADD_CATEGORY boolean extra is true does it rebuild the
 * navigation graph so that the first page shown is add-category. Without the extra, or without a
 * host fragment in the container, the layout is left as it was created.
 */
package com.tool.ellatix.detail.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.tool.ellatix.R;

import app.base.BaseNavActivity;

/**
 * Hosts the recording graph (recording, category settings, add category). The "ADD_CATEGORY"
 * extra opens the add-category page first; every other extra is read by the fragments.
 */
public final class RecordingActivity extends BaseNavActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.detail_activity_recording);
        if (!getIntent().getBooleanExtra("ADD_CATEGORY", false)) {
            return;
        }
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mFragmentContainerView);
        if (navHostFragment == null) {
            return;
        }
        // The start is set before setGraph, so the graph opens at addCategoryFragment.
        NavController navController = navHostFragment.getNavController();
        // The graph is inflated anew from its resource, so its start destination can be changed
        // before the controller takes it.
        NavGraph inflate = navController.getNavInflater().inflate(R.xml.detail_nav_recording);
        inflate.setStartDestination(R.id.addCategoryFragment);
        // setGraph replaces the graph the host held and shows the new start destination.
        navController.setGraph(inflate);
    }
}
