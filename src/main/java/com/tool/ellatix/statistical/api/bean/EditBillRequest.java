/*
 * Carries the fields of a bill edit on top of the device data inherited from DeviceInfo. Callers
 * fill it through setters and read it through getters, and neither side validates, converts or
 * derives any value.
 */
package com.tool.ellatix.statistical.api.bean;

import app.base.DeviceInfo;

public final class EditBillRequest extends DeviceInfo {
    private String amount;
    /**
     * category_id, bill_id and is_income start at -1, so any of them that is never set reads back
     * as -1 rather than 0.
     */
    private int category_id = -1;
    private String cover;
    private String create_date;
    private String remark;
    private int bill_id = -1;
    private int is_income = -1;

    public final String getAmount() {
        return this.amount;
    }

    public final int getBill_id() {
        return this.bill_id;
    }

    public final int getCategory_id() {
        return this.category_id;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getCreate_date() {
        return this.create_date;
    }

    public final String getRemark() {
        return this.remark;
    }

    /**
     * Unlike the other accessors, the is_income pair is named is_income and set_income instead of
     * following the getX and setX pattern.
     */
    public final int is_income() {
        return this.is_income;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }

    public final void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void set_income(int is_income) {
        this.is_income = is_income;
    }
}
