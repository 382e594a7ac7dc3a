/*
 * Shared base for the bill screen tests. It signs in a fresh guest, seeds bills through the real
 * API client and launches activities with Robolectric, keeping their controllers. It also reads
 * and taps RecyclerView rows as strings of their visible texts. Each test must sign in before
 * seeding or launching, since seeding and launching use the stored token and book. After each test
 * every opened screen is destroyed and the preferences are cleared.
 */
package com.tool.ellatix.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.AppTestBase;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.AddBillRequest;
import com.tool.ellatix.detail.api.bean.AddBillResponse;
import com.tool.ellatix.detail.ui.MainActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.detail.ui.DetailFragment;
import app.login.LoginHelper;
import app.network.api.ApiServices;
import app.util2.PrefsUtil;

/** Starts the app on the main screen as a new guest and drives its lists. */
abstract class BillsTestBase extends AppTestBase {
    /**
     * Controllers of every launched activity, newest first, so that closeScreens destroys them in
     * reverse launch order; static, and emptied after each test.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();
    /**
     * Token of the guest signed in by signInNewGuest; tests use it to read the bills the server
     * holds.
     */
    protected String token;

    /** The 明细 page is one shared fragment; a new process would build it anew, the tests share one. */
    @Before
    public void freshDetailPage() throws Exception {
        freshPage(DetailFragment.Companion.getInstance());
    }

    /** A new guest signed in the way the start screen does it; first-run dialogs and today's VIP offer already seen. */
    protected void signInNewGuest() {
        PrefsUtil.Companion.putValue("USER_PROTOCOL_IS_AGREE", true);
        PrefsUtil.Companion.putValue("FIRST_RECORD_TUTORIAL", false);
        PrefsUtil.Companion.putValue("APP_BILL_UP_TIME", System.currentTimeMillis());
        // Book 1 is selected, matching the book id that the seeding tests pass.
        PrefsUtil.Companion.putValue("BOOK_ID", 1);
        // Empty tokens make the login create a new guest; the wait then ends once a token has been
        // stored.
        PrefsUtil.Companion.putValue("USER_TOKEN", "");
        PrefsUtil.Companion.putValue("USER_TOKEN_UUID", "");
        LoginHelper.instance.loginIfNeeded(false);
        waitUntil(() -> !PrefsUtil.Companion.getString("USER_TOKEN").isEmpty());
        token = PrefsUtil.Companion.getString("USER_TOKEN");
    }

    /** Stores a bill the way the recording screen sends it. */
    static AddBillResponse seed(LocalDate date, String amount, int isIncome, int categoryId, String remark, int bookId) {
        AddBillRequest request = new AddBillRequest();
        AddBillRequest.BillDetailsDTO bill = new AddBillRequest.BillDetailsDTO();
        bill.setAmount(amount);
        bill.set_income(isIncome);
        bill.setCategory_id(categoryId);
        bill.setCreate_date(date.toString());
        bill.setRemark(remark);
        bill.setAccount_book_id(bookId);
        bill.set_one(1);
        bill.setPay_account_id("");
        request.getBill_details().add(bill);
        // Blocks until the server answers, so the bill exists before any screen is launched.
        AddBillResponse response = ApiServices.getDetailApi().addBill(request).blockingGet();
        // Any code other than 10000 fails the test at the seeding step.
        assertEquals(10000, response.getCode());
        return response;
    }

    protected static MainActivity launchMain() {
        MainActivity main = launch(MainActivity.class, null);
        // Returns only once the book list has items, which the book tile taps need.
        waitUntil(() -> adapterCount(main.findViewById(R.id.rvBooks)) > 0);
        return main;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready on
        // return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        open.add(0, c);
        return c.get();
    }

    /** Opens the screen the app just asked to start from the given activity. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Reads the intent the activity last asked to start; null fails with "nothing started".
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return launch(type, intent);
    }

    @After
    public void closeScreens() {
        // Screens already finished by the app are skipped; the rest are paused, stopped and
        // destroyed.
        for (ActivityController<?> c : open) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        open.clear();
        // Runs work posted during teardown before the preferences are cleared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The app keeps its preferences object for the whole run: the next test starts as a new install.
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
    }

    static int adapterCount(RecyclerView rv) {
        // A list whose adapter is not yet set counts as 0 items.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays a view out on a tall screen so that every row of its lists is bound. */
    static void layout(View v) {
        // Exact width, and up to 20000 pixels of height, so a RecyclerView binds every row instead
        // of only those fitting a phone screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The visible texts of each row, joined with "|". */
    static List<String> rows(RecyclerView rv) {
        // Each bound child becomes one string, in child order, which matches the order on screen.
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(rv.getChildAt(i), sb);
            out.add(sb.toString());
        }
        return out;
    }

    private static void texts(View v, StringBuilder sb) {
        // Hidden subtrees and empty TextViews add nothing; texts are taken depth first, so a row
        // with "餐饮", "午饭" and "-30" gives "餐饮|午饭|-30".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Taps the first row showing the text. */
    static void tapRow(RecyclerView rv, String text) {
        List<String> rows = rows(rv);
        for (int i = 0; i < rows.size(); i++) {
            // Bars around both sides match whole fields only: "餐饮" matches "餐饮|午饭|-30", but "饭"
            // does not match "午饭".
            if (("|" + rows.get(i) + "|").contains("|" + text + "|")) {
                rv.getChildAt(i).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // The error lists every row when no row shows the text.
        throw new AssertionError(text + " not in " + rows);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) {
        // Idling the main looper after the click runs the work the click posted before the test
        // reads the screen.
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
