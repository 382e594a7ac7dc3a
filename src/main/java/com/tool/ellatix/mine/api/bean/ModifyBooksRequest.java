/*
 * Request body for changing an account book: an int account_book_id, a name string, a cover string
 * and an int is_one, on top of the DeviceInfo fields.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public final class ModifyBooksRequest extends DeviceInfo {
    private int account_book_id;

    private String account_book_name;

    private String account_book_cover;

    /**
     * is_one is read through is_one() and written through set_one(int). It and the id read 0, and
     * both strings read null, until set.
     */
    private int is_one;

    public final int getAccount_book_id() {
        return this.account_book_id;
    }

    public final String getAccount_book_name() {
        return this.account_book_name;
    }

    public final String getAccount_book_cover() {
        return this.account_book_cover;
    }

    public final int is_one() {
        return this.is_one;
    }

    public final void set_one(int i) {
        this.is_one = i;
    }

    public final void setAccount_book_cover(String str) {
        this.account_book_cover = str;
    }

    public final void setAccount_book_id(int i) {
        this.account_book_id = i;
    }

    public final void setAccount_book_name(String str) {
        this.account_book_name = str;
    }

}
