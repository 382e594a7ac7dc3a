/*
 * Holds a batch of bill entries to send together: a request that inherits DeviceInfo's members and
 * carries a list of BillDetailsDTO items, each a flat set of bill fields with getters and setters.
 * Callers build BillDetailsDTO instances, fill them through their setters, and then either add
 * them to the list returned by getBill_details or replace the whole list with setBill_details. The
 * list starts empty rather than null, so a new request has zero entries until some are added.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AddBillRequest extends DeviceInfo {
    /**
     * Starts as an empty mutable list, so getBill_details never returns null on a new instance;
     * the getter returns this same list, so adding to the returned list changes the request
     * directly.
     */
    private List<BillDetailsDTO> bill_details = new ArrayList();

    public final List<BillDetailsDTO> getBill_details() {
        return this.bill_details;
    }

    public final void setBill_details(List<BillDetailsDTO> billDetails) {
        // Throws if given null, which keeps the list non-null for later readers; the list passed
        // in is stored as is, so later changes the caller makes to it show up in this request.
        Intrinsics.checkNotNullParameter(billDetails, "<set-?>");
        this.bill_details = billDetails;
    }

    /**
     * One bill entry: the int fields default to 0 and every String field defaults to empty, so
     * fields left unset read back as 0 or empty rather than null.
     */
    public static final class BillDetailsDTO {
        private int account_book_id;
        private int category_id;
        private int icon;
        private int is_income;
        private int is_one;
        /**
         * amount is kept as a String rather than a number, so this class does no parsing, rounding
         * or range check on it.
         */
        private String amount = "";
        private String user_name = "";
        private String user_cover = "";
        private String create_date = "";
        private String remark = "";
        private String pay_account_id = "";
        private String name = "";

        public final int getAccount_book_id() {
            return this.account_book_id;
        }

        public final String getAmount() {
            return this.amount;
        }

        public final int getCategory_id() {
            return this.category_id;
        }

        public final String getCreate_date() {
            return this.create_date;
        }

        public final int getIcon() {
            return this.icon;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPay_account_id() {
            return this.pay_account_id;
        }

        public final String getRemark() {
            return this.remark;
        }

        public final String getUser_cover() {
            return this.user_cover;
        }

        public final String getUser_name() {
            return this.user_name;
        }

        /**
         * Returns the stored int unchanged; it is 0 until set_income is called, and nothing here
         * maps it to a boolean.
         */
        public final int is_income() {
            return this.is_income;
        }

        public final int is_one() {
            return this.is_one;
        }

        public final void setAccount_book_id(int accountBookId) {
            this.account_book_id = accountBookId;
        }

        public final void setAmount(String amount) {
            // Every String setter in this entry rejects null this way, so the empty defaults can
            // only be replaced by non-null values.
            Intrinsics.checkNotNullParameter(amount, "<set-?>");
            this.amount = amount;
        }

        public final void setCategory_id(int categoryId) {
            this.category_id = categoryId;
        }

        public final void setCreate_date(String createDate) {
            Intrinsics.checkNotNullParameter(createDate, "<set-?>");
            this.create_date = createDate;
        }

        public final void setIcon(int icon) {
            this.icon = icon;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setPay_account_id(String payAccountId) {
            Intrinsics.checkNotNullParameter(payAccountId, "<set-?>");
            this.pay_account_id = payAccountId;
        }

        public final void setRemark(String remark) {
            Intrinsics.checkNotNullParameter(remark, "<set-?>");
            this.remark = remark;
        }

        public final void setUser_cover(String userCover) {
            Intrinsics.checkNotNullParameter(userCover, "<set-?>");
            this.user_cover = userCover;
        }

        public final void setUser_name(String userName) {
            Intrinsics.checkNotNullParameter(userName, "<set-?>");
            this.user_name = userName;
        }

        public final void set_income(int isIncome) {
            this.is_income = isIncome;
        }

        public final void set_one(int isOne) {
            this.is_one = isOne;
        }
    }
}
