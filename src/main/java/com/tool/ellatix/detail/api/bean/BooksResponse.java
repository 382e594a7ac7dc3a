/*
 * Carries account books and their cover choices in an ApiResponse. Unlike most responses here,
 * data starts as a new BooksDataDTO and setData rejects null, so getData never returns null.
 * Inside it, account_book_list and account_book_covers also start empty and refuse null, so
 * callers can iterate them without null checks. AccountBookListDTO holds one book's id, names and
 * two cover strings, and AccountBookCoversDTO holds a pair of strings. Both carry isSelect, and
 * the book entry also carries isAdd; these booleans start false and change only through their
 * setters.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BooksResponse extends ApiResponse {
    /**
     * Created eagerly, so getData().getAccount_book_list() and getData().getAccount_book_covers()
     * are non-null on a new instance.
     */
    private BooksDataDTO data = new BooksDataDTO();

    public final BooksDataDTO getData() {
        return this.data;
    }

    public final void setData(BooksDataDTO booksDataDTO) {
        Intrinsics.checkNotNullParameter(booksDataDTO, "<set-?>");
        this.data = booksDataDTO;
    }

    public static final class BooksDataDTO {
        private List<AccountBookListDTO> account_book_list = new ArrayList();
        /**
         * Declared as ArrayList rather than List, so its getter and setter use the concrete type,
         * and a caller holding some other List must copy it into an ArrayList before calling the
         * setter.
         */
        private ArrayList<AccountBookCoversDTO> account_book_covers = new ArrayList<>();

        public final ArrayList<AccountBookCoversDTO> getAccount_book_covers() {
            return this.account_book_covers;
        }

        public final List<AccountBookListDTO> getAccount_book_list() {
            return this.account_book_list;
        }

        public final void setAccount_book_covers(ArrayList<AccountBookCoversDTO> accountBookCovers) {
            Intrinsics.checkNotNullParameter(accountBookCovers, "<set-?>");
            this.account_book_covers = accountBookCovers;
        }

        public final void setAccount_book_list(List<AccountBookListDTO> accountBookList) {
            Intrinsics.checkNotNullParameter(accountBookList, "<set-?>");
            this.account_book_list = accountBookList;
        }

        /**
         * Strings s and l default to empty and reject null in their setters; isSelect starts
         * false.
         */
        public static final class AccountBookCoversDTO {
            private boolean isSelect;
            private String s = "";
            private String l = "";

            public final String getL() {
                return this.l;
            }

            public final String getS() {
                return this.s;
            }

            public final boolean isSelect() {
                return this.isSelect;
            }

            public final void setL(String l) {
                Intrinsics.checkNotNullParameter(l, "<set-?>");
                this.l = l;
            }

            public final void setSelect(boolean select) {
                this.isSelect = select;
            }

            public final void setS(String s) {
                Intrinsics.checkNotNullParameter(s, "<set-?>");
                this.s = s;
            }
        }

        /**
         * One account book entry. is_one defaults to 1 here, while the is_one fields in
         * AddBillRequest, AddBookRequest and EditBillRequest default to 0, so an entry that was
         * never filled reads 1.
         */
        public static final class AccountBookListDTO {
            /**
             * isAdd and isSelect start false and are changed only by setAdd and setSelect.
             */
            private boolean isAdd;
            private boolean isSelect;
            private int account_book_id;
            private int is_one = 1;
            private String account_book_name = "";
            private String group_name = "";
            private String account_book_cover = "";
            /**
             * account_book_cover and account_book_cover_big are independent strings, so setting
             * one leaves the other unchanged.
             */
            private String account_book_cover_big = "";

            public final String getAccount_book_cover() {
                return this.account_book_cover;
            }

            public final String getAccount_book_cover_big() {
                return this.account_book_cover_big;
            }

            public final int getAccount_book_id() {
                return this.account_book_id;
            }

            public final String getAccount_book_name() {
                return this.account_book_name;
            }

            public final String getGroup_name() {
                return this.group_name;
            }

            public final boolean isAdd() {
                return this.isAdd;
            }

            public final boolean isSelect() {
                return this.isSelect;
            }

            public final int is_one() {
                return this.is_one;
            }

            public final void setAccount_book_cover(String accountBookCover) {
                Intrinsics.checkNotNullParameter(accountBookCover, "<set-?>");
                this.account_book_cover = accountBookCover;
            }

            public final void setAccount_book_cover_big(String accountBookCoverBig) {
                Intrinsics.checkNotNullParameter(accountBookCoverBig, "<set-?>");
                this.account_book_cover_big = accountBookCoverBig;
            }

            public final void setAccount_book_id(int accountBookId) {
                this.account_book_id = accountBookId;
            }

            public final void setAccount_book_name(String accountBookName) {
                Intrinsics.checkNotNullParameter(accountBookName, "<set-?>");
                this.account_book_name = accountBookName;
            }

            public final void setAdd(boolean add) {
                this.isAdd = add;
            }

            public final void setGroup_name(String groupName) {
                Intrinsics.checkNotNullParameter(groupName, "<set-?>");
                this.group_name = groupName;
            }

            public final void setSelect(boolean select) {
                this.isSelect = select;
            }

            public final void set_one(int isOne) {
                this.is_one = isOne;
            }
        }
    }
}
