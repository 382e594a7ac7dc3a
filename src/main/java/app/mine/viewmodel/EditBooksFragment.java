/*
 * Edits or deletes one account book, which is a group book when isManyPeople is set and a personal
 * book otherwise. The book id, list JSON and mode setters must run before loadBookData, which
 * reads them. It registers for EventBus, parses the JSON and stores the matching entry in
 * groupBook or personalBook, filling the name field and cover image. Cover choices arrive as
 * CoverHolder events. saveBookName and the delete dialog send requests through BookEditApi, and
 * onSuccess posts an AccountBookHolder or IndexHolder event and leaves the screen.
 */
package app.mine.viewmodel;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.databinding.BookEditBaseBinding;
import app.widget.ConfirmDialog;
import app.model.holder.AccountBookHolder;
import app.model.holder.CoverHolder;
import app.model.holder.IndexHolder;
import app.ellatix.net.presenter.BookEditApi;
import app.util2.CommonUtils;
import app.util2.ToastUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse;
import com.tool.ellatix.detail.api.bean.BooksResponse.BooksDataDTO.AccountBookListDTO;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑账本
 **/
public final class EditBooksFragment extends BaseViewModel<BookEditBaseBinding> {

    private final BookEditApi presenter = new BookEditApi(this);

    private NavController navController;

    private ConfirmDialog confirmPopup;

    /**
     * Boxed id of the book to edit. While it is null no book is picked, so save and delete send
     * nothing.
     */
    private Integer bookId;
    /**
     * List JSON parsed as ManyPeopleBooksResponse in group mode and as BooksResponse otherwise,
     * and passed unchanged to the cover screen.
     */
    private String booksJson;
    /**
     * Entry of the parsed personal list. Edits change this parsed copy, and the AccountBookHolder
     * posted on save lets BooksFragment copy them into its own list.
     */
    private AccountBookListDTO personalBook;
    private BooksResponse.BooksDataDTO.AccountBookListDTO groupBook;
    private boolean isManyPeople;

    /**
     * Names other than modifyBooks and deleteBooks are ignored. A personal save posts the edited
     * book, while a group save posts a newly built AccountBookListDTO. A delete logs an analytics
     * event for its mode and posts the deleted id as an IndexHolder for BooksFragment to remove.
     * In both cases the screen is popped if a NavController is set.
     */
    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        switch (json.getResponseName()) {
            case "modifyBooks":
                ToastUtil.INSTANCE.showShortToast("修改成功");
                if (isManyPeople) {
                    EventBus.getDefault().post(new AccountBookHolder(new AccountBookListDTO()));
                } else if (personalBook != null) {
                    EventBus.getDefault().post(new AccountBookHolder(personalBook));
                }

                if (null != navController) {
                    navController.popBackStack();
                }
                break;
            case "deleteBooks":
                ToastUtil.INSTANCE.showShortToast("删除成功");
                if (isManyPeople) {
                    MobclickAgent.onEvent(getContext(), "Um_Event_GroupZBDelete");
                    EventBus.getDefault().post(new IndexHolder(groupBook.getAccount_book_id()));
                } else {
                    MobclickAgent.onEvent(getContext(), "Um_Event_GerenZBDelete");
                    EventBus.getDefault().post(new IndexHolder(personalBook.getAccount_book_id()));
                }

                if (null != navController) {
                    navController.popBackStack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.unregisterEventBus(EditBooksFragment.this);
    }


    /**
     * Zero-argument Kotlin function given to ConfirmDialog as its callback. Its invoke runs the
     * delete and returns Unit, as Function0 requires.
     */
    private final class DeleteConfirmTask extends Lambda<Unit> implements Function0<Unit> {

        DeleteConfirmTask() {
            super(0);
        }

        @Override
        public Unit invoke() {
            invokeDelete();
            return Unit.INSTANCE;
        }

        /**
         * Deletes whichever book the current mode picked. If loadBookData found no match, no
         * request is sent.
         */
        private void invokeDelete() {
            if (isManyPeople()) {
                if (groupBook != null) {
                    presenter.deleteBook(groupBook.getAccount_book_id());
                }
            } else {
                if (personalBook != null) {
                    presenter.deleteBook(personalBook.getAccount_book_id());
                }
            }
        }
    }

    /**
     * 显示删除弹框
     */
    public void showDeleteDialog() {
        // The dialog is built once and reused on later calls. Each time it is anchored below the
        // cover image.
        if (confirmPopup == null) {
            confirmPopup = new ConfirmDialog(getContext(), "删除账本", "是否删除该账本？", true, new DeleteConfirmTask());
            if (confirmPopup != null) {
                confirmPopup.setConfirmText("我知道了");
            }
        }
        if (confirmPopup != null) {
            confirmPopup.showAsDropDown(mDataBinding.bookCoverImage);
        }
    }

    /**
     * Shows the chosen cover as given, but stores the other variant on the picked book so the next
     * save sends it. The replace is case-sensitive and swaps every occurrence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCoverEvent(CoverHolder selectCoverEvent) {
        String cover = selectCoverEvent.getCover();
        Glide.with(MyApp.getInstance()).load(cover).into(mDataBinding.bookCoverImage);
        // 保存时把封面地址中的 l_account_book 换成 s_account_book
        String[] coverUrlVar = {"l_account_book", "s_account_book"};
        String coverUrl = StringsKt.replace(cover, coverUrlVar[0], coverUrlVar[1], false);
        if (isManyPeople) {
            if (groupBook != null) {
                groupBook.setAccount_book_cover(coverUrl);
            }
        } else {
            if (personalBook != null) {
                personalBook.setAccount_book_cover(coverUrl);
            }
        }
    }

    /**
     * Passes the same list JSON and mode on to the cover screen. A choice posted as a CoverHolder
     * reaches onSelectCoverEvent.
     */
    public void navigateToSelectCover() {
        Bundle args = new Bundle();
        args.putString("BOOKS_RESPONSE", booksJson);
        args.putBoolean("IS_MANY_PEOPLE", isManyPeople);
        if (null != navController) {
            navController.navigate(R.id.action_editBooksFragment_to_selectCoverFragment, args);
        }
    }

    /**
     * Registers first so cover events reach this instance. In group mode it walks every group's
     * books. The break leaves only the inner loop, so later groups are still scanned and a later
     * match replaces groupBook. The personal loop has no break, so the last entry with the id
     * wins. For display it swaps s_account_book for l_account_book, the reverse of what
     * onSelectCoverEvent stores.
     */
    public void loadBookData() {
        CommonUtils.registerEventBus(this);
        if (isManyPeople) {
            ManyPeopleBooksResponse.ManyPeopleBooksDTO data = new Gson().fromJson(booksJson, ManyPeopleBooksResponse.class).getData();
            if (data != null) {
                List<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO> bookList = data.getAccount_group_list();
                for (ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO book : bookList) {

                    for (AccountBookListDTO pBook : book.getGroup_account_books()) {

                        String coverUrl;
                        if (bookId != null && pBook.getAccount_book_id() == bookId) {
                            groupBook = pBook;
                            mDataBinding.etBookName.setText(pBook.getAccount_book_name());
                            coverUrl = StringsKt.replace(pBook.getAccount_book_cover(), "s_account_book", "l_account_book", false);
                            Glide.with(MyApp.getInstance()).load(coverUrl).into(mDataBinding.bookCoverImage);
                            break;
                        }
                    }
                }
            }

        } else {
            BooksResponse.BooksDataDTO data = new Gson().fromJson(booksJson, BooksResponse.class).getData();
            if (data != null) {
                List<AccountBookListDTO> bookList = data.getAccount_book_list();
                for (AccountBookListDTO book : bookList) {
                    String coverUrl;
                    if (bookId != null && book.getAccount_book_id() == bookId) {
                        personalBook = book;
                        mDataBinding.etBookName.setText(book.getAccount_book_name());
                        coverUrl = StringsKt.replace(book.getAccount_book_cover(), "s_account_book", "l_account_book", false);
                        Glide.with(MyApp.getInstance()).load(coverUrl).into(mDataBinding.bookCoverImage);
                    }
                }
            }
        }
    }

    public boolean isManyPeople() {
        return isManyPeople;
    }

    /**
     * Only a zero-length name is rejected with the hint toast, so a name of spaces passes. The
     * name is written onto the picked book first so the event posted on success carries it. The
     * last argument is 2 for a group book and 1 for a personal one.
     */
    public void saveBookName() {
        String bookName = mDataBinding.etBookName.getText().toString();
        int i = bookName.length() == 0 ? 1 : 0;
        if (i != 0) {
            ToastUtil.INSTANCE.showShortToast(getContext().getString(R.string.detail_book_name_hint));
            return;
        }
        if (isManyPeople) {
            if (groupBook != null) {
                groupBook.setAccount_book_name(bookName);
                presenter.modifyBook(groupBook.getAccount_book_id(), bookName, groupBook.getAccount_book_cover(), 2);
            }
        } else {
            if (personalBook != null) {
                personalBook.setAccount_book_name(bookName);
                presenter.modifyBook(personalBook.getAccount_book_id(), bookName, personalBook.getAccount_book_cover(), 1);
            }
        }

    }

    public void setNavController(NavController controller) {
        navController = controller;
    }

    /**
     * Read by loadBookData when it matches entries.
     */
    public void setBookId(Integer id) {
        bookId = id;
    }

    public void setBooksJson(String json) {
        booksJson = json;
    }

    public void setManyPeople(boolean isManyPeople) {
        this.isManyPeople = isManyPeople;
    }

}
