/*
 * Hosts the book-management navigation graph. When launched with IS_MANY_PEOPLE true, it
 * reinflates that graph with the many-people page as its start destination. Otherwise the layout's
 * own graph and start page stay in effect.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.tool.ellatix.R;

import app.base.BaseNavActivity;

public final class BooksManagementActivity extends BaseNavActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mine_activity_books_management);
        // A missing extra reads as false, so ordinary launches return here without touching the
        // graph.
        if (!getIntent().getBooleanExtra("IS_MANY_PEOPLE", false)) {
            return;
        }
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mFragmentContainerView);
        if (navHostFragment == null) {
            return;
        }
        // Group books start at the many-people page instead of the default destination.
        NavController navController = navHostFragment.getNavController();
        NavGraph inflate = navController.getNavInflater().inflate(R.xml.mine_nav_edit_books);
        // The start destination is changed before setGraph, because setGraph opens the graph at
        // whatever start it holds at that moment.
        inflate.setStartDestination(R.id.manyPeopleBooksFragment);
        NavController navController2 = navHostFragment.getNavController();
        navController2.setGraph(inflate);
    }
}
