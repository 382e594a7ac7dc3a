/*
 * Request body naming one account book by its int account_book_id, on top of the DeviceInfo
 * fields; the id is 0 if never set.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public final class DeleteBooksRequest extends DeviceInfo {
    private int account_book_id;

    public final int getAccount_book_id() {
        return this.account_book_id;
    }

    public final void setAccount_book_id(int i) {
        this.account_book_id = i;
    }
}
