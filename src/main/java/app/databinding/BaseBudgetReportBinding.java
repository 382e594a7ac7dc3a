/*
 * Exposes the views of a budget report layout as final public fields: a BudgetView, a no-data
 * container, an included title view, a RecyclerView and five text views for the figures. A
 * subclass looks up every view from the inflated hierarchy and hands all of them to the one
 * constructor in a fixed parameter order. After construction the fields never change, so callers
 * can read them without further checks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.assets.widget.BudgetView;

public abstract class BaseBudgetReportBinding extends ViewDataBinding {

    @NonNull
    public final BudgetView budgetView;

    @NonNull
    public final ConstraintLayout clNoData;

    @NonNull
    public final View includeTitle2;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final TextView tvBudgetMonth;

    @NonNull
    public final TextView tvConsumeTodayNum;

    @NonNull
    public final TextView tvDailyBudgetNum;

    @NonNull
    public final TextView tvRemainingDaysMonthNum;

    @NonNull
    public final TextView tvSpendingNum;

    /**
     * Receives sixteen views in a fixed positional order that a subclass must match exactly. Only
     * nine of them are kept as fields, so a new field also needs an assignment here.
     */
    public BaseBudgetReportBinding(Object bindingComponent, View view, int localFieldCount, BudgetView budgetView, ConstraintLayout clNoData, View includeTitle2, ImageView ivBudgetReportCard, ImageView ivNoData, RecyclerView rvData, TextView tvBudgetMonth, TextView tvConsumeToday, TextView tvConsumeTodayNum, TextView tvConsumptionRanking, TextView tvDailyBudget, TextView tvDailyBudgetNum, TextView tvRemainingDaysMonth, TextView tvRemainingDaysMonthNum, TextView tvSpending, TextView tvSpendingNum) {
        // localFieldCount sizes the base class's table of observed fields; the subclass passes
        // zero.
        super(bindingComponent, view, localFieldCount);
        this.budgetView = budgetView;
        this.clNoData = clNoData;
        this.includeTitle2 = includeTitle2;
        this.rvData = rvData;
        this.tvBudgetMonth = tvBudgetMonth;
        this.tvConsumeTodayNum = tvConsumeTodayNum;
        this.tvDailyBudgetNum = tvDailyBudgetNum;
        this.tvRemainingDaysMonthNum = tvRemainingDaysMonthNum;
        this.tvSpendingNum = tvSpendingNum;
    }
}
