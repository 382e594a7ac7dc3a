/*
 * Checks the bill list on the main screen against bills seeded through the API for a new guest.
 * Each test signs in, seeds bills, launches the main screen and polls until the list has the
 * expected rows. Rows are compared as strings of their visible texts joined with "|". The first
 * bill of a day also carries the day header and that day's totals. Filtering by month, switching
 * books, editing and deleting all drive the same list and the summary figures above it.
 */
package com.tool.ellatix.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.AddBookActivity;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.detail.ui.RecordingActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillListTest extends BillsTestBase {
    /**
     * First day of the previous month, so seeded bills never fall in the current month, which the
     * filter test expects to be empty; plusDays(1) still stays inside that month.
     */
    private final LocalDate lastMonth = LocalDate.now().withDayOfMonth(1).minusMonths(1);

    /**
     * Seeds four bills over three days. Two of them are on lastMonth: a 30 expense with a remark
     * and a 100 income (isIncome 2). There is an 8.5 expense on the next day and a 50 expense one
     * month earlier. All go to book 1.
     */
    private void seedThreeDays() {
        seed(lastMonth, "30", 1, 1, "午饭", 1);
        seed(lastMonth, "100", 2, 51, "", 1);
        seed(lastMonth.plusDays(1), "8.5", 1, 4, "", 1);
        seed(lastMonth.minusMonths(1), "50", 1, 2, "", 1);
    }

    /**
     * A hidden list counts as empty even if it still holds rows, so an empty month is seen through
     * visibility.
     */
    private List<String> bills(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rvRecentRecord);
        return list.getVisibility() == View.VISIBLE ? rows(list) : new ArrayList<>();
    }

    @Test
    public void billListGroupsBillsByDayWithDayTotalsAndTheSummary() {
        signInNewGuest();
        seedThreeDays();
        MainActivity main = launchMain();
        waitUntil(() -> bills(main).size() == 4);

        LocalDate before = lastMonth.minusMonths(1);
        // Days come newest first. Only a day's first row holds the header and that day's totals,
        // and within lastMonth the income row comes first. The second lastMonth bill shows just
        // category, remark and amount.
        assertEquals(Arrays.asList(
                "交通|" + RecordingTest.header(lastMonth.plusDays(1)) + "|收入：0   支出：8.50|-8.50",
                "工资|" + RecordingTest.header(lastMonth) + "|收入：100   支出：30|+100",
                "餐饮|午饭|-30",
                "购物|" + RecordingTest.header(before) + "|收入：0   支出：50|-50"), bills(main));
        // With no month picked the summary covers all four bills: pay 30+8.5+50 = 88.50, income
        // 100, surplus 100-88.50 = 11.50.
        assertEquals("全部", text(main, R.id.tvCalendarContent));
        assertEquals("88.50", text(main, R.id.tvPayNum));
        assertEquals("100", text(main, R.id.tvIncomeNum));
        assertEquals("11.50", text(main, R.id.tvSurplusNum));
    }

    @Test
    public void monthPickedInTheDatePopupFiltersTheListAndSummary() {
        signInNewGuest();
        seedThreeDays();
        MainActivity main = launchMain();
        waitUntil(() -> bills(main).size() == 4);

        pickMonth(main, lastMonth);
        // Picking lastMonth drops the bill from the month before: 3 rows, pay 30+8.5 = 38.50,
        // surplus 100-38.50 = 61.50.
        waitUntil(() -> bills(main).size() == 3);
        assertEquals(String.format("%d年%02d月", lastMonth.getYear(), lastMonth.getMonthValue()), text(main, R.id.tvCalendarContent));
        assertEquals(String.format("%02d月记账", lastMonth.getMonthValue()), text(main, R.id.tvRecentRecord));
        assertEquals("38.50", text(main, R.id.tvPayNum));
        assertEquals("61.50", text(main, R.id.tvSurplusNum));

        // The current month has no bills, so the list hides, clNoData shows and both totals read
        // "0".
        LocalDate empty = LocalDate.now();
        pickMonth(main, empty);
        waitUntil(() -> bills(main).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clNoData).getVisibility());
        assertEquals("0", text(main, R.id.tvPayNum));
        assertEquals("0", text(main, R.id.tvIncomeNum));

        tap(main, R.id.tvCalendarContent);
        // Cancelling the date dialog goes back to all months: "全部" again and all four rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        waitUntil(() -> bills(main).size() == 4);
        assertEquals("全部", text(main, R.id.tvCalendarContent));
    }

    @Test
    public void bookAddedFromThePlusTileIsSelectedAndBooksSwitchTheList() {
        signInNewGuest();
        seed(lastMonth, "30", 1, 1, "午饭", 1);
        MainActivity main = launchMain();
        waitUntil(() -> bills(main).size() == 1);
        RecyclerView books = main.findViewById(R.id.rvBooks);
        // A new guest has only the total book plus the trailing add tile.
        assertEquals(Arrays.asList("总账本", "新建账本"), rows(books));

        // The add tile starts AddBookActivity; follow opens it from the started intent.
        tile(books, 1).findViewById(R.id.clAdd).performClick();
        AddBookActivity add = follow(main, AddBookActivity.class);
        waitUntil(() -> adapterCount(add.findViewById(R.id.rvBookCover)) > 0);
        ((EditText) add.findViewById(R.id.etBookName)).setText("旅行");
        tap(add, R.id.tvTitleEndGray);
        waitUntil(add::isFinishing);
        // The new book is inserted before the add tile.
        assertEquals(Arrays.asList("总账本", "旅行", "新建账本"), rows(books));
        // The new book becomes the selected one: its summary is 0 and the list is empty, although
        // book 1 has a bill.
        waitUntil(() -> text(main, R.id.tvPayNum).equals("0"));
        assertTrue(bills(main).isEmpty());

        // The recording screen starts on the selected book. The expense typed with the nine key is
        // stored as the second server bill under the new book.
        RecordingActivity rec = RecordingTest.open(main);
        waitUntil(() -> text(rec, R.id.tvBookType).equals("旅行"));
        RecordingTest.recordExpense(rec, "交通", R.id.tvNine);
        waitUntil(() -> bills(main).size() == 1);
        assertEquals("旅行", server.bills(token).get(1).get("account_book_name"));

        // Tapping a tile switches list and summary to that book: tile 0 shows the 30 bill, tile 1
        // the 9 bill.
        tile(books, 0).findViewById(R.id.ivBook).performClick();
        waitUntil(() -> text(main, R.id.tvPayNum).equals("30"));
        assertEquals(Arrays.asList("餐饮|午饭|" + RecordingTest.header(lastMonth) + "|收入：0   支出：30|-30"), bills(main));
        tile(books, 1).findViewById(R.id.ivBook).performClick();
        waitUntil(() -> text(main, R.id.tvPayNum).equals("9"));
        assertEquals(1, bills(main).size());
        assertTrue(bills(main).get(0).startsWith("交通|"));

        // The recording screen offers the books too: this bill goes to the one picked there.
        RecordingActivity other = RecordingTest.open(main);
        // The tap is repeated until the popup shows with its book list, as it may not be ready on
        // the first tap.
        waitUntil(() -> {
            tap(other, R.id.tvBookType);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.rvBooksName) != null;
        });
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvBooksName), "总账本");
        assertEquals("总账本", text(other, R.id.tvBookType));
        RecordingTest.recordExpense(other, "餐饮", R.id.tvOne);
        // The third server bill went to the book picked in the popup, not to the screen's selected
        // book.
        assertEquals("总账本", server.bills(token).get(2).get("account_book_name"));
    }

    @Test
    public void editedBillChangesTheListAndDeletedBillLeavesIt() {
        signInNewGuest();
        seed(lastMonth, "30", 1, 1, "午饭", 1);
        seed(lastMonth, "8.5", 1, 4, "", 1);
        MainActivity main = launchMain();
        waitUntil(() -> bills(main).size() == 2);

        // Tapping a row opens a detail popup; the amount there is signed and has two decimals.
        tapRow(main.findViewById(R.id.rvRecentRecord), "餐饮");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("-30.00", ((android.widget.TextView) popup.findViewById(R.id.tvMoney)).getText().toString());
        // Modify opens the recording screen prefilled with amount, category and remark.
        popup.findViewById(R.id.ivModify).performClick();
        RecordingActivity rec = follow(main, RecordingActivity.class);
        waitUntil(() -> rows(rec.findViewById(R.id.rvRecording)).contains("餐饮"));
        assertEquals("30.00", text(rec, R.id.tvCalculation));
        assertEquals("午饭", text(rec, R.id.tvRemarks));
        // Four deletes take "30.00" down to "3" and the five key makes "35".
        RecordingTest.keys(rec, R.id.linClear, R.id.linClear, R.id.linClear, R.id.linClear, R.id.tvFive);
        assertEquals("35", text(rec, R.id.tvCalculation));
        tap(rec, R.id.tvFinish);
        waitUntil(rec::isFinishing);
        // The edited total is 35+8.5 = 43.50, and the server stores the amount with two decimals.
        waitUntil(() -> text(main, R.id.tvPayNum).equals("43.50"));
        assertEquals("35.00", server.bills(token).get(0).get("amount"));
        // The header now sits on the 交通 row, which comes first for the same day.
        assertEquals(Arrays.asList("交通|" + RecordingTest.header(lastMonth) + "|收入：0   支出：43.50|-8.50", "餐饮|午饭|-35"), bills(main));

        tapRow(main.findViewById(R.id.rvRecentRecord), "交通");
        // Delete asks for confirmation in a second popup; only tvDialogSure removes the bill.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ivDelete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(() -> bills(main).size() == 1);
        assertEquals(Arrays.asList("餐饮|午饭|" + RecordingTest.header(lastMonth) + "|收入：0   支出：35|-35"), bills(main));
        assertEquals("35", text(main, R.id.tvPayNum));
        // With no income the surplus is -35.
        assertEquals("-35", text(main, R.id.tvSurplusNum));
        assertEquals(1, server.bills(token).size());
    }

    /**
     * Lays the book list out first so that the tile at the position is bound before it is read.
     */
    private static View tile(RecyclerView books, int position) {
        layout(books);
        return books.getChildAt(position);
    }

    /**
     * Opens the date dialog and finds its wheels in view order: year first, then month. It sets
     * both and confirms.
     */
    private static void pickMonth(MainActivity main, LocalDate month) {
        tap(main, R.id.tvCalendarContent);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        RecordingTest.wheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(month.getYear());
        wheels.get(1).setValue(month.getMonthValue());
        picker.findViewById(R.id.btnDateSure).performClick();
    }
}
