/*
 * Carries one bill's fields for an edit, on top of DeviceInfo's members. It has the same fields as
 * AddBillRequest.BillDetailsDTO plus bill_id, held as one flat object rather than a list of
 * entries. Ints default to 0 and strings to empty, and every String setter throws on null, so no
 * string field can become null through a setter.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class EditBillRequest extends DeviceInfo {
    private int account_book_id;
    /**
     * Defaults to 0, unlike the bill_id in DeleteBillRequest, which starts at -1, so a request
     * whose id was never set carries 0 here.
     */
    private int bill_id;
    private int category_id;
    private int icon;
    private int is_income;
    private int is_one;
    /**
     * Kept as a String, as in AddBillRequest, so this class does no numeric check or rounding on
     * it.
     */
    private String amount = "";
    private String name = "";
    private String user_name = "";
    private String user_cover = "";
    private String create_date = "";
    private String remark = "";
    private String pay_account_id = "";

    public final int getAccount_book_id() {
        return this.account_book_id;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final int getBill_id() {
        return this.bill_id;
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
     * Returns the stored int unchanged; only set_income writes it, and nothing here limits its
     * range.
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
        // Throws if given null; the same check guards every String setter that follows.
        Intrinsics.checkNotNullParameter(amount, "<set-?>");
        this.amount = amount;
    }

    public final void setBill_id(int billId) {
        this.bill_id = billId;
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
