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
import com.tool.ellatix.detail.ui.AddBookActivity;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.ui.BooksManagementActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.BaseAdapter;
import app.login.LoginHelper;
import app.network.api.ApiServices;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;

@RunWith(RobolectricTestRunner.class)
public class BooksTest extends AppTestBase {

    /** Logs in as a new guest (as the start page does) and opens the main screen. */
    static MainActivity startMain() {
        PrefsUtil.Companion.putValue("USER_TOKEN", "");
        LoginHelper.instance.loginIfNeeded(false);
        waitUntil(() -> !PrefsUtil.getString("USER_TOKEN").isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> count(main, R.id.rvBooks) > 0);
        return main;
    }

    /** Builds the activity the given one started last, with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int count(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static View item(Activity a, int listId, int position) {
        waitUntil(() -> count(a, listId) > position);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Names of the real books (not the add tile) a book list shows. */
    static List<String> names(Activity a, int listId) {
        List<String> names = new ArrayList<>();
        RecyclerView list = a.findViewById(listId);
        for (Object o : ((BaseAdapter<?, ?>) list.getAdapter()).getItems()) {
            if (!((AccountBookListDTO) o).isAdd()) names.add(((AccountBookListDTO) o).getAccount_book_name());
        }
        return names;
    }

    static List<String> stored() {
        List<String> books = new ArrayList<>();
        for (AccountBookListDTO b : ApiServices.getMineApi().getBooks().blockingGet().getData().getAccount_book_list()) {
            books.add(b.getAccount_book_name() + " " + b.getAccount_book_cover().replaceAll(".*/", ""));
        }
        return books;
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void confirmPopup() {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDialogSure));
    }

    static String toast() {
        return ToastUtil.textView.getText().toString();
    }

    @Test
    public void addRenameCoverAndDeletePersonalBook() {
        MainActivity main = startMain();
        click(main, R.id.clIndividualBooks);
        BooksManagementActivity books = next(main, BooksManagementActivity.class);
        click(books, R.id.tvTitleEndGray);
        AddBookActivity add = next(books, AddBookActivity.class);
        type(add, R.id.etBookName, "旅行");
        tap(item(add, R.id.rvBookCover, 1));
        click(add, R.id.tvTitleEndGray);
        waitUntil(add::isFinishing);
        assertEquals(List.of("旅行"), names(books, R.id.rvBooks));
        assertEquals(List.of("总账本", "旅行"), names(main, R.id.rvBooks));
        assertEquals(List.of("总账本 s_account_book_1.png", "旅行 s_account_book_2.png"), stored());

        tap(item(books, R.id.rvBooks, 0));
        type(books, R.id.etBookName, "海边");
        click(books, R.id.tvCover);
        tap(item(books, R.id.rvBookCover, 2));
        click(books, R.id.tvTitleEndGray);
        click(books, R.id.tvSave);
        waitUntil(() -> books.findViewById(R.id.tvSave) == null);
        assertEquals("修改成功", toast());
        assertEquals(List.of("海边"), names(books, R.id.rvBooks));
        assertEquals(List.of("总账本", "海边"), names(main, R.id.rvBooks));
        assertEquals(List.of("总账本 s_account_book_1.png", "海边 s_account_book_3.png"), stored());

        tap(item(books, R.id.rvBooks, 0));
        click(books, R.id.tvTitleEndGray);
        confirmPopup();
        waitUntil(() -> books.findViewById(R.id.tvSave) == null);
        assertEquals(List.of(), names(books, R.id.rvBooks));
        assertEquals(List.of("总账本"), names(main, R.id.rvBooks));
        assertEquals(List.of("总账本 s_account_book_1.png"), stored());
    }
}
