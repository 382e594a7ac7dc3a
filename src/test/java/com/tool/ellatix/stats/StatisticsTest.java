/*
 * Drives the app's statistics screens end to end under Robolectric against the server from
 * AppTestBase. Each test logs in a new guest, posts bills through the real API and opens screens
 * with open(), so that closeScreens can destroy them in reverse order. It then reads the rendered
 * text out of the views. The bills go into a month whose first day is a Sunday, which fixes the
 * calendar grid's blanks at six. Waiting is done by await(), which runs the main looper's clock
 * between polls so replies are delivered and lists are bound again. View lookups skip
 * RecyclerViews because list rows reuse the summary's ids.
 */
package com.tool.ellatix.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.tool.ellatix.AppTestBase;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.AddBillRequest;
import com.tool.ellatix.detail.api.bean.WxPayRequest;
import com.tool.ellatix.detail.ui.CategoryDetailActivity;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.detail.ui.RecordingActivity;
import com.tool.ellatix.detail.ui.StatisticalActivity;
import com.tool.ellatix.many_record.api.bean.CreateGroupRequest;
import com.tool.ellatix.many_record.api.bean.CreateGroupResponse;
import com.tool.ellatix.mine.ui.VipActivity;
import com.tool.jizhang.many_record.ui.ManyPeopleRecordActivity;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.detail.main.DetailViewModel;
import app.mine.fragment.MineFragment;
import app.login.LoginHelper;
import app.network.api.ApiServices;
import app.statistics.ui.StatisticalFragment;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;

/** The statistics tab, the category bill detail opened from it, and the multi-person statistics page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StatisticsTest extends AppTestBase {
    /**
     * Format of the month label in tvCalendarDate: the year, then 年, then the two-digit month and
     * 月, so March reads 03月 after the year.
     */
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月");
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume before it is recorded. The
     * intent may be null, as it is for MainActivity.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes the screens and empties the preferences, which the app keeps in one object for the whole process. */
    @After
    public void closeScreens() {
        // Reverse order destroys screens opened on top, such as the category detail, before the
        // screen that started them.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
        // commit() finishes the clear before the next test starts, so no token or agreement flag
        // leaks into it.
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
    }

    /** The latest month, this one included, whose first day is a Sunday (Monday-first grids need 6 blanks). */
    static LocalDate sundayMonth() {
        // Walks back month by month from this month's 1st. Every year has each weekday on the
        // first of some month, so the loop ends within twelve steps.
        LocalDate d = LocalDate.now().withDayOfMonth(1);
        while (d.getDayOfWeek() != DayOfWeek.SUNDAY) d = d.minusMonths(1);
        // The result is always a 1st, so callers' withDayOfMonth calls stay inside the same month.
        return d;
    }

    /** Logs in as a new guest (another test class may have left a token behind). */
    static String login() {
        // With the token cleared, loginIfNeeded has nothing to reuse and registers a new guest.
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
        // The agreement flag is set after the clear, which would otherwise wipe it.
        PrefsUtil.putValue("USER_PROTOCOL_IS_AGREE", true);
        LoginHelper.instance.loginIfNeeded(false);
        // The login reply arrives asynchronously, so this waits until a non-empty token has been
        // stored.
        await(() -> !PrefsUtil.getString("USER_TOKEN").isEmpty());
        return PrefsUtil.getString("USER_TOKEN");
    }

    /** 餐饮 30 on the 3rd; 交通 50, 餐饮 5 and income 工资 1000 on the 10th. */
    static void fourBills(int book, LocalDate month) {
        // The expected totals follow from these bills: spending 30 + 50 + 5 = 85, income 1000,
        // surplus 1000 − 85 = 915, and 餐饮 30 + 5 = 35, ranked below 交通 50.
        bill(book, month.withDayOfMonth(3), 1, 1, "30");
        bill(book, month.withDayOfMonth(10), 4, 1, "50");
        bill(book, month.withDayOfMonth(10), 1, 1, "5");
        bill(book, month.withDayOfMonth(10), 51, 2, "1000");
    }

    /**
     * Posts one bill and blocks until the server answers. The income flag is 1 for spending and 2
     * for income, as fourBills uses it.
     */
    static void bill(int book, LocalDate day, int category, int income, String amount) {
        AddBillRequest.BillDetailsDTO d = new AddBillRequest.BillDetailsDTO();
        d.setAccount_book_id(book);
        d.setCategory_id(category);
        d.set_income(income);
        d.setAmount(amount);
        // LocalDate.toString gives the ISO form, year-month-day with dashes.
        d.setCreate_date(day.toString());
        AddBillRequest request = new AddBillRequest();
        request.setBill_details(Collections.singletonList(d));
        // Any reply code other than 10000 fails the test here, before any screen is opened.
        assertEquals(10000, ApiServices.getDetailApi().addBill(request).blockingGet().getCode());
    }

    /** Waits for replies while letting the main looper's clock run, so lists are laid out again. */
    static void await(BooleanSupplier condition) {
        // Each poll advances the main looper's clock by 20 ms, which runs posted callbacks and
        // delayed layout passes, and only then checks the condition.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
        // An extra 100 ms after the condition holds lets adapters rebind and lay out. await(() ->
        // true) therefore amounts to one poll plus this settling time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Turns the wheels of the date picker on screen and confirms. */
    static void pick(LocalDate d) {
        // The picker dialog is shown asynchronously after the click, so this waits until the
        // latest dialog exists and is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.year)).setValue(d.getYear());
        ((NumberPicker) dialog.findViewById(R.id.month)).setValue(d.getMonthValue());
        ((NumberPicker) dialog.findViewById(R.id.day)).setValue(d.getDayOfMonth());
        // The wheels are set directly, and their values are only taken when the confirm button is
        // clicked.
        dialog.findViewById(R.id.btnDateSure).performClick();
        await(() -> true);
    }

    /**
     * Clicks the view with that id, then lets the looper run so the resulting request and redraw
     * take place.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        await(() -> true);
    }

    /** The text of the view with that id outside any list (list rows reuse the summary's ids). */
    static String text(View root, int id) {
        // Throws a NullPointerException if the id exists only inside a list, because find returns
        // null then.
        return ((TextView) find(root, id)).getText().toString();
    }

    static View find(View v, int id) {
        // Depth-first search in child order that returns the first match; the starting view itself
        // counts.
        if (v.getId() == id) return v;
        // RecyclerView subtrees are not entered, so a list row with the same id as a summary view
        // is never returned.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View row(View root, int listId, int position) {
        // Only positions that are bound have holders, otherwise this throws a
        // NullPointerException. The 4000dp-high screen set on the class keeps the whole grid laid
        // out, so late positions such as 22 have holders.
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String cell(View root, int listId, int position, int id) {
        return text(row(root, listId, position), id);
    }

    /**
     * Counts the adapter's items, headers and blanks included, not only the rows on screen.
     */
    static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Consumes the intent: a second call returns the next started activity, or null.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the main screen, taps the 统计 tab and returns the statistics page once it has loaded. The 统计 and 我的
     * pages are singletons made once per process: new ones stand for a new process (我的 loads the VIP state).
     */
    static View openStatisticsTab() throws ReflectiveOperationException {
        // The field is private, so reflection is used to swap in a new fragment instead of the one
        // kept from an earlier test.
        Field instance = StatisticalFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new StatisticalFragment());
        MineFragment.instance = new MineFragment();
        MainActivity main = open(MainActivity.class, null);
        // Waits until the 我的 page has stored the VIP expiry, so later checks see this user's VIP
        // state.
        await(() -> PrefsUtil.getString2("VIP_EXPIRES") != null);
        CommonTabLayout tabs = main.findViewById(R.id.mTabLayout);
        // The 统计 tab is found by its title rather than a fixed index.
        int i = 0;
        while (!tabs.getTitleView(i).getText().toString().equals("统计")) i++;
        View tab = tabs.getTitleView(i);
        while (!(tab.getTag() instanceof Integer)) tab = (View) tab.getParent();
        tab.performClick();
        View page = StatisticalFragment.Companion.getInstance().getView();
        // The page counts as loaded once it is visible and its calendar list has items.
        await(() -> page.isShown() && count(page, R.id.rvCalendar) > 0);
        return page;
    }

    /** Month view on the tab: summary, per-day grid of a month starting on Sunday, ranking by amount, income ranking. */
    @Test
    public void monthViewShowsSumsGridAndRanking() throws Exception {
        // The guest has no VIP, which the period button's redirect at the end of the test depends
        // on.
        login();
        LocalDate m = sundayMonth();
        fourBills(1, m);
        View page = openStatisticsTab();
        click(page, R.id.tvCalendarDate);
        pick(m);
        // 85 is 30 + 50 + 5, so the picked month's reply has arrived and replaced the current
        // month's figures.
        await(() -> text(page, R.id.tvPayNum).equals("85"));
        assertEquals(m.format(MONTH), text(page, R.id.tvCalendarDate));
        assertEquals("1000", text(page, R.id.tvIncomeNum));
        // 1000 income minus 85 spending.
        assertEquals("915", text(page, R.id.tvSurplusNum));
        assertEquals(String.format("%02d月支出", m.getMonthValue()), text(page, R.id.tvPayDateUnit));

        // Monday-first headers, six blanks, then the 1st under 日.
        assertEquals("一", cell(page, R.id.rvCalendar, 0, R.id.tvSevenDay));
        // Positions 0 to 6 are the weekday headers, starting from 一.
        assertEquals("日", cell(page, R.id.rvCalendar, 6, R.id.tvSevenDay));
        // Positions 7 to 12 are the six blanks before a Sunday 1st, and 12 is the last of them.
        assertEquals(View.INVISIBLE, row(page, R.id.rvCalendar, 12).findViewById(R.id.clDateContent).getVisibility());
        // 7 headers + 6 blanks + one cell per day, for example 7 + 6 + 30 = 43 for a 30-day month.
        assertEquals(7 + 6 + m.lengthOfMonth(), count(page, R.id.rvCalendar));
        // Day n sits at position 12 + n, so the 1st is at 13, the 3rd at 15 and the 10th at 22.
        assertEquals("01", cell(page, R.id.rvCalendar, 13, R.id.tvDateNum));
        assertEquals("03", cell(page, R.id.rvCalendar, 15, R.id.tvDateNum));
        assertEquals("-30.00", cell(page, R.id.rvCalendar, 15, R.id.tvPayNum));
        // The 10th's spending is 50 + 5 = 55.
        assertEquals("-55.00", cell(page, R.id.rvCalendar, 22, R.id.tvPayNum));
        assertEquals("+1000.00", cell(page, R.id.rvCalendar, 22, R.id.tvIncomeNum));
        // Position 14 is the 2nd, which has no bills, so its spending text is hidden.
        assertFalse(row(page, R.id.rvCalendar, 14).findViewById(R.id.tvPayNum).isShown());

        // The spending ranking has two categories, largest first: 交通 50, then 餐饮 35.
        assertEquals(2, count(page, R.id.rvCategoryRecord));
        assertEquals("交通", cell(page, R.id.rvCategoryRecord, 0, R.id.tvCategoryName));
        assertEquals("50.00", cell(page, R.id.rvCategoryRecord, 0, R.id.tvCategoryNum));
        assertEquals("餐饮", cell(page, R.id.rvCategoryRecord, 1, R.id.tvCategoryName));
        assertEquals("35.00", cell(page, R.id.rvCategoryRecord, 1, R.id.tvCategoryNum));

        // Switches the ranking to income, which has only 工资.
        click(page, R.id.tvIncomeRanking);
        await(() -> count(page, R.id.rvCategoryRecord) == 1);
        assertEquals("工资", cell(page, R.id.rvCategoryRecord, 0, R.id.tvCategoryName));
        assertEquals("1000.00", cell(page, R.id.rvCategoryRecord, 0, R.id.tvCategoryNum));

        // Choosing another period is for members: a guest is sent to the VIP page.
        click(page, R.id.linCalendar);
        // Any other period needs VIP, and a guest without it is sent to the VIP page instead.
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A member's custom range, week and year views. */
    @Test
    public void customRangeWeekAndYearForMembers() throws Exception {
        // Buys pricing 2 and has the test server mark the guest's first order paid, which makes
        // the user a member.
        String token = login();
        WxPayRequest order = new WxPayRequest();
        order.setPricing_id(2);
        ApiServices.getMineApi().wxPay(order).blockingGet();
        assertTrue(server.markOrderPaid((String) server.orders(token).get(0).get("out_trade_no")));
        LocalDate m = sundayMonth();
        fourBills(1, m);
        View page = openStatisticsTab();
        // The statistics page must see VIP state 1 before the period choices are usable.
        await(() -> CommonUtils.getVipState() == 1);

        // A range from the 4th leaves out the 3rd: 交通 50 + 餐饮 5.
        click(page, R.id.linCalendar);
        // The same popup instance is reused for every later period choice in this test.
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        periods.getContentView().findViewById(R.id.tvCustom).performClick();
        // The first pick is the start date and the second is the end date.
        pick(m.withDayOfMonth(4));
        pick(m.withDayOfMonth(m.lengthOfMonth()));
        // The range starts on the 4th, so the 3rd's 30 drops out: 50 + 5 = 55.
        await(() -> text(page, R.id.tvPayNum).equals("55"));
        // The custom label is start 至 end, both in ISO form.
        assertEquals(m.withDayOfMonth(4) + "至" + m.withDayOfMonth(m.lengthOfMonth()), text(page, R.id.tvCalendarDate));
        assertEquals("自定义", text(page, R.id.tvDateUnit));
        // A custom range shows no calendar grid.
        assertFalse(page.findViewById(R.id.rvCalendar).isShown());
        assertEquals("餐饮", cell(page, R.id.rvCategoryRecord, 1, R.id.tvCategoryName));
        // Only the 10th's 5 of 餐饮 falls in the range.
        assertEquals("5.00", cell(page, R.id.rvCategoryRecord, 1, R.id.tvCategoryNum));
        // An end before the start is refused with the server's message.
        click(page, R.id.linCalendar);
        periods.getContentView().findViewById(R.id.tvCustom).performClick();
        pick(m.withDayOfMonth(4));
        // The end, the 3rd, is before the start, the 4th.
        pick(m.withDayOfMonth(3));
        await(() -> ToastUtil.textView != null && ToastUtil.textView.getText().toString().equals("结束日期不能早于开始日期"));

        // Week of the 10th: Monday-first, no blanks, the 3rd is in the week before.
        click(page, R.id.linCalendar);
        periods.getContentView().findViewById(R.id.tvDateWeek).performClick();
        // The current week's reply comes first; a pick before it could be overwritten by it.
        await(() -> text(page, R.id.tvCalendarDate).matches("\\d\\d-\\d\\d至\\d\\d-\\d\\d"));
        click(page, R.id.tvCalendarDate);
        pick(m.withDayOfMonth(10));
        // The 1st is a Sunday, so the 2nd and the 9th are Mondays, and the week of the 10th runs
        // from the 9th to the 15th.
        LocalDate monday = m.withDayOfMonth(9);
        // substring(5) drops the year and dash, leaving MM-dd.
        await(() -> text(page, R.id.tvCalendarDate).startsWith(monday.toString().substring(5)));
        assertEquals(monday.toString().substring(5) + "至" + monday.plusDays(6).toString().substring(5), text(page, R.id.tvCalendarDate));
        // 7 headers + 7 days, with no blanks in the week view.
        assertEquals(14, count(page, R.id.rvCalendar));
        // Position 7 is the first day cell, Monday the 9th, and position 8 is the 10th with 55 of
        // spending.
        assertEquals("09", cell(page, R.id.rvCalendar, 7, R.id.tvDateNum));
        assertEquals("-55.00", cell(page, R.id.rvCalendar, 8, R.id.tvPayNum));
        assertEquals("55", text(page, R.id.tvPayNum));
        assertEquals("1000", text(page, R.id.tvIncomeNum));

        // Year: twelve month cells and the year's sums.
        click(page, R.id.linCalendar);
        periods.getContentView().findViewById(R.id.tvDateYear).performClick();
        // The year view has one cell per month.
        await(() -> count(page, R.id.rvCalendar) == 12);
        assertEquals(m.getYear() + "年", text(page, R.id.tvCalendarDate));
        assertEquals(m.getYear() + "年支出", text(page, R.id.tvPayDateUnit));
        assertEquals("85", text(page, R.id.tvPayNum));
        // The month cell sits at index month − 1 and is labelled with the month number without a
        // leading zero.
        assertEquals(String.valueOf(m.getMonthValue()), cell(page, R.id.rvCalendar, m.getMonthValue() - 1, R.id.tvDateNum));
        assertEquals("+1000.00", cell(page, R.id.rvCalendar, m.getMonthValue() - 1, R.id.tvIncomeNum));
    }

    /** Tapping a ranking row opens that category's bills of the month; sort by amount; edit and delete. */
    @Test
    public void categoryDetailListsSortsEditsAndDeletes() throws Exception {
        // The token is used later to read the server's bills directly.
        String token = login();
        LocalDate m = sundayMonth();
        fourBills(1, m);
        // A 餐饮 bill of 70 in the next month, which must not appear in this month's category
        // detail.
        bill(1, m.plusMonths(1).withDayOfMonth(1), 1, 1, "70");
        View page = openStatisticsTab();
        click(page, R.id.tvCalendarDate);
        pick(m);
        await(() -> text(page, R.id.tvPayNum).equals("85"));
        // Row 1 of the spending ranking is 餐饮.
        row(page, R.id.rvCategoryRecord, 1).performClick();
        Intent intent = nextStarted();
        assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Opens the detail screen with the intent the ranking click produced.
        Activity detail = open(CategoryDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        // Only the two 餐饮 bills of this month appear: 30 on the 3rd and 5 on the 10th.
        await(() -> count(root, R.id.rvCategoryDetail) == 2);
        // The default order puts the later date first, so the 10th's 5 comes before the 3rd's 30.
        assertEquals("5.00", cell(root, R.id.rvCategoryDetail, 0, R.id.tvCategoryNum));
        assertEquals(m.withDayOfMonth(10).toString(), cell(root, R.id.rvCategoryDetail, 0, R.id.tvCategoryTime));
        assertEquals("30.00", cell(root, R.id.rvCategoryDetail, 1, R.id.tvCategoryNum));
        assertFalse(root.findViewById(R.id.clNoData).isShown());

        click(root, R.id.tvSortingType);
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> true);
        // Row 1 of the sort popup is 按金额, which puts the larger amount, 30, first.
        row(sorts, R.id.rvBooksName, 1).performClick();
        await(() -> true);
        assertEquals("按金额", text(root, R.id.tvSortingType));
        assertEquals("30.00", cell(root, R.id.rvCategoryDetail, 0, R.id.tvCategoryNum));
        assertEquals("5.00", cell(root, R.id.rvCategoryDetail, 1, R.id.tvCategoryNum));
        click(root, R.id.tvSortingType);
        // Row 0 brings back date order, with the 5 first.
        row(sorts, R.id.rvBooksName, 0).performClick();
        await(() -> true);
        assertEquals("5.00", cell(root, R.id.rvCategoryDetail, 0, R.id.tvCategoryNum));
        click(root, R.id.tvSortingType);
        // Amount order is chosen again, so row 0 is the 30 bill for the edit and delete that
        // follow.
        row(sorts, R.id.rvBooksName, 1).performClick();
        await(() -> true);

        // Tapping a bill row opens a popup with modify and delete actions.
        row(root, R.id.rvCategoryDetail, 0).performClick();
        View actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        actions.findViewById(R.id.ivModify).performClick();
        Intent edit = nextStarted();
        assertEquals(RecordingActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("IS_EDIT", false));
        // The edit intent carries the tapped bill's amount in two-decimal form.
        assertEquals("30.00", edit.getStringExtra("EDIT_BILL_AMOUNT"));

        row(root, R.id.rvCategoryDetail, 0).performClick();
        // The same action popup is used again, this time to delete the 30 bill.
        actions.findViewById(R.id.ivDelete).performClick();
        await(() -> count(root, R.id.rvCategoryDetail) == 1);
        List<Map<String, Object>> left = server.bills(token);
        // Five bills were posted (four plus the 70), so four are left after one deletion, and none
        // of them is the 30.
        assertEquals(4, left.size());
        for (Map<String, Object> b : left) assertFalse("30.00".equals(b.get("amount")));
        // The tab reloads after the deletion.
        await(() -> text(page, R.id.tvPayNum).equals("55"));
    }

    /** The group bill list opens the multi-person statistics of its group book; a Sunday-first month gets six blanks. */
    @Test
    public void groupStatisticsPageShowsItsBook() {
        // No VIP is needed for the group book's statistics.
        login();
        CreateGroupRequest group = new CreateGroupRequest();
        group.setGroup_name("室友");
        // The first account book of the newly created group.
        CreateGroupResponse.CreateGroupDTO.GroupAccountBooksDTO book = ApiServices.getManyRecordApi().createGroup(group).blockingGet()
                .getData().getGroup_account_books().get(0);
        LocalDate m = sundayMonth();
        fourBills(book.getAccount_book_id(), m);
        // A 999 bill in book 1, which must stay out of the group book's figures.
        bill(1, m.withDayOfMonth(3), 4, 1, "999");

        Activity list = open(ManyPeopleRecordActivity.class, null);
        // Waits until the list screen has made the group book the current book, so its statistics
        // button targets that book.
        await(() -> DetailViewModel.Companion.getCurrentBookId() == book.getAccount_book_id());
        click(list.getWindow().getDecorView(), R.id.ivStatisticalBtn);
        Intent intent = nextStarted();
        assertEquals(StatisticalActivity.class.getName(), intent.getComponent().getClassName());

        Activity stats = open(StatisticalActivity.class, intent);
        View root = stats.getWindow().getDecorView();
        // Loaded means the book name is filled in and the grid has cells.
        await(() -> !text(root, R.id.tvBooks).isEmpty() && count(root, R.id.rvCalendar) > 0);
        click(root, R.id.tvCalendarDate);
        pick(m);
        // 85 rather than 1084 shows that book 1's 999 is not counted.
        await(() -> text(root, R.id.tvPayNum).equals("85"));
        assertEquals(m.format(MONTH), text(root, R.id.tvCalendarDate));
        assertEquals(book.getAccount_book_name(), text(root, R.id.tvBooks));
        assertEquals("1000", text(root, R.id.tvIncomeNum));
        // Same layout as the tab: Monday-first headers, six blanks, and the 1st at position 13.
        assertEquals("日", cell(root, R.id.rvCalendar, 6, R.id.tvSevenDay));
        assertEquals(View.INVISIBLE, row(root, R.id.rvCalendar, 12).findViewById(R.id.clDateContent).getVisibility());
        assertEquals("01", cell(root, R.id.rvCalendar, 13, R.id.tvDateNum));
        assertEquals("-30.00", cell(root, R.id.rvCalendar, 15, R.id.tvPayNum));
        assertEquals("交通", cell(root, R.id.rvCategoryRecord, 0, R.id.tvCategoryName));
        assertEquals("35.00", cell(root, R.id.rvCategoryRecord, 1, R.id.tvCategoryNum));

        // Switching to income leaves only 工资.
        click(root, R.id.tvIncomeRanking);
        await(() -> count(root, R.id.rvCategoryRecord) == 1);
        assertEquals("工资", cell(root, R.id.rvCategoryRecord, 0, R.id.tvCategoryName));
    }
}
