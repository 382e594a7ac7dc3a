/*
 * Records bills through the recording screen's calculator keypad and checks where they end up. The
 * cases are an expense and an income on two days of the current month, a bill saved with an empty
 * token while the server is held, and the reward popup that follows the first bill with rewards
 * switched on. Every bill takes the same path: open the screen from the main screen, pick a
 * category, type keys, press finish, then choose the pay account in the popup the finish key
 * opens. The static helpers that drive this path are package-visible, and CategoryTest reuses
 * open.
 */
package com.tool.ellatix.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.room.RecordDatabase;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.detail.ui.RecordingActivity;
import com.tool.ellatix.mine.api.bean.ModifyInformationRequest;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.db.RecordDao;
import app.db.RecordEntity;
import app.network.api.ApiServices;
import app.util2.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends BillsTestBase {

    @Test
    public void twoBillsRecordedWithTheCalculatorShowUnderTheirDays() {
        signInNewGuest();
        MainActivity main = launchMain();
        // other is a different day of the same month: the 1st, or the 2nd when today is the 1st.
        // For example, if today is the 1st, other is the 2nd and falls after today. Either way the
        // two bills land under separate day headers.
        LocalDate today = LocalDate.now(), other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);

        RecordingActivity rec = open(main);
        tapRow(rec.findViewById(R.id.rvRecording), "餐饮");
        keys(rec, R.id.tvOne, R.id.tvTwo, R.id.tvAdd, R.id.tvThree, R.id.tvPoint, R.id.tvFive);
        assertEquals("12+3.5", text(rec, R.id.tvCalculation));
        // While the input holds an operator, the finish key reads "=". Its first tap evaluates
        // 12+3.5 to 15.50 with two decimals and turns the key into 完成; only the second tap saves.
        assertEquals("=", text(rec, R.id.tvFinish));
        tap(rec, R.id.tvFinish);
        assertEquals("15.50", text(rec, R.id.tvCalculation));
        assertEquals("完成", text(rec, R.id.tvFinish));
        tap(rec, R.id.tvFinish);
        payWith("现金");
        waitUntil(rec::isFinishing);

        RecordingActivity rec2 = open(main);
        tapTab(rec2, "收入");
        waitUntil(() -> rows(rec2.findViewById(R.id.rvRecording)).contains("工资"));
        tapRow(rec2.findViewById(R.id.rvRecording), "工资");
        keys(rec2, R.id.tvTwo, R.id.tvZero, R.id.tvZero);
        pickDay(rec2, other.getDayOfMonth());
        // The date key shows the picked day as MM-dd; for example, the 2nd of March shows "03-02".
        assertEquals(String.format("%02d-%02d", other.getMonthValue(), other.getDayOfMonth()), text(rec2, R.id.tvDate));
        tap(rec2, R.id.tvRemarks);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etRemark)).setText("三月工资");
        remark.findViewById(R.id.tvConfirm).performClick();
        assertEquals("三月工资", text(rec2, R.id.tvRemarks));
        tap(rec2, R.id.tvFinish);
        payWith("现金");
        waitUntil(rec2::isFinishing);

        // Bills come back in the order they were recorded. is_income is 1 for the expense and 2
        // for the income, and amounts are stored with two decimals.
        List<Map<String, Object>> stored = server.bills(token);
        assertEquals(2, stored.size());
        assertEquals("15.50", stored.get(0).get("amount"));
        assertEquals(1, stored.get(0).get("is_income"));
        assertEquals(today.toString(), stored.get(0).get("create_date"));
        assertEquals("200.00", stored.get(1).get("amount"));
        assertEquals(2, stored.get(1).get("is_income"));
        assertEquals(other.toString(), stored.get(1).get("create_date"));
        assertEquals("三月工资", stored.get(1).get("remark"));

        List<String> expected = new ArrayList<>();
        // A row reads category, then the remark when there is one, then the day header, then that
        // day's totals and the signed amount. Whole totals drop their decimals, as in "200" and
        // "+200".
        String todayRow = "餐饮|" + header(today) + "|收入：0   支出：15.50|-15.50";
        String otherRow = "工资|三月工资|" + header(other) + "|收入：200   支出：0|+200";
        // Days with a later date come first, so the other day's row leads only when other is after
        // today.
        expected.add(other.isAfter(today) ? otherRow : todayRow);
        expected.add(other.isAfter(today) ? todayRow : otherRow);
        assertEquals(expected, rows(main.findViewById(R.id.rvRecentRecord)));
        assertEquals("15.50", text(main, R.id.tvPayNum));
        assertEquals("200", text(main, R.id.tvIncomeNum));
        // The surplus is income minus spending: 200 − 15.50 = 184.50.
        assertEquals("184.50", text(main, R.id.tvSurplusNum));
    }

    @Test
    public void billsWhileLoggedOutGoToTheLocalDatabaseAndShowInTheList() throws Exception {
        // The DAO is called through CompletableFuture on another thread, and get() blocks until
        // the clearing is done. The count of local bills below therefore starts from zero.
        RecordDao local = RecordDatabase.Companion.getDatabase().recordDao();
        CompletableFuture.runAsync(local::deleteAll).get();
        signInNewGuest();
        MainActivity main = launchMain();
        RecordingActivity rec = open(main);
        MainActivity again;
        // Logged out, with the network not answering: the app's guest login waits, the bill is kept locally.
        synchronized (server) {
            // An empty token is the logged-out state the app sees when saving.
            PrefsUtil.Companion.putValue("USER_TOKEN", "");
            tapRow(rec.findViewById(R.id.rvRecording), "餐饮");
            // With no operator typed, a single finish tap saves. No pay popup is handled in this
            // case.
            keys(rec, R.id.tvSix, R.id.tvFinish);
            waitUntil(rec::isFinishing);
            List<RecordEntity> stored = CompletableFuture.supplyAsync(local::getAll).get();
            assertEquals(1, stored.size());
            assertEquals("6", stored.get(0).getAmount());
            // Right after saving, the total reads "6". After the restart below it reads "6.00",
            // because there it is read back from the local bills.
            waitUntil(() -> text(main, R.id.tvPayNum).equals("6"));
            assertEquals("餐饮|" + header(LocalDate.now()) + "|收入：0   支出：6|-6", rows(main.findViewById(R.id.rvRecentRecord)).get(0));

            // The next start reads the local bills.
            closeScreens();
            // The detail tab page is replaced, so the new main screen shows what it loads rather
            // than the page still holding the bill.
            freshDetailPage();
            again = launchMain();
            waitUntil(() -> text(again, R.id.tvPayNum).equals("6.00"));
            assertEquals(Arrays.asList("餐饮|" + header(LocalDate.now()) + "|收入：0   支出：6|-6"), rows(again.findViewById(R.id.rvRecentRecord)));
            assertEquals("-6.00", text(again, R.id.tvSurplusNum));
            // With no token, the book strip holds only the default book and the add tile.
            assertEquals(Arrays.asList("总账本", "新建账本"), rows(again.findViewById(R.id.rvBooks)));
        }
        // After the block is left, the server still has no bills for the guest signed in at the
        // start.
        assertTrue(server.bills(token).isEmpty());
        // Once the network answers, the app signs in as a guest and shows that account's bills.
        waitUntil(() -> !PrefsUtil.Companion.getString("USER_TOKEN").isEmpty() && text(again, R.id.tvPayNum).equals("0"));
    }

    @Test
    public void recordingRewardPopupGivesTheDailyCoinsOnce() {
        signInNewGuest();
        ModifyInformationRequest rewardOn = new ModifyInformationRequest();
        // The reward switch is turned on for this user before the main screen starts, so the first
        // bill of the day brings the popup.
        rewardOn.setReward_switch("1");
        ApiServices.getMineApi().modifyUserInfo(rewardOn).blockingGet();
        MainActivity main = launchMain();
        recordExpense(open(main), "餐饮", R.id.tvOne);

        PopupWindow reward = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(reward::isShowing);
        assertEquals("恭喜获得100金币", ((TextView) reward.getContentView().findViewById(R.id.tvGetGold)).getText().toString());
        // The balance is read before taking the reward, so the check below holds whatever the
        // starting coins are.
        int coins = ((Number) server.user(token).get("coin")).intValue();
        // Taking the coins sets the main screen's add button shaking without end: frames only on demand from here.
        ShadowChoreographer.setPaused(true);
        reward.getContentView().findViewById(R.id.ivTakeBtn).performClick();
        // The coins are counted on the server, so the test waits for the server's user record
        // rather than the screen.
        waitUntil(() -> ((Number) server.user(token).get("coin")).intValue() == coins + 100);
        assertFalse(reward.isShowing());
        // The next bill today brings no reward.
        assertTrue(seed(LocalDate.now(), "2", 1, 1, "", 1).getData().getMission().isEmpty());
    }

    /** Picks a category, types the keys and saves with the cash account. */
    static void recordExpense(RecordingActivity rec, String category, int... keys) {
        tapRow(rec.findViewById(R.id.rvRecording), category);
        keys(rec, keys);
        tap(rec, R.id.tvFinish);
        payWith("现金");
        waitUntil(rec::isFinishing);
    }

    /**
     * The returned screen already has more than one row in its category grid, so callers can tap a
     * category at once.
     */
    static RecordingActivity open(MainActivity main) {
        tap(main, R.id.ivManual);
        RecordingActivity rec = follow(main, RecordingActivity.class);
        waitUntil(() -> adapterCount(rec.findViewById(R.id.rvRecording)) > 1);
        return rec;
    }

    static void keys(RecordingActivity rec, int... ids) {
        // Each key is tapped in order, so ids spell the input left to right; for example, tvOne,
        // tvTwo gives "12".
        for (int id : ids) tap(rec, id);
    }

    /**
     * DayOfWeek counts Monday as 1 up to Sunday as 7, so value − 1 indexes the week array. For
     * example, a Tuesday on the 5th of March gives "yyyy.03.05 星期二".
     */
    static String header(LocalDate d) {
        String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
        return String.format("%d.%02d.%02d %s", d.getYear(), d.getMonthValue(), d.getDayOfMonth(), week[d.getDayOfWeek().getValue() - 1]);
    }

    /** Taps the tab that shows the title, as a finger would hit its cell. */
    static void tapTab(RecordingActivity rec, String title) {
        // The tab cells sit inside the first child of ctRecording. Each cell's title is found by
        // the tab library's own tv_tab_title id.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) rec.findViewById(R.id.ctRecording)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView t = tabs.getChildAt(i).findViewById(com.flyco.tablayout.R.id.tv_tab_title);
            // Every cell whose title matches is clicked, not just the first one.
            if (t.getText().toString().equals(title)) tabs.getChildAt(i).performClick();
        }
    }

    /** Opens the date picker from the date key and confirms the given day of this month. */
    static void pickDay(RecordingActivity rec, int day) {
        tap(rec, R.id.tvDate);
        // The picker is a dialog that appears after the tap, so the test waits until the latest
        // dialog is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // The day is set on the third WheelView in depth-first order of the dialog's views.
        wheels.get(2).setValue(day);
        picker.findViewById(R.id.btnDateSure).performClick();
    }

    /**
     * Collects WheelViews depth-first, parents before their children, so the order follows the
     * layout tree.
     */
    static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    /** Picks the pay account in the popup that the finish key opened. */
    static void payWith(String account) {
        // The account list fills in after the popup opens, so the test waits for rows before
        // tapping the account.
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.rvPayName);
        waitUntil(() -> adapterCount(list) > 0);
        tapRow(list, account);
    }
}
