/*
 * Drives the assets screens end to end under Robolectric. Each test logs in a new guest against
 * the stub server and seeds accounts, bills, budgets or a paid order through the real API services
 * with blocking calls. It then opens activities through start and follow and checks both the texts
 * on screen and the stored data. Started intents are taken one at a time from the application's
 * queue, so each follow must match the order in which screens were launched. The helpers lay
 * RecyclerViews out themselves before reading rows, and every screen started is destroyed after
 * the test.
 */
package com.tool.ellatix.assets;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.tool.ellatix.AppTestBase;
import com.tool.ellatix.R;
import com.tool.ellatix.assets.api.bean.AccountBalanceResponse;
import com.tool.ellatix.assets.api.bean.AddAccountBean;
import com.tool.ellatix.assets.api.bean.SetBudgetBean;
import com.tool.ellatix.assets.ui.AccountReportActivity;
import com.tool.ellatix.assets.ui.AddModifyAccountActivity;
import com.tool.ellatix.assets.ui.BudgetActivity;
import com.tool.ellatix.assets.widget.AssetsView;
import com.tool.ellatix.assets.widget.BudgetView;
import com.tool.ellatix.detail.api.bean.AddBillRequest;
import com.tool.ellatix.detail.api.bean.WxPayRequest;
import com.tool.ellatix.detail.ui.CategoryDetailActivity;
import com.tool.ellatix.detail.ui.MainActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.assets.balance.HomeFragment;
import app.assets.budget.AssetsBudgetFragment;
import app.login.LoginHelper;
import app.mine.fragment.MineFragment;
import app.network.api.ApiServices;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;

/** Assets tab, account report and forms, monthly budget: driven from the screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest extends AppTestBase {
    /**
     * Every activity built through start, in launch order; closeScreens destroys them newest
     * first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final LocalDate today = LocalDate.now();
    /** Another day of this month. */
    private final LocalDate otherDay = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.withDayOfMonth(1);

    @Before
    public void newGuestWhoAgreed() {
        // A fresh process: the tab fragments are one-per-process objects that set themselves up once.
        AssetsBudgetFragment.instance = new AssetsBudgetFragment();
        MineFragment.instance = new MineFragment();
        // Cleared before the agreement flag is written, so nothing from an earlier test remains;
        // the login then creates a new guest, and the test waits for its token.
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
        PrefsUtil.Companion.putValue("USER_PROTOCOL_IS_AGREE", true);
        LoginHelper.instance.loginIfNeeded(false);
        waitUntil(() -> !token().isEmpty());
    }

    @After
    public void closeScreens() {
        // Reversed so that screens opened from another screen are destroyed before the screen that
        // opened them.
        Collections.reverse(controllers);
        for (ActivityController<?> c : controllers) c.destroy();
        // The prefs outlive the test; the next app start must not find this user's agreement and token.
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
    }

    // ---- jobs ----

    @Test
    public void assetsTabShowsBudgetCardTotalsAndGauge() {
        // A budget of 1500 with bills of 200 on another day and 100 today gives 300 spent, 1200
        // remaining and 100 spent today. The accounts give assets of 1000 and liabilities of -200.
        becomeVip();
        addAccount("工资卡", 3, "1000", "", "工商银行");
        addAccount("信用卡", 4, "-200", "5000", "招商银行");
        setBudget(1500);
        addBill(1, "200", otherDay);
        addBill(4, "100", today);
        Activity main = openAssetsTab();
        // Waiting on the remaining figure makes sure the budget reply has arrived before the other
        // card fields are read.
        waitUntil(() -> text(main, R.id.tvResidueNum).equals("1200"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clHaveBudget).getVisibility());
        assertEquals("1500", text(main, R.id.tvBudgetNum));
        assertEquals("300", text(main, R.id.tvBeenSpendingNum));
        // Remaining days are counted after today: on the 10th of a 31-day month this is 21.
        assertEquals(String.valueOf(today.lengthOfMonth() - today.getDayOfMonth()), text(main, R.id.tvRemainingDayNum));
        assertEquals(100.0, tabModel().getTodaySpent(), 0.001);
        // For example, March gives a two-digit month of 03 in the label.
        assertEquals(String.format("%02d月预算", today.getMonthValue()), text(main, R.id.tvBudgetMonth));

        AssetsView gauge = main.findViewById(R.id.assetsView);
        // The gauge has its own reply to wait for. Its net figure of 800 is 1000 plus -200, which
        // is not an overrun.
        waitUntil(() -> text(main, R.id.tvTotalAssetsNum).equals("1000") && gauge.getVisibility() == View.VISIBLE);
        assertEquals("-200", text(main, R.id.tvLiabilitiesAssetsNum));
        assertEquals(800.0, gauge.getAssetsNum(), 0.001);
        assertFalse(gauge.overruns);
        // A paid order hides the VIP upsell.
        assertEquals(View.GONE, main.findViewById(R.id.tvVipBuy).getVisibility());
    }

    @Test
    public void nonVipSeesUpsellAndIsSentToVipPage() {
        // Without becomeVip, the gauge stays hidden and both the upsell and the book-assets entry
        // lead to the VIP page. Each nextStarted takes the next intent off the queue, so the
        // second check sees the second start.
        Activity main = openAssetsTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvVipBuy).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.assetsView).getVisibility());
        main.findViewById(R.id.tvVipBuy).performClick();
        assertEquals("com.tool.ellatix.mine.ui.VipActivity", nextStarted().getComponent().getClassName());
        main.findViewById(R.id.tvBookAssets).performClick();
        assertEquals("com.tool.ellatix.mine.ui.VipActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountReportListsAccountsWithTotals() {
        // Assets are 300 + 1000.5 = 1300.5, liabilities are -200, and the net is 1100.5.
        becomeVip();
        addAccount("零钱", 1, "300", "", "微信");
        addAccount("工资卡", 3, "1000.5", "", "工商银行");
        addAccount("信用卡", 4, "-200", "5000", "招商银行");
        Activity main = openAssetsTab();
        // The entry is only clicked once the gauge shows, because before VIP status is known it
        // leads to the VIP page.
        waitUntil(() -> main.findViewById(R.id.assetsView).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tvBookAssets).performClick();
        Activity report = follow(AccountReportActivity.class);
        waitUntil(() -> text(report, R.id.tvNetAssetNum).equals("1100.5"));
        assertEquals("1300.5", text(report, R.id.tvMoneyTotal));
        assertEquals("1300.5", text(report, R.id.tvTotalAssetsNum));
        assertEquals("-200", text(report, R.id.tvMoneyTotal2));
        assertEquals("-200", text(report, R.id.tvLiabilitiesAssetsNum));
        RecyclerView money = report.findViewById(R.id.rvMoneyCard);
        assertEquals("零钱", text(row(money, 0), R.id.tvMoneyCardName));
        // Rows show amounts with two decimals while the totals drop trailing zeros; the credit row
        // here shows -200.
        assertEquals("1000.50", text(row(money, 1), R.id.tvMoneyCardNum));
        assertEquals("-200", text(row(report.findViewById(R.id.rvCreditCard), 0), R.id.tvMoneyCardNum));
    }

    @Test
    public void addBankAndCashAccountsShowsBothInReport() {
        // The test starts from the report screen. Menu position 3 leads through the bank list to
        // the bank form, and position 5 leads straight to a form with no bank.
        Activity report = start(new Intent(RuntimeEnvironment.getApplication(), AccountReportActivity.class));
        addFromMenu(report, 3);
        Activity banks = follow(com.tool.ellatix.assets.ui.BankListActivity.class);
        row(banks.findViewById(R.id.rvBank), 0).performClick();
        Activity form = follow(AddModifyAccountActivity.class);
        // Picking the first bank fills the name field with that bank's name.
        assertEquals("工商银行", ((EditText) form.findViewById(R.id.etInformation1)).getText().toString());
        type(form, R.id.etInformation3, "6222");
        type(form, R.id.etInformation4, "1000");
        form.findViewById(R.id.tvAddModify).performClick();
        // The form closes itself once the add succeeds, and it toasts the result.
        waitUntil(form::isFinishing);
        assertEquals("添加成功", ToastUtil.textView.getText().toString());

        addFromMenu(report, 5);
        Activity cash = follow(AddModifyAccountActivity.class);
        type(cash, R.id.etInformation4, "50.5");
        cash.findViewById(R.id.tvAddModify).performClick();
        // 1000 from the bank account plus 50.5 in cash.
        waitUntil(() -> text(report, R.id.tvMoneyTotal).equals("1050.5"));
        RecyclerView money = report.findViewById(R.id.rvMoneyCard);
        assertEquals(2, money.getAdapter().getItemCount());
        // The cash account keeps the name the form filled in, since no name was typed.
        assertEquals("现金", text(row(money, 1), R.id.tvMoneyCardName));
        List<AccountBalanceResponse.DataDTO> stored = accounts();
        // The server stores the typed card number and icon 3 for the bank entry, and the cash
        // balance with two decimals.
        assertEquals("6222", stored.get(0).getAccount_num());
        assertEquals(3, stored.get(0).getIcon());
        assertEquals("50.50", stored.get(1).getAmount());
    }

    @Test
    public void editBalanceChangesTotalDeleteRemovesAccountAndBillsOpen() {
        // Bills of 20 and 30 booked on the two accounts bring them to 280 and 970, a total of
        // 1250.
        addAccount("零钱", 1, "300", "", "微信");
        addAccount("工资卡", 3, "1000", "", "工商银行");
        addBill(1, "20", today, accounts().get(0).getId());
        addBill(4, "30", today, accounts().get(1).getId());
        Activity report = start(new Intent(RuntimeEnvironment.getApplication(), AccountReportActivity.class));
        waitUntil(() -> text(report, R.id.tvMoneyTotal).equals("1250"));
        RecyclerView money = report.findViewById(R.id.rvMoneyCard);
        row(money, 0).performClick();
        Activity edit = follow(AddModifyAccountActivity.class);
        // The edit form shows the balance after bills, not the amount first entered.
        assertEquals("280.00", ((EditText) edit.findViewById(R.id.etInformation4)).getText().toString());
        type(edit, R.id.etInformation4, "500");
        edit.findViewById(R.id.tvAddModify).performClick();
        // 500 + 970 = 1470.
        waitUntil(() -> text(report, R.id.tvMoneyTotal).equals("1470"));
        assertEquals("500.00", accounts().get(0).getAmount());

        row(money, 0).performClick();
        Activity bills = follow(AddModifyAccountActivity.class);
        // The account's bill list is reached from the same form, and the started intent carries
        // the account id.
        bills.findViewById(R.id.clAccount).performClick();
        Intent detail = nextStarted();
        assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(accounts().get(0).getId(), detail.getIntExtra("DETAIL_ACCOUNT_ID", -1));
        RecyclerView accountBills = start(detail).findViewById(R.id.rvCategoryDetail);
        waitUntil(() -> accountBills.getAdapter() != null && accountBills.getAdapter().getItemCount() == 1);
        // Only the bill of 20 was booked on this account.
        assertEquals("20.00", text(row(accountBills, 0), R.id.tvCategoryNum));

        // Deleting takes the grey title text and then the confirm button of the popup that opens.
        bills.findViewById(R.id.tvTitleEndGray).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDialogSure).performClick();
        // Only the second account's 970 remains.
        waitUntil(() -> text(report, R.id.tvMoneyTotal).equals("970"));
        assertEquals("工资卡", accounts().get(0).getName());
        assertEquals(1, accounts().size());
        assertEquals(1, money.getAdapter().getItemCount());
    }

    @Test
    public void setAndResetMonthlyBudget() {
        // A 300 bill is booked before any budget exists, so the card first shows its no-budget
        // state.
        addBill(1, "300", today);
        Activity main = openAssetsTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.clNoBudget).getVisibility());
        main.findViewById(R.id.tvSetting).performClick();
        Activity budget = follow(BudgetActivity.class);
        type(budget, R.id.etBudgetAmount, "1500");
        budget.findViewById(R.id.tvSave).performClick();
        waitUntil(budget::isFinishing);
        // The card updates without being reopened: 1500 - 300 = 1200.
        assertEquals(1500, storedBudget());
        assertEquals("1500", text(main, R.id.tvBudgetNum));
        assertEquals("1200", text(main, R.id.tvResidueNum));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clHaveBudget).getVisibility());

        main.findViewById(R.id.tvBudgetMonth).performClick();
        // The same activity hosts the details page, whose grey title text navigates to the
        // set-budget page.
        Activity details = follow(BudgetActivity.class);
        details.findViewById(R.id.tvTitleEndGray).performClick();
        // Lets the navigation finish so that the set-budget page's title exists.
        shadowOf(getMainLooper()).idle();
        ((TextView) details.findViewById(R.id.commonTitle).findViewById(R.id.tvTitleEndGray)).performClick();
        waitUntil(details::isFinishing);
        // Reset leaves this month's stored budget at 0, and the card returns to its no-budget
        // state.
        assertEquals(0, storedBudget());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clNoBudget).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.clHaveBudget).getVisibility());
    }

    @Test
    public void budgetDetailsShowUsageRingAndRanking() {
        // Bills of 100 on another day plus 80 and 120 today make 300 for the month and 200 for
        // today.
        setBudget(1500);
        addBill(4, "100", otherDay);
        addBill(1, "80", today);
        addBill(1, "120", today);
        Activity main = openAssetsTab();
        waitUntil(() -> text(main, R.id.tvResidueNum).equals("1200"));
        main.findViewById(R.id.tvBudgetMonth).performClick();
        // The details screen receives the month's and today's spending as intent extras.
        Intent intent = nextStarted();
        assertEquals(300.0, intent.getDoubleExtra("PAY", 0), 0.001);
        assertEquals(200.0, intent.getDoubleExtra("TODAY_PAY", 0), 0.001);
        Activity details = start(intent);
        BudgetView ring = details.findViewById(R.id.budgetView);
        // The ring shows 1500 - 300 = 1200 left and a progress of 300 out of 1500.
        assertEquals(1200.0, ring.getSurplusBudget(), 0.001);
        assertEquals(1500, ring.getBudget());
        assertEquals(300f, ring.getProgress(), 0.001);
        assertFalse(ring.overruns);
        assertEquals("300", text(details, R.id.tvSpendingNum));
        assertEquals(String.valueOf(today.lengthOfMonth() - today.getDayOfMonth()), text(details, R.id.tvRemainingDaysMonthNum));
        RecyclerView ranking = details.findViewById(R.id.rvData);
        // One row per category; here the category totalling 200 comes before the one totalling
        // 100.
        waitUntil(() -> ranking.getAdapter().getItemCount() == 2);
        assertEquals("餐饮", text(row(ranking, 0), R.id.tvCategoryName));
        assertEquals("200.00", text(row(ranking, 0), R.id.tvPayNum));
        assertEquals("交通", text(row(ranking, 1), R.id.tvCategoryName));
        row(ranking, 1).performClick();
        Intent category = nextStarted();
        // A ranking row opens that category's bill list, here category 4.
        assertEquals(4, category.getIntExtra("DETAIL_CATEGORY_ID", 0));
    }

    // ---- rules ----

    @Test
    public void accountFormRefusesMissingFieldsAndSendsDebtNegative() {
        // PAY_WAY and BANK_NAME fill the form the same way a pick from the bank list would.
        Intent bank = new Intent(RuntimeEnvironment.getApplication(), AddModifyAccountActivity.class);
        bank.putExtra("PAY_WAY", 3).putExtra("BANK_NAME", "建设银行");
        Activity form = start(bank);
        // Each save shows the toast for the first missing field, checked in this order: name, card
        // number, balance.
        type(form, R.id.etInformation1, "");
        form.findViewById(R.id.tvAddModify).performClick();
        assertEquals("请输入账户名称", ToastUtil.textView.getText().toString());
        type(form, R.id.etInformation1, "房贷卡");
        form.findViewById(R.id.tvAddModify).performClick();
        assertEquals("请输入卡号", ToastUtil.textView.getText().toString());
        type(form, R.id.etInformation3, "6217");
        form.findViewById(R.id.tvAddModify).performClick();
        assertEquals("请输入余额", ToastUtil.textView.getText().toString());

        Intent credit = new Intent(RuntimeEnvironment.getApplication(), AddModifyAccountActivity.class);
        credit.putExtra("PAY_WAY", 4).putExtra("BANK_NAME", "中国银行");
        Activity card = start(credit);
        // The credit form labels field 4 as the limit and asks for the current debt in field 5.
        assertEquals("额度", text(card, R.id.tvInformation4));
        type(card, R.id.etInformation3, "4392");
        type(card, R.id.etInformation4, "5000");
        card.findViewById(R.id.tvAddModify).performClick();
        assertEquals("请输入当前欠款", ToastUtil.textView.getText().toString());
        // A refused save leaves the form open.
        assertFalse(card.isFinishing());
        type(card, R.id.etInformation5, "300");
        card.findViewById(R.id.tvAddModify).performClick();
        waitUntil(card::isFinishing);
        AccountBalanceResponse.DataDTO stored = accounts().get(0);
        // A debt typed as 300 is stored as -300.00, and the limit as 5000.00.
        assertEquals("-300.00", stored.getAmount());
        assertEquals("5000.00", stored.getCredit());
        assertTrue(accounts().size() == 1 && stored.getIcon() == 4);
    }

    @Test
    public void budgetRulesOnTheCardTheFormAndTheGauge() {
        Activity main = openAssetsTab();
        // tabModel returns the budget card's model; its fields are set by hand below, and
        // updateSummary recomputes the texts from them.
        HomeFragment card = tabModel();
        assertEquals(today.toString(), card.today);
        card.budget = 3000;
        card.spent = 1234.5;
        card.todaySpent = 20;
        card.daysInMonth = 31;
        card.dayOfMonth = 10;
        card.updateSummary();
        // 3000 - 1234.5 = 1765.50 left and 31 - 10 = 21 days remain, so 1765.5 / 21 = 84.07 per
        // day, and 84.07 minus the 20 spent today is 64.07.
        assertEquals("1765.50", text(main, R.id.tvResidueNum));
        assertEquals("21", text(main, R.id.tvRemainingDayNum));
        assertEquals("84.07", text(main, R.id.tvConsumedDailyNum));
        assertEquals("64.07", text(main, R.id.tvConsumedTodayNum));
        // On the last day no days remain, and the daily figure is the whole remainder rather than
        // a division by zero.
        card.dayOfMonth = 31;
        card.updateSummary();
        assertEquals("1765.50", text(main, R.id.tvConsumedDailyNum));
        card.spent = 3100;
        card.updateSummary();
        // Spending past the budget shows the negative remainder and clamps both daily figures to
        // 0.
        assertEquals("-100", text(main, R.id.tvResidueNum));
        assertEquals("0", text(main, R.id.tvConsumedDailyNum));
        assertEquals("0", text(main, R.id.tvConsumedTodayNum));

        AssetsView gauge = main.findViewById(R.id.assetsView);
        // With -600 against 500 the gauge reports an overrun and pins progress at its maximum.
        // With -200, progress is 200 / 500 = 0.4 of the maximum.
        gauge.updateProgress(-600, 500);
        assertTrue(gauge.overruns);
        assertEquals(gauge.getMaxProgress(), gauge.getProgress(), 0.001);
        gauge.updateProgress(-200, 500);
        assertFalse(gauge.overruns);
        assertEquals(200f / 500f, gauge.getProgress() / gauge.getMaxProgress(), 0.001);

        main.findViewById(R.id.tvSetting).performClick();
        Activity form = follow(BudgetActivity.class);
        // Empty and zero amounts are refused with their own toasts, and nothing is stored.
        form.findViewById(R.id.tvSave).performClick();
        assertEquals(form.getString(R.string.assets_input_budget), ToastUtil.textView.getText().toString());
        type(form, R.id.etBudgetAmount, "0");
        form.findViewById(R.id.tvSave).performClick();
        assertEquals(form.getString(R.string.assets_budget_cannot_zero), ToastUtil.textView.getText().toString());
        assertFalse(form.isFinishing());
        assertEquals(0, storedBudget());
    }

    // ---- helpers ----

    private Activity openAssetsTab() {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Title view of the second tab. The click listener sits on an ancestor, so the loop climbs
        // up to it.
        View tab = ((CommonTabLayout) main.findViewById(R.id.mTabLayout)).getTitleView(1);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // The remaining-days text fills in once the tab's data has been shown.
        waitUntil(() -> !text(main, R.id.tvRemainingDayNum).isEmpty());
        return main;
    }

    private static HomeFragment tabModel() {
        // The budget card's model is a HomeFragment, reached through the AssetsBudgetFragment
        // instance that newGuestWhoAgreed creates.
        return AssetsBudgetFragment.getInstance().getViewModel();
    }

    private void addFromMenu(Activity report, int position) {
        report.findViewById(R.id.tvAddAccount).performClick();
        // The add menu opens as a popup window, and the row at the given position picks the
        // account type.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(popup.findViewById(R.id.rvPayName), position).performClick();
    }

    private Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Robolectric only records started intents, so the target is built from the intent's
            // component name and taken through setup.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            // Runs the main looper once, so work posted during setup is done.
            waitUntil(() -> true);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity follow(Class<? extends Activity> expected) {
        Intent intent = nextStarted();
        // Checks that the requested screen is the one about to be launched.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    private static View row(RecyclerView rv, int position) {
        // A RecyclerView gets no size on its own here. Laying it out at 1080 x 1920 creates
        // holders for the rows that fit, and a row beyond those has no holder.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String token() {
        return PrefsUtil.Companion.getString("USER_TOKEN");
    }

    private void becomeVip() {
        WxPayRequest order = new WxPayRequest();
        order.setPricing_id(1);
        // Orders the first price plan, then has the stub mark this user's first order paid, so the
        // account counts as VIP without a payment.
        ApiServices.getMineApi().wxPay(order).blockingGet();
        assertTrue(server.markOrderPaid((String) server.orders(token()).get(0).get("out_trade_no")));
    }

    private static void addAccount(String name, int icon, String amount, String credit, String org) {
        // Blank strings fill the fields these tests leave unset, and the icon is sent as text.
        ApiServices.getAssetsApi().addAccount(new AddAccountBean(name, "", String.valueOf(icon), "", amount, credit, "", "", "", org, "")).blockingGet();
    }

    private static List<AccountBalanceResponse.DataDTO> accounts() {
        return ApiServices.getAssetsApi().getAccountBalance().blockingGet().getData();
    }

    private void setBudget(int budget) {
        SetBudgetBean bean = new SetBudgetBean();
        bean.setBudget(budget);
        bean.setYear(today.getYear());
        bean.setMonth(today.getMonthValue());
        // Sets the budget for the current year and month through the API.
        assertEquals(10000, ApiServices.getAssetsApi().setBudget(bean).blockingGet().getCode());
    }

    private int storedBudget() {
        // The first budget row for this month.
        return ApiServices.getAssetsApi().getBudget(today.getYear(), today.getMonthValue()).blockingGet().getData().get(0).getBudget();
    }

    private static void addBill(int category, String amount, LocalDate date) {
        // Account 0 leaves the bill without a pay account.
        addBill(category, amount, date, 0);
    }

    private static void addBill(int category, String amount, LocalDate date, int account) {
        AddBillRequest.BillDetailsDTO bill = new AddBillRequest.BillDetailsDTO();
        // Every bill goes to book 1, with its amount and date sent as strings.
        bill.setAccount_book_id(1);
        bill.setCategory_id(category);
        bill.set_income(1);
        bill.setAmount(amount);
        bill.setCreate_date(date.toString());
        if (account != 0) bill.setPay_account_id(String.valueOf(account));
        AddBillRequest request = new AddBillRequest();
        request.getBill_details().add(bill);
        assertEquals(10000, ApiServices.getDetailApi().addBill(request).blockingGet().getCode());
    }
}
