package app.assets.balance;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.tool.ellatix.assets.api.bean.AccountBalanceResponse;
import com.tool.ellatix.assets.api.bean.GetBudgetResponse;
import com.tool.ellatix.detail.api.bean.StatisticalResponse;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.databinding.BaseAssetsBinding;
import app.model.holder.CategoryItem;

import bill.presenter.DashboardPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.assets.event.AddAccountEvent;
import app.model.holder.BillChangeEvent;
import model.Counter;

import app.model.PositionModel;
import app.model.holder.ResultCode;

import app.util2.CommonUtils;
import app.util2.Logger;
import app.util2.PrefsUtil;

import app.assets.budget.AssetsBudgetFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HomeFragment
        extends BaseViewModel<BaseAssetsBinding> {

    /**
     * The presenter is built with this object, and every load it starts reports back through
     * onSuccess, which picks the branch by response name.
     */
    public final DashboardPresenter presenter = new DashboardPresenter(this);

    public double budget;               // 本月预算
    public double spent;                // 本月支出
    public double todaySpent;           // 今日支出
    public int daysInMonth;         // 本月总天数
    public String today = "";       // yyyy-MM-dd
    public String year = "";        // 年
    public String month = "";       // 月 (无前导零)
    public int dayOfMonth;          // 今天是几号

    // ----------- 回调处理 -----------
    @Override
    public void onSuccess(ApiResponse json) {
        // The base handler runs before any branch below reads the response.
        super.onSuccess(json);

        // resLen holds the name's hashCode and only narrows the choice; each branch still confirms
        // the exact name with equals before casting the response to its type.
        String jsonResName = json.getResponseName();
        int resLen = jsonResName.hashCode();
        if (resLen == -2090866022) {
            if (jsonResName.equals("getStatistic")) {
                StatisticalResponse.StatisticalDTO statisticData = ((StatisticalResponse) json).getData();
                // A null payload or an empty date list leaves spent, todaySpent, daysInMonth and
                // the summary views unchanged from the previous response.
                if (statisticData != null) {
                    List<StatisticalResponse.StatisticalDTO.DateListDTO> dateList = statisticData.getDate_list();
                    if (dateList != null && !dateList.isEmpty()) {
                        // Both totals are reset before summing, so a repeated or refreshed
                        // statistics response replaces the old figures instead of adding to them.
                        spent = 0.0;
                        todaySpent = 0.0;
                        for (StatisticalResponse.StatisticalDTO.DateListDTO dateListDTO : dateList) {
                            // This is an exact string match against today, which is "yyyy-MM-dd"
                            // like the server's create_date, such as "…-03-05".
                            if (Intrinsics.areEqual(dateListDTO.getCreate_date(), today)) {
                                // getSum_out must parse as a number; Double.parseDouble throws on
                                // null or non-numeric text and stops the loop, leaving the totals
                                // partly summed.
                                todaySpent += Double.parseDouble(dateListDTO.getSum_out());
                            }
                            spent += Double.parseDouble(dateListDTO.getSum_out());
                        }
                        // daysInMonth takes the number of entries in the returned list, and
                        // updateSummary subtracts dayOfMonth from it to get the remaining-days
                        // figure.
                        daysInMonth = dateList.size();
                        updateSummary();
                    }
                }
            }
        } else if (resLen == 86699237) {
            if (jsonResName.equals("getAccountBalance")) {
                List<AccountBalanceResponse.DataDTO> data = ((AccountBalanceResponse) json).getData();
                // Group visibility is refreshed before the data check, so it updates even when the
                // account list comes back null or empty.
                updateGroupVisibility();
                if (data != null && !data.isEmpty()) {
                    List<AccountBalanceResponse.DataDTO> commonList = new ArrayList<>();
                    List<AccountBalanceResponse.DataDTO> liabilityList = new ArrayList<>();
                    double totalCommonAmount = 0.0;
                    double liabilityTotalAmount = 0.0;
                    for (AccountBalanceResponse.DataDTO datum : data) {
                        // Entries whose icon is 4 are added to the liability total and list; every
                        // other entry goes to the common total and list.
                        if (datum.getIcon() == 4) {
                            liabilityTotalAmount += Double.parseDouble(datum.getAmount());
                            liabilityList.add(datum);
                        } else {
                            totalCommonAmount += Double.parseDouble(datum.getAmount());
                            commonList.add(datum);
                        }
                    }
                    TextView tvTotalAssetsNum = ((BaseAssetsBinding) getDataBinding()).totalAssetsNumText;
                    // Both totals are turned into text with String.valueOf and passed through
                    // stripSingleZero before being shown.
                    tvTotalAssetsNum.setText(CommonUtils.stripSingleZero(String.valueOf(totalCommonAmount)));
                    TextView tvLiabilitiesAssetsNum = ((BaseAssetsBinding) getDataBinding()).liabilitiesAssetsNumText;
                    tvLiabilitiesAssetsNum.setText(CommonUtils.stripSingleZero(String.valueOf(liabilityTotalAmount)));
                    ((BaseAssetsBinding) getDataBinding()).assetsView.updateProgress(liabilityTotalAmount, totalCommonAmount);
                }
            }
        } else if (resLen == 317837883 && jsonResName.equals("getBudget")) {
            List<GetBudgetResponse.DataDTO> data = ((GetBudgetResponse) json).getData();
            if (!(data == null || data.isEmpty())) {
                int current = data.get(0).getBudget();
                // The cached budget is truncated to int before the comparison, so nothing below
                // runs when the server value equals the cached whole amount. For example, cached
                // 3000 and server 3000 do nothing, while server 3500 stores 3500, swaps the
                // layouts and reloads statistics.
                if ((int) budget != current) {
                    // Storing the value means the next init shows this budget before the server
                    // answers.
                    PrefsUtil.Companion.putValue("MONTHLY_BUDGET", current);
                    budget = current;
                    if (budget == 0.0) {
                        ConstraintLayout clHaveBudget = ((BaseAssetsBinding) getDataBinding()).haveBudgetLayout;
                        CommonUtils.setVisible(clHaveBudget, false);
                        ConstraintLayout clNoBudget = ((BaseAssetsBinding) getDataBinding()).noBudgetLayout;
                        CommonUtils.setVisible(clNoBudget, true);
                    } else {
                        ConstraintLayout clHaveBudget = ((BaseAssetsBinding) getDataBinding()).haveBudgetLayout;
                        CommonUtils.setVisible(clHaveBudget, true);
                        ConstraintLayout clNoBudget = ((BaseAssetsBinding) getDataBinding()).noBudgetLayout;
                        CommonUtils.setVisible(clNoBudget, false);
                        TextView tvBudgetNum = ((BaseAssetsBinding) getDataBinding()).budgetNumText;
                        tvBudgetNum.setText(CommonUtils.stripSingleZero(String.valueOf(budget)));
                    }
                    // The summary is not redrawn here; reloading statistics leads back to the
                    // getStatistic branch, which calls updateSummary once the list is non-empty.
                    presenter.loadStatistic(year, month);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Before unregistering from EventBus, the budget fragment instance is marked as not
        // visible to the user.
        AssetsBudgetFragment.Companion.getInstance().setUserVisible(false);
        CommonUtils.unregisterEventBus(this);
    }

    // ----------- EventBus 事件处理 -----------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAddAccountEvent(AddAccountEvent addAccountEvent) {
        // A new account only changes balances, so only the balance load runs.
        presenter.loadAccountBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBillChangeEvent(BillChangeEvent billChangeEvent) {
        // Bill changes affect both the monthly statistics and the account balances, so both are
        // reloaded.
        presenter.loadStatistic(year, month);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeleteBillEvent(PositionModel deleteBillEvent) {
        presenter.loadStatistic(year, month);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginEvent(ResultCode loginEvent) {
        presenter.loadStatistic(year, month);
        refresh();
        // Integer.parseInt needs year and month to be set by init; while they are still the
        // initial empty strings, it throws NumberFormatException.
        presenter.loadBudget(Integer.parseInt(year), Integer.parseInt(month));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSetBudgetEvent(Counter setBudgetEvent) {
        // The budget comes straight from the event without a server round trip or a preference
        // write. Only a nonzero budget triggers updateSummary, which uses the spent totals already
        // held.
        budget = setBudgetEvent.getValue();
        if (budget == 0.0) {
            ConstraintLayout clHaveBudget = ((BaseAssetsBinding) getDataBinding()).haveBudgetLayout;
            CommonUtils.setVisible(clHaveBudget, false);
            ConstraintLayout clNoBudget = ((BaseAssetsBinding) getDataBinding()).noBudgetLayout;
            CommonUtils.setVisible(clNoBudget, true);
        } else {
            ConstraintLayout clHaveBudget = ((BaseAssetsBinding) getDataBinding()).haveBudgetLayout;
            CommonUtils.setVisible(clHaveBudget, true);
            ConstraintLayout clNoBudget = ((BaseAssetsBinding) getDataBinding()).noBudgetLayout;
            CommonUtils.setVisible(clNoBudget, false);
            TextView tvBudgetNum = ((BaseAssetsBinding) getDataBinding()).budgetNumText;
            tvBudgetNum.setText(CommonUtils.stripSingleZero(String.valueOf(budget)));
            updateSummary();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onVipExpiresEvent(CategoryItem vipExpiresEvent) {
        // States 0 and 2 show the vip group and hide the assets group, state 1 does the reverse,
        // and any other state leaves both as they are. This is the same rule as
        // updateGroupVisibility.
        switch (CommonUtils.getVipState()) {
            case 0:
            case 2:
                Group groupVip = ((BaseAssetsBinding) getDataBinding()).vipGroup;
                CommonUtils.setVisible(groupVip, true);
                Group groupAssets = ((BaseAssetsBinding) getDataBinding()).assetsGroup;
                CommonUtils.setVisible(groupAssets, false);
                break;
            case 1:
                Group groupVip1 = ((BaseAssetsBinding) getDataBinding()).vipGroup;
                CommonUtils.setVisible(groupVip1, false);
                Group groupAssets1 = ((BaseAssetsBinding) getDataBinding()).assetsGroup;
                CommonUtils.setVisible(groupAssets1, true);
                break;
            default:
                break;
        }
    }

    // ----------- 公共方法 -----------
    public final void refresh() {
        presenter.loadAccountBalance();
    }

    public final int getDaysInMonth() {
        return daysInMonth;
    }

    public final double getSpent() {
        return spent;
    }

    public final double getTodaySpent() {
        return todaySpent;
    }

    // ----------- 初始化 -----------
    public final void init() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added. The unpadded month string is what the
        // presenter receives, while the zero-padded copy below builds today and the label.
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        year = String.valueOf(calendar.get(Calendar.YEAR));
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String formattedMonth = month;
        if (month.length() < 2) {
            formattedMonth = '0' + month;
        }
        // Example: month "3" and day 5 give "<year>-03-05".
        today = year + "-" + formattedMonth + "-" + String.format("%02d", dayOfMonth);

        TextView tvBudgetMonth = ((BaseAssetsBinding) getDataBinding()).budgetMonthText;
        // The label shows the padded month, for example "03月预算" in March.
        tvBudgetMonth.setText(formattedMonth + "月预算");

        // 初始化预算
        budget = PrefsUtil.Companion.getInt("MONTHLY_BUDGET", 0);
        Logger.INSTANCE.debug("MONTHLY_BUDGET", String.valueOf(budget));

        if (budget == 0.0) {
            ConstraintLayout clHaveBudget = ((BaseAssetsBinding) getDataBinding()).haveBudgetLayout;
            CommonUtils.setVisible(clHaveBudget, false);
            ConstraintLayout clNoBudget = ((BaseAssetsBinding) getDataBinding()).noBudgetLayout;
            CommonUtils.setVisible(clNoBudget, true);
        } else {
            ConstraintLayout clHaveBudget = ((BaseAssetsBinding) getDataBinding()).haveBudgetLayout;
            CommonUtils.setVisible(clHaveBudget, true);
            ConstraintLayout clNoBudget = ((BaseAssetsBinding) getDataBinding()).noBudgetLayout;
            CommonUtils.setVisible(clNoBudget, false);
            TextView tvBudgetNum = ((BaseAssetsBinding) getDataBinding()).budgetNumText;
            tvBudgetNum.setText(CommonUtils.stripSingleZero(String.valueOf(budget)));
        }

        // 加载数据
        presenter.loadStatistic(year, month);
        presenter.loadBudget(Integer.parseInt(year), Integer.parseInt(month));
        presenter.loadAccountBalance();
        // EventBus registration follows the first loads, and onDestroy removes it.
        CommonUtils.registerEventBus(this);
        updateGroupVisibility();
    }

    /**
     * 更新分组可见性
     */
    public final void updateGroupVisibility() {
        // A VIP state of 0 or 2 shows vipGroup and hides assetsGroup, state 1 shows assetsGroup
        // and hides vipGroup, and other values change nothing.
        switch (CommonUtils.getVipState()) {
            case 0:
            case 2:
                Group groupVip = ((BaseAssetsBinding) getDataBinding()).vipGroup;
                CommonUtils.setVisible(groupVip, true);
                Group groupAssets = ((BaseAssetsBinding) getDataBinding()).assetsGroup;
                CommonUtils.setVisible(groupAssets, false);
                break;
            case 1:
                Group groupVip1 = ((BaseAssetsBinding) getDataBinding()).vipGroup;
                CommonUtils.setVisible(groupVip1, false);
                Group groupAssets1 = ((BaseAssetsBinding) getDataBinding()).assetsGroup;
                CommonUtils.setVisible(groupAssets1, true);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新预算和日常消费等
     */
    public final void updateSummary() {
        // The surplus is budget minus spent, passed through formatTwoDecimals and stripZeroCents.
        // The same text is shown and parsed again below, so both checks work on the rounded value.
        String surplus = CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals(String.valueOf(budget - spent)));
        TextView tvResidueNum = ((BaseAssetsBinding) getDataBinding()).residueNumText;
        tvResidueNum.setText(surplus);
        TextView tvBeenSpendingNum = ((BaseAssetsBinding) getDataBinding()).beenSpendingNumText;
        tvBeenSpendingNum.setText(CommonUtils.stripZeroCents(CommonUtils.formatTwoDecimals(String.valueOf(spent))));
        // With 31 list entries and dayOfMonth 5, this gives 26. The value is shown as it is, even
        // if it is zero or negative.
        int remaining = daysInMonth - dayOfMonth;
        TextView tvRemainingDayNum = ((BaseAssetsBinding) getDataBinding()).remainingDayNumText;
        tvRemainingDayNum.setText(String.valueOf(remaining));
        // When nothing is left or the budget is overspent, both per-day figures are shown as "0"
        // instead of a negative amount.
        if (Double.parseDouble(surplus) <= 0) {
            TextView tvConsumedDailyNum = ((BaseAssetsBinding) getDataBinding()).consumedDailyNumText;
            tvConsumedDailyNum.setText("0");
            TextView tvConsumedTodayNum = ((BaseAssetsBinding) getDataBinding()).consumedTodayNumText;
            tvConsumedTodayNum.setText("0");
        } else {
            // A remaining count of zero is replaced by 1 so the division below never divides by
            // zero; a negative count is passed through unchanged.
            int salt = remaining == 0 ? 1 : remaining;
            // For example, a surplus of 260 over 26 remaining days gives 10 per day.
            double averageMoneyPerDay = Double.parseDouble(surplus) / salt;
            TextView tvConsumedDailyNum = ((BaseAssetsBinding) getDataBinding()).consumedDailyNumText;
            tvConsumedDailyNum.setText(CommonUtils.stripSingleZero(CommonUtils.formatTwoDecimals(String.valueOf(averageMoneyPerDay))));
            TextView tvConsumedTodayNum = ((BaseAssetsBinding) getDataBinding()).consumedTodayNumText;
            // Today's figure is the per-day allowance minus what was already spent today. For
            // example, 10 minus 4 shows 6, and it can go negative if today's spending is higher
            // than the allowance.
            tvConsumedTodayNum.setText(CommonUtils.stripSingleZero(CommonUtils.formatTwoDecimals(String.valueOf(averageMoneyPerDay - todaySpent))));
        }
    }
}
