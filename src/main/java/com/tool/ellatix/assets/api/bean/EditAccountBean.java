/*
 * Carries the values for changing an existing account: an int id plus the same eleven text fields
 * as AddAccountBean, all set through one constructor and exposed through getters and setters.
 * Nothing is checked or converted, and the text fields, including amount, credit and both dates,
 * are stored exactly as passed.
 */
package com.tool.ellatix.assets.api.bean;

public final class EditAccountBean {
    private String account_num;
    private String amount;
    private String billing_date;
    private String color;
    private String credit;
    private String icon;
    /**
     * The only non-String field; it cannot be null, and any int, including 0 or a negative value,
     * is accepted.
     */
    private int id;
    /**
     * String fields have no default; a null given to the constructor or a setter is stored and
     * returned as null.
     */
    private String name;
    private String org_icon;
    private String org_name;
    private String remark;
    private String repayment_date;

    /**
     * Takes id first, then the same order as AddAccountBean's constructor: name, account_num,
     * icon, color, amount, credit, billing_date, repayment_date, org_icon, org_name, remark. The
     * eleven String parameters can be swapped without a compile error, which would store each
     * value in the wrong field.
     */
    public EditAccountBean(int id, String name, String account_num, String icon, String color, String amount, String credit, String billing_date, String repayment_date, String org_icon, String org_name, String remark) {
        this.id = id;
        this.name = name;
        this.account_num = account_num;
        this.icon = icon;
        this.color = color;
        this.amount = amount;
        this.credit = credit;
        this.billing_date = billing_date;
        this.repayment_date = repayment_date;
        this.org_icon = org_icon;
        this.org_name = org_name;
        this.remark = remark;
    }

    public final String getAccount_num() {
        return this.account_num;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getBilling_date() {
        return this.billing_date;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getCredit() {
        return this.credit;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrg_icon() {
        return this.org_icon;
    }

    public final String getOrg_name() {
        return this.org_name;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getRepayment_date() {
        return this.repayment_date;
    }

    public final void setAccount_num(String account_num) {
        this.account_num = account_num;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setBilling_date(String billing_date) {
        this.billing_date = billing_date;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setCredit(String credit) {
        this.credit = credit;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrg_icon(String org_icon) {
        this.org_icon = org_icon;
    }

    public final void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setRepayment_date(String repayment_date) {
        this.repayment_date = repayment_date;
    }
}
