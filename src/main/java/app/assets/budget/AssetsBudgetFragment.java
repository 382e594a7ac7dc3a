/*
 * Budget tab of the assets screen: it builds its layout from a data binding, gets its view model
 * from the base fragment, and turns taps on four text views into navigation. The setup in
 * onActivityCreated and the margin change in onResume each run once per fragment object, guarded
 * by flags the base class keeps. A tap on the monthly budget reads the saved budget and, when one
 * is set, forwards spending figures from the view model to the budget screen.
 */
package app.assets.budget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.R;
import com.tool.ellatix.assets.ui.AccountReportActivity;
import com.tool.ellatix.assets.ui.BudgetActivity;

import app.assets.balance.HomeFragment;
import app.base.BaseFragment;
import app.databinding.BaseAssetsBinding;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;
import app.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public final class AssetsBudgetFragment extends BaseFragment<BaseAssetsBinding, HomeFragment> implements View.OnClickListener {
    public static final AssetsBudgetFragment.Companion Companion = new AssetsBudgetFragment.Companion();
    /**
     * Created eagerly when the class loads; both getInstance methods hand back this same object
     * rather than building a new one.
     */
    public static AssetsBudgetFragment instance = new AssetsBudgetFragment();
    public HashMap cachedViews;

    public static final AssetsBudgetFragment getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before the work, so a second onActivityCreated on the same object skips
        // init and listener wiring; this needs onCreateView to have inflated the binding first.
        if (!this.isUserVisible()) {
            this.setUserVisible(true);
            this.getViewModel().init();
            ((BaseAssetsBinding)this.getBinding()).settingText.setOnClickListener(this);
            ((BaseAssetsBinding)this.getBinding()).budgetMonthText.setOnClickListener(this);
            ((BaseAssetsBinding)this.getBinding()).bookAssetsText.setOnClickListener(this);
            ((BaseAssetsBinding)this.getBinding()).vipBuyText.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.tvBookAssets:
            int state = CommonUtils.getVipState();
            // States 0 and 2 open the VIP page instead of the report
            if (state == 0 || state == 2) {
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                Context context = this.requireContext();
                tracker.openVipPage(context, "4");
                return;
            }

            // Any other VIP state goes straight to the account report.
            this.startActivity(new Intent(this.requireContext(), AccountReportActivity.class));
            break;
        case R.id.tvBudgetMonth:
            PrefsUtil.Companion prefs = PrefsUtil.Companion;
            // 0 is the default when nothing is saved and counts as no budget set. Example: with 0
            // stored the intent carries no extras; with 3000 stored it carries BUDGET_DETAIL true
            // plus the spent total, days in the month and today's spending from the view model.
            int budget = prefs.getInt("MONTHLY_BUDGET", 0);
            Intent intent = new Intent(this.requireContext(), BudgetActivity.class);
            if (budget != 0) {
                intent.putExtra("BUDGET_DETAIL", true);
                intent.putExtra("PAY", this.getViewModel().getSpent());
                intent.putExtra("DATE_DAY", this.getViewModel().getDaysInMonth());
                intent.putExtra("TODAY_PAY", this.getViewModel().getTodaySpent());
            }

            this.startActivity(intent);
            break;
        case R.id.tvSetting:
            // Logs an analytics event with a single parameter, then opens the budget screen
            // without extras, unlike the budget-month tap.
            Map<String, String> map = new HashMap<>();
            map.put("yusuanye", "1");
            AnalyticsTracker.INSTANCE.onEventWithParams("yusuanye", map);
            this.startActivity(new Intent(this.requireContext(), BudgetActivity.class));
            break;
        case R.id.tvVipBuy:
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            Context context = this.requireContext();
            tracker.openVipPage(context, "4");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflateBinding(R.layout.assets_fragment_assets_budget, inflater, container);
        // The binding is inflated first, then the view model is set up; a null binding makes this
        // method return a null view.
        this.initViewModel(HomeFragment.class);
        ViewDataBinding binding = (BaseAssetsBinding)this.getBinding();
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adjustment runs only on the first resume; setPaused(true) afterwards makes later
        // resumes leave the margin alone.
        if (!this.isPaused()) {
            TextView assetsView = ((BaseAssetsBinding)this.getBinding()).assetsText;
            CommonUtils.adjustTopMargin(assetsView);
            this.setPaused(true);
        }

    }

    @Override
    public void clearCache() {
        // Does nothing while the map is null.
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is emptied after the base class has torn down the view.
        this.clearCache();
    }

    public static final class Companion {
        public Companion() {
        }

        public final AssetsBudgetFragment getInstance() {
            return AssetsBudgetFragment.instance;
        }
    }
}
