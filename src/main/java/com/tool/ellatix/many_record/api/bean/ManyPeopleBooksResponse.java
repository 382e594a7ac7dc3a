/*
 * Response model for the list of groups. Its data holds the book cover choices and a list of
 * groups, and each group has its members and its account books. The cover and book entries reuse
 * nested types from BooksResponse, so a change to those types changes this shape too. Every String
 * and List field in the nested types starts non-null, as an empty string or an empty ArrayList,
 * and its setter throws on null; only data itself starts null. Groups and members also carry
 * boolean flags (isAdd, isSelect, isAdministrator) that nothing here derives from the other
 * fields.
 */
package com.tool.ellatix.many_record.api.bean;

import com.tool.ellatix.detail.api.bean.BooksResponse;

import app.base.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ManyPeopleBooksResponse extends ApiResponse {
    /**
     * Null until setData runs, so callers of getData() need a null check.
     */
    private ManyPeopleBooksDTO data;

    public static final class ManyPeopleBooksDTO {
        /**
         * The element type comes from BooksResponse, not from this file.
         */
        private List<BooksResponse.BooksDataDTO.AccountBookCoversDTO> account_book_covers = new ArrayList();
        /**
         * Despite its type name, each element is a group entry with an id, a name, an invite URL,
         * users and books.
         */
        private List<AccountBookListDTO> account_group_list = new ArrayList();

        public static final class AccountBookListDTO {
            /**
             * Both flags start false and change only through setAdd and setSelect; neither is
             * derived from group_id or from the lists.
             */
            private boolean isAdd;
            private boolean isSelect;
            private int group_id;
            private String group_name = "";
            private String invite_url = "";
            private List<GroupUsersDTO> group_users = new ArrayList();
            private List<BooksResponse.BooksDataDTO.AccountBookListDTO> group_account_books = new ArrayList();

            public static final class GroupUsersDTO {
                /**
                 * Separate from is_admin, and nothing here keeps the two in step: is_admin may be
                 * 1 while isAdministrator is still false.
                 */
                private boolean isAdministrator;
                private boolean isSelect;
                private int is_admin;
                /**
                 * A raw int with no range check.
                 */
                private int status;
                private int user_id;
                /**
                 * Both strings start empty rather than null, and their setters throw on null.
                 */
                private String cover = "";
                private String nickname = "";

                public final String getCover() {
                    return this.cover;
                }

                public final String getNickname() {
                    return this.nickname;
                }

                public final int getStatus() {
                    return this.status;
                }

                public final int getUser_id() {
                    return this.user_id;
                }

                public final boolean isAdministrator() {
                    return this.isAdministrator;
                }

                public final boolean isSelect() {
                    return this.isSelect;
                }

                /**
                 * Returns the raw int; isAdministrator() is a separate boolean.
                 */
                public final int is_admin() {
                    return this.is_admin;
                }

                public final void setAdministrator(boolean isAdministrator) {
                    this.isAdministrator = isAdministrator;
                }

                public final void setCover(String cover) {
                    Intrinsics.checkParameterIsNotNull(cover, "<set-?>");
                    this.cover = cover;
                }

                public final void setNickname(String nickname) {
                    Intrinsics.checkParameterIsNotNull(nickname, "<set-?>");
                    this.nickname = nickname;
                }

                public final void setSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                public final void setStatus(int status) {
                    this.status = status;
                }

                public final void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public final void set_admin(int is_admin) {
                    this.is_admin = is_admin;
                }
            }

            /**
             * The books use BooksResponse's AccountBookListDTO, not the same-named class in this
             * file.
             */
            public final List<BooksResponse.BooksDataDTO.AccountBookListDTO> getGroup_account_books() {
                return this.group_account_books;
            }

            public final int getGroup_id() {
                return this.group_id;
            }

            public final String getGroup_name() {
                return this.group_name;
            }

            public final List<GroupUsersDTO> getGroup_users() {
                return this.group_users;
            }

            public final String getInvite_url() {
                return this.invite_url;
            }

            public final boolean isAdd() {
                return this.isAdd;
            }

            public final boolean isSelect() {
                return this.isSelect;
            }

            public final void setAdd(boolean isAdd) {
                this.isAdd = isAdd;
            }

            public final void setGroup_account_books(List<BooksResponse.BooksDataDTO.AccountBookListDTO> group_account_books) {
                Intrinsics.checkParameterIsNotNull(group_account_books, "<set-?>");
                this.group_account_books = group_account_books;
            }

            public final void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public final void setGroup_name(String group_name) {
                Intrinsics.checkParameterIsNotNull(group_name, "<set-?>");
                this.group_name = group_name;
            }

            /**
             * Throws on null, but an empty list is accepted.
             */
            public final void setGroup_users(List<GroupUsersDTO> group_users) {
                Intrinsics.checkParameterIsNotNull(group_users, "<set-?>");
                this.group_users = group_users;
            }

            public final void setInvite_url(String invite_url) {
                Intrinsics.checkParameterIsNotNull(invite_url, "<set-?>");
                this.invite_url = invite_url;
            }

            public final void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }

        public final List<BooksResponse.BooksDataDTO.AccountBookCoversDTO> getAccount_book_covers() {
            return this.account_book_covers;
        }

        public final List<AccountBookListDTO> getAccount_group_list() {
            return this.account_group_list;
        }

        public final void setAccount_book_covers(List<BooksResponse.BooksDataDTO.AccountBookCoversDTO> account_book_covers) {
            Intrinsics.checkParameterIsNotNull(account_book_covers, "<set-?>");
            this.account_book_covers = account_book_covers;
        }

        /**
         * Stores the given list reference itself; the previous list object is neither cleared nor
         * merged.
         */
        public final void setAccount_group_list(List<AccountBookListDTO> account_group_list) {
            Intrinsics.checkParameterIsNotNull(account_group_list, "<set-?>");
            this.account_group_list = account_group_list;
        }
    }

    public final ManyPeopleBooksDTO getData() {
        return this.data;
    }

    public final void setData(ManyPeopleBooksDTO manyPeopleBooksDTO) {
        this.data = manyPeopleBooksDTO;
    }
}
