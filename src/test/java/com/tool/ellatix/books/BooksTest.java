/*
 * Checks personal book management and the empty-name guards through the real screens and the mine
 * API. One test adds a book with a chosen cover, renames it with another cover, and deletes it.
 * After each step it compares the management list, the main screen's book strip and what the
 * server stores. The other test shows that an empty book name or group name brings a toast and
 * keeps the screen as it is. stored() turns each server book into its name plus its cover's file
 * name, so covers can be compared without the full address.
 */
package com.tool.ellatix.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse.BooksDataDTO.AccountBookListDTO;
import com.tool.ellatix.detail.ui.AddBookActivity;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.ui.BooksManagementActivity;
import com.tool.jizhang.many_record.ui.CreateGroupActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.network.api.ApiServices;

@RunWith(RobolectricTestRunner.class)
public class BooksTest extends BooksTestBase {

    static List<String> stored() {
        List<String> books = new ArrayList<>();
        for (AccountBookListDTO b : ApiServices.getMineApi().getBooks().blockingGet().getData().getAccount_book_list()) {
            books.add(b.getAccount_book_name() + " " + b.getAccount_book_cover().replaceAll(".*/", ""));
        }
        return books;
    }

    /** The user sees the cover preview, then taps a cover tile where it shows. */
    private static void pickCover(Activity a, int position) {
        // The preview must have a drawable and the cover grid must have laid out at least position
        // + 1 tiles. Otherwise getChildAt(position) has no tile to touch.
        waitUntil(() -> ((ImageView) a.findViewById(R.id.ivBookCover)).getDrawable() != null
                && ((RecyclerView) a.findViewById(R.id.rvBookCover)).getChildCount() > position);
        touch(((RecyclerView) a.findViewById(R.id.rvBookCover)).getChildAt(position));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addRenameCoverAndDeletePersonalBook() {
        newGuest();
        MainActivity main = startMain();
        click(main, R.id.clIndividualBooks);
        BooksManagementActivity books = next(main, BooksManagementActivity.class);
        click(books, R.id.tvTitleEndGray);
        AddBookActivity add = next(books, AddBookActivity.class);
        type(add, R.id.etBookName, "旅行");
        // Tile 1 stores s_account_book_2.png. The default book keeps s_account_book_1.png.
        pickCover(add, 1);
        click(add, R.id.tvTitleEndGray);
        waitUntil(add::isFinishing);
        // The management list shows only the added personal book, while the main strip also shows
        // the total book (总账本).
        assertEquals(List.of("旅行"), names(books, R.id.rvBooks));
        assertEquals(List.of("总账本", "旅行"), names(main, R.id.rvBooks));
        assertEquals(List.of("总账本 s_account_book_1.png", "旅行 s_account_book_2.png"), stored());

        // Tapping a book opens its edit form on the same screen, where etBookName holds its
        // current name.
        tap(item(books, R.id.rvBooks, 0));
        assertEquals("旅行", text(books, R.id.etBookName));
        type(books, R.id.etBookName, "海边");
        click(books, R.id.tvCover);
        pickCover(books, 2);
        click(books, R.id.tvTitleEndGray);
        touch(books.findViewById(R.id.tvSave));
        // The save button disappears when the edit form closes, and that is the signal that the
        // save finished.
        waitUntil(() -> books.findViewById(R.id.tvSave) == null);
        assertEquals("修改成功", toast());
        assertEquals(List.of("海边"), names(books, R.id.rvBooks));
        assertEquals(List.of("总账本", "海边"), names(main, R.id.rvBooks));
        assertEquals(List.of("总账本 s_account_book_1.png", "海边 s_account_book_3.png"), stored());

        tap(item(books, R.id.rvBooks, 0));
        // In the edit form, the title button starts a delete that still needs the popup's confirm
        // button.
        click(books, R.id.tvTitleEndGray);
        tapInPopup(R.id.tvDialogSure);
        waitUntil(() -> books.findViewById(R.id.tvSave) == null);
        assertEquals("删除成功", toast());
        assertEquals(List.of(), names(books, R.id.rvBooks));
        assertEquals(List.of("总账本"), names(main, R.id.rvBooks));
        assertEquals(List.of("总账本 s_account_book_1.png"), stored());
    }

    @Test
    public void emptyBookAndGroupNamesAreRefused() {
        newGuest();
        // The management screen is launched directly, without the main screen, from a plain
        // intent.
        BooksManagementActivity books = launch(BooksManagementActivity.class, new Intent(RuntimeEnvironment.getApplication(), BooksManagementActivity.class));
        click(books, R.id.tvTitleEndGray);
        AddBookActivity add = next(books, AddBookActivity.class);
        click(add, R.id.tvTitleEndGray);
        assertEquals("请输入账本名称", toast());
        assertFalse(add.isFinishing());
        type(add, R.id.etBookName, "旅行");
        click(add, R.id.tvTitleEndGray);
        waitUntil(add::isFinishing);

        tap(item(books, R.id.rvBooks, 0));
        // The name is cleared and saved. The refusal leaves the field empty and the server
        // unchanged.
        type(books, R.id.etBookName, "");
        click(books, R.id.tvSave);
        assertEquals("请输入账本名称", toast());
        assertEquals("", text(books, R.id.etBookName));
        // A book saved without a cover pick gets s_account_book_1.png, the same cover as the
        // default book.
        assertEquals(List.of("总账本 s_account_book_1.png", "旅行 s_account_book_1.png"), stored());

        CreateGroupActivity create = launch(CreateGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class));
        click(create, R.id.tvGroupCreate);
        assertEquals("请输入群组名称", toast());
        assertFalse(create.isFinishing());
        // The refused create leaves the guest with no groups on the server.
        assertEquals(0, GroupsTest.groups().size());
    }
}
