/*
 * Response model for creating a group. It is an ApiResponse whose data field carries one group's
 * id, name, invite URL, members and account books. Readers call getData() and then walk the nested
 * lists. getData() returns null until setData is called, so callers must check it. The two list
 * fields start as empty ArrayLists and their setters throw on null, so they stay non-null through
 * the setters. The string fields have no default and accept null.
 */
package com.tool.ellatix.many_record.api.bean;

import app.base.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CreateGroupResponse extends ApiResponse {
    /**
     * Null until setData runs, because no default object is created.
     */
    private CreateGroupDTO data;

    public static final class CreateGroupDTO {
        /**
         * Starts as an empty list, and setGroup_account_books throws on null, so the field stays
         * non-null through the setter.
         */
        private List<GroupAccountBooksDTO> group_account_books = new ArrayList();
        private int group_id;
        /**
         * Has no default, and setGroup_name has no null check, so unlike the list fields this can
         * be null.
         */
        private String group_name;
        private List<GroupUsersDTO> group_users = new ArrayList();
        private String invite_url;

        /**
         * One account book attached to the group; every field is a plain unchecked value, so the
         * strings may be null.
         */
        public static final class GroupAccountBooksDTO {
            private String account_book_cover;
            private int account_book_id;
            private String account_book_name;
            /**
             * Kept as a raw int; its accessors are is_one() and set_one() rather than get/set
             * names.
             */
            private int is_one;

            public final String getAccount_book_cover() {
                return this.account_book_cover;
            }

            public final int getAccount_book_id() {
                return this.account_book_id;
            }

            public final String getAccount_book_name() {
                return this.account_book_name;
            }

            public final int is_one() {
                return this.is_one;
            }

            public final void setAccount_book_cover(String account_book_cover) {
                this.account_book_cover = account_book_cover;
            }

            public final void setAccount_book_id(int account_book_id) {
                this.account_book_id = account_book_id;
            }

            public final void setAccount_book_name(String account_book_name) {
                this.account_book_name = account_book_name;
            }

            public final void set_one(int is_one) {
                this.is_one = is_one;
            }
        }

        /**
         * One member of the group, built like the account book DTO: plain fields and no null
         * checks on the strings.
         */
        public static final class GroupUsersDTO {
            private String cover;
            private int is_admin;
            private String nickname;
            private int user_id;

            public final String getCover() {
                return this.cover;
            }

            public final String getNickname() {
                return this.nickname;
            }

            public final int getUser_id() {
                return this.user_id;
            }

            /**
             * Returns the int as stored, without converting it to a boolean.
             */
            public final int is_admin() {
                return this.is_admin;
            }

            public final void setCover(String cover) {
                this.cover = cover;
            }

            public final void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public final void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public final void set_admin(int is_admin) {
                this.is_admin = is_admin;
            }
        }

        public final List<GroupAccountBooksDTO> getGroup_account_books() {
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

        public final void setGroup_account_books(List<GroupAccountBooksDTO> group_account_books) {
            // Throws on null, and the error message names the parameter as <set-?>.
            Intrinsics.checkParameterIsNotNull(group_account_books, "<set-?>");
            this.group_account_books = group_account_books;
        }

        public final void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public final void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public final void setGroup_users(List<GroupUsersDTO> group_users) {
            Intrinsics.checkParameterIsNotNull(group_users, "<set-?>");
            this.group_users = group_users;
        }

        public final void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }
    }

    public final CreateGroupDTO getData() {
        return this.data;
    }

    public final void setData(CreateGroupDTO createGroupDTO) {
        this.data = createGroupDTO;
    }
}
