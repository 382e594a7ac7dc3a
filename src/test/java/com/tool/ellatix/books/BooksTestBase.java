/*
 * Supplies the harness shared by the book and group tests. Before each test it replaces the
 * process-wide tab pages and seeds prefs; after it, it destroys every activity the test launched
 * and wipes all prefs. Screens must be started through launch, or through next and startMain,
 * which call it, or teardown will not close them. Login helpers switch the signed-in guest by
 * resetting the token and device id. The list helpers read adapter items rather than laid-out
 * rows, except item, which lays out the window to get a real row view.
 */
package com.tool.ellatix.books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.AppTestBase;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse.BooksDataDTO.AccountBookListDTO;
import com.tool.ellatix.detail.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.assets.budget.AssetsBudgetFragment;
import app.base.BaseAdapter;
import app.detail.ui.DetailFragment;
import app.login.LoginHelper;
import app.mine.fragment.MineFragment;
import app.statistics.ui.StatisticalFragment;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;

/** Each test is a fresh app start: new tab pages, no prefs; the screens it opened are closed after it. */
abstract class BooksTestBase extends AppTestBase {
    /**
     * Controllers of the activities launched by this test, in launch order, used by closeScreens.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        // The main screen's tab pages are one object per process and set themselves up once.
        MineFragment.instance = new MineFragment();
        // The other tab pages are reset through their public instance field. StatisticalFragment's
        // field is private, so reflection sets it.
        AssetsBudgetFragment.instance = new AssetsBudgetFragment();
        Field statistics = StatisticalFragment.class.getDeclaredField("instance");
        statistics.setAccessible(true);
        statistics.set(null, new StatisticalFragment());
        freshPage(DetailFragment.Companion.getInstance());
        PrefsUtil.Companion.putValue("USER_PROTOCOL_IS_AGREE", true);
        // The VIP offer of the main screen was seen today.
        PrefsUtil.Companion.putValue("APP_BILL_UP_TIME", System.currentTimeMillis());
        // The shared toast view is emptied, so toast() only reports messages shown during this
        // test; an empty string means none.
        ToastUtil.textView.setText("");
    }

    @After
    public void closeScreens() {
        // Reversing the list destroys later screens before the screens that started them.
        Collections.reverse(open);
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        // commit() writes the cleared prefs at once, so the next test starts with no token or
        // flags.
        PrefsUtil.Companion.getPrefs().edit().clear().commit();
    }

    /** Logs in as the guest of this device id, as the app does at its start; returns the token. */
    static String login(String guestId) {
        // With the token emptied, loginIfNeeded logs in again for the given id. Calling it with an
        // id used before returns to that guest's account, which GroupsTest relies on when it
        // switches users.
        PrefsUtil.Companion.putValue("USER_TOKEN", "");
        PrefsUtil.Companion.putValue("USER_TOKEN_UUID", guestId);
        LoginHelper.instance.loginIfNeeded(false);
        // The login finishes later, so the token is polled until it is set.
        waitUntil(() -> !PrefsUtil.getString("USER_TOKEN").isEmpty());
        return PrefsUtil.getString("USER_TOKEN");
    }

    static String newGuest() {
        return login(UUID.randomUUID().toString());
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so teardown includes it even if setup fails.
        open.add(c);
        return c.setup().get();
    }

    MainActivity startMain() {
        MainActivity main = launch(MainActivity.class, null);
        // The main screen counts as ready once its book strip has at least one item.
        waitUntil(() -> count(main, R.id.rvBooks) > 0);
        return main;
    }

    /** Opens the activity the given one started last, with the intent it was started with. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call moves
        // on to the next start. The assertion fails when the screen started something other than
        // the expected type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    static int count(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Returns 0 while the list is not on screen or has no adapter, so callers can wait on
        // lists that appear later.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The items a list shows; none while it is not on screen. */
    static List<?> items(Activity a, int listId) {
        // Every list read here is expected to use BaseAdapter; its items are the bound data, not
        // the views.
        return count(a, listId) == 0 ? List.of() : ((BaseAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getItems();
    }

    static View item(Activity a, int listId, int position) {
        waitUntil(() -> count(a, listId) > position);
        RecyclerView list = a.findViewById(listId);
        list.scrollToPosition(position);
        View root = a.getWindow().getDecorView();
        // Measuring and laying out the window at a fixed 1080×1920 makes the list bind the row it
        // scrolled to, so that row's view holder can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Names of the real books (not the add tile) a book list shows. */
    static List<String> names(Activity a, int listId) {
        List<String> names = new ArrayList<>();
        for (Object o : items(a, listId)) {
            // isAdd marks the add tile that sits among the books.
            if (!((AccountBookListDTO) o).isAdd()) names.add(((AccountBookListDTO) o).getAccount_book_name());
        }
        return names;
    }

    static void tap(View v) {
        v.performClick();
        // The click is followed by a pass through waitUntil with a condition that already holds.
        waitUntil(() -> true);
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tapInPopup(int id) {
        // Targets the most recently shown popup window of the application.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    static String toast() {
        return ToastUtil.textView.getText().toString();
    }
}
