/*
 * Wallet activity that hosts a navigation graph and records where it was opened from. onCreate
 * copies the SOURCE extra into the static source field, which Companion exposes to other code.
 * When IS_WITHDRAWAL is true it replaces the host's graph with welfare_nav_wallet, starting at
 * withdrawFragment. Because source is static, all instances share it and the most recently created
 * activity's value is the one read.
 */
package com.tool.ellatix.welfare.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.tool.ellatix.R;

import app.base.BaseNavActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WalletActivity extends BaseNavActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Starts as an empty string; onCreate maps a missing SOURCE extra to an empty string as well.
     */
    public static String source = "";

    // Static accessors for the source, used by Companion.
    public static final String readSource() {
        return source;
    }

    public static final void writeSource(String source) {
        WalletActivity.source = source;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_wallet);
        boolean isWithdrawal = getIntent().getBooleanExtra("IS_WITHDRAWAL", false);
        String tempSource = getIntent().getStringExtra("SOURCE");
        if (tempSource == null) {
            tempSource = "";
        }
        source = tempSource;
        // Example: WelfareActivity's withdraw button sends IS_WITHDRAWAL true, so the graph is
        // inflated, its start set to withdrawFragment and installed; with false or no extra the
        // host keeps the graph it already has.
        if (isWithdrawal) {
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.mFragmentContainerView);
            // If no NavHostFragment is found under that id, the withdrawal start is skipped and
            // nothing else changes.
            if (navHostFragment != null) {
                NavController controller = navHostFragment.getNavController();
                Intrinsics.checkExpressionValueIsNotNull(controller, "navHostFragment.navController");
                NavGraph graph = controller.getNavInflater().inflate(R.xml.welfare_nav_wallet);
                Intrinsics.checkExpressionValueIsNotNull(graph, "navHostFragment.navContr\u2026ation.welfare_nav_wallet)");
                graph.setStartDestination(R.id.withdrawFragment);
                NavController controller2 = navHostFragment.getNavController();
                Intrinsics.checkExpressionValueIsNotNull(controller2, "navHostFragment.navController");
                controller2.setGraph(graph);
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getSource() {
            return WalletActivity.readSource();
        }

        public final void setSource(String str) {
            // Null is rejected here before the static field is written.
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            WalletActivity.writeSource(str);
        }
    }
}
