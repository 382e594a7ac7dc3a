/*
 * Hosts the login navigation graph. When launched with PHONE_LOGIN true, it reinflates the graph
 * so the phone login page opens first. If the extra is absent or the navigation host is not found,
 * the layout's graph is left as it is.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.tool.ellatix.R;

import app.base.BaseNavActivity;

public final class LoginActivity extends BaseNavActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mine_activity_login);
        if (!getIntent().getBooleanExtra("PHONE_LOGIN", false)) {
            return;
        }
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mFragmentContainerView);
        if (navHostFragment == null) {
            return;
        }
        // Phone login opens the login page directly.
        NavController navController = navHostFragment.getNavController();
        NavGraph inflate = navController.getNavInflater().inflate(R.xml.mine_nav_login);
        // The start is changed before setGraph, because setGraph opens the graph at its start
        // destination.
        inflate.setStartDestination(R.id.loginFragment);
        NavController navController2 = navHostFragment.getNavController();
        navController2.setGraph(inflate);
    }
}
