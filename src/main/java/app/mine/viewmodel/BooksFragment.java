/*
 * Loads the user's account books through BookListApi, shows them in a RecyclerView, and keeps that
 * list in step with add, delete and modify events delivered on the EventBus main thread. initView
 * must run first: it builds the adapter that onSuccess and the event handlers write to, starts the
 * load and registers for events, which onDestroy undoes. After every change the whole response is
 * serialized again, and navigateToEditBook hands that JSON snapshot to the edit screen with the
 * tapped book id.
 */
package app.mine.viewmodel;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ApiResponse;
import app.base.BaseAdapter;
import app.base.BaseViewModel;
import app.databinding.BooksBaseBinding;
import app.adapter.BookListAdapter;
import app.model.holder.AccountBookHolder;
import app.model.holder.IndexHolder;
import app.ellatix.net.presenter.BookListApi;
import app.model.BookModel;
import app.util2.CommonUtils;

import com.google.gson.Gson;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse;
import com.tool.ellatix.detail.api.bean.BooksResponse.BooksDataDTO.AccountBookListDTO;
import com.tool.ellatix.detail.ui.AddBookActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账本列表
 **/
public final class BooksFragment extends BaseViewModel<BooksBaseBinding> {

    private final BookListApi presenter = new BookListApi(this);

    private BookListAdapter booksAdapter;
    private NavController navController;
    /**
     * JSON copy of booksResponse, rewritten after the load and after each event.
     */
    private String booksResponseJson = "";
    private BooksResponse booksResponse = new BooksResponse();

    /**
     * Keeps the cast response as the list every event handler later edits in place. If data is
     * null, the adapter and snapshot are left alone. The scan keeps the last index whose id is 1,
     * so with ids [1, 5, 1] only index 2 is removed and [1, 5] is shown.
     */
    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        booksResponse = ((BooksResponse) json);

        if (booksResponse.getData() != null) {
            // 找出 id 为 1 的账本并从列表中移除
            int removeIndex = -1;
            for (int i = 0; i < booksResponse.getData().getAccount_book_list().size(); i++) {
                if (booksResponse.getData().getAccount_book_list().get(i).getAccount_book_id() == 1) {
                    removeIndex = i;
                }
            }

            // Without a book 1 the list is shown whole.
            if (removeIndex >= 0) {
                booksResponse.getData().getAccount_book_list().remove(removeIndex);
            }
            booksAdapter.setItems(booksResponse.getData().getAccount_book_list());


            booksResponseJson = new Gson().toJson(booksResponse, BooksResponse.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.unregisterEventBus(BooksFragment.this);
    }

    /**
     * Reads getData, so it needs a completed load. It appends the posted book to the held list and
     * asks the adapter to redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookEvent(BookModel addBookEvent) {

        booksResponse.getData().getAccount_book_list().add(addBookEvent.getBook());

        booksAdapter.notifyDataSetChanged();
        // The edit screen finds the new book in this snapshot.
        booksResponseJson = new Gson().toJson(booksResponse, BooksResponse.class);
    }

    /**
     * Removes the book whose id equals the posted index. As in onSuccess, the last match wins, and
     * the adapter then gets the list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteBooksEvent(IndexHolder deleteBooksEvent) {

        int removeIndex = -1;
        AccountBookListDTO temp;
        for (int i = 0; i < booksResponse.getData().getAccount_book_list().size(); i++) {
            temp = booksResponse.getData().getAccount_book_list().get(i);

            if (deleteBooksEvent.getIndex() == temp.getAccount_book_id()) {

                removeIndex = i;
            }
        }

        // An id not in this list (e.g. a group book) removes nothing.
        if (removeIndex >= 0) {
            booksResponse.getData().getAccount_book_list().remove(removeIndex);
        }
        booksAdapter.setItems(booksResponse.getData().getAccount_book_list());
        booksResponseJson = new Gson().toJson(booksResponse, BooksResponse.class);
    }


    /**
     * Copies name, id and cover from the posted book onto every entry with that id. A later edit
     * then opens with the new values from the refreshed snapshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyBooksEvent(AccountBookHolder modifyBooksEvent) {
        AccountBookListDTO book = modifyBooksEvent.getAccountBook();

        for (AccountBookListDTO oldBook : booksResponse.getData().getAccount_book_list()) {
            if (oldBook.getAccount_book_id() == book.getAccount_book_id()) {
                oldBook.setAccount_book_name(book.getAccount_book_name());
                oldBook.setAccount_book_id(book.getAccount_book_id());
                oldBook.setAccount_book_cover(book.getAccount_book_cover());
            }
        }

        booksAdapter.setItems(booksResponse.getData().getAccount_book_list());

        booksResponseJson = new Gson().toJson(booksResponse, BooksResponse.class);
    }

    public void navigateToAddBook() {
        Intent addIntent = new Intent(getContext(), AddBookActivity.class);
        getContext().startActivity(addIntent);
    }

    /**
     * The tapped id goes under BOOK_ID next to the snapshot. Without a NavController the tap does
     * nothing.
     */
    public void navigateToEditBook(int id) {
        Bundle args = new Bundle();
        args.putString("BOOKS_RESPONSE", booksResponseJson);
        args.putInt("BOOK_ID", id);
        if (null != navController) {
            navController.navigate(R.id.action_booksFragment_to_editBooksFragment, args);
        }
    }

    /**
     * 初始化view
     */
    public void initView() {

        // Tapping a row opens the edit screen for that row's book id.
        booksAdapter = new BookListAdapter(getContext());
        booksAdapter.setListener(new BaseAdapter.OnItemClickListener<AccountBookListDTO>() {
            @Override
            public void onItemClick(AccountBookListDTO item, int position) {
                navigateToEditBook(item.getAccount_book_id());
            }
        });
        mDataBinding.rvBooks.setAdapter(booksAdapter);
        mDataBinding.rvBooks.setLayoutManager(new LinearLayoutManager(getContext()));

        // Loads only after the adapter exists, because onSuccess writes into it.
        presenter.loadBooks();

        CommonUtils.registerEventBus(this);
    }

    public void setNavController(NavController controller) {
        navController = controller;
    }
}
