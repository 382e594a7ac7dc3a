/*
 * Holds one account record in data, alongside whatever ApiResponse provides, with plain getters
 * and setters and no checks. Its field types differ from the other account beans: amount, credit
 * and user_id are ints, id is a String, and both dates are Strings, so values moving between these
 * beans need conversion by the caller.
 */
package com.tool.ellatix.assets.api.bean;

import app.base.ApiResponse;

public final class AddAccountResponse extends ApiResponse {
    /**
     * Null until setData is called; there is no list here, only one record.
     */
    private DataDTO data;

    public final DataDTO getData() {
        return this.data;
    }

    public final void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * String fields start as "" and int fields as 0, so an unfilled record reads back as empty
     * text and zeros rather than null.
     */
    static public final class DataDTO {
        private String account_num = "";
        /**
         * Whole-number amount: a value such as 12.50 cannot be held here, unlike the String amount
         * in AddAccountBean.
         */
        private int amount;
        private String icon = "";
        private String update_time = "";
        private String name = "";
        private String remark = "";
        /**
         * Unlike the other account beans, this record has no org_name field.
         */
        private String org_icon = "";
        private String repayment_date = "";
        private String color = "";
        private int credit;
        private String billing_date = "";
        /**
         * id is text here but an int in EditAccountBean and AccountBalanceResponse.DataDTO, so
         * moving it into those beans needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric or empty text, including the "" default.
         */
        private String id = "";
        private int user_id;

        public final String getAccount_num() {
            return this.account_num;
        }

        public final int getAmount() {
            return this.amount;
        }

        public final String getBilling_date() {
            return this.billing_date;
        }

        public final String getColor() {
            return this.color;
        }

        public final int getCredit() {
            return this.credit;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getOrg_icon() {
            return this.org_icon;
        }

        public final String getRemark() {
            return this.remark;
        }

        public final String getRepayment_date() {
            return this.repayment_date;
        }

        public final String getUpdate_time() {
            return this.update_time;
        }

        public final int getUser_id() {
            return this.user_id;
        }

        public final void setAccount_num(String account_num) {
            this.account_num = account_num;
        }

        public final void setAmount(int amount) {
            this.amount = amount;
        }

        public final void setBilling_date(String billing_date) {
            this.billing_date = billing_date;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setCredit(int credit) {
            this.credit = credit;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOrg_icon(String org_icon) {
            this.org_icon = org_icon;
        }

        public final void setRemark(String remark) {
            this.remark = remark;
        }

        public final void setRepayment_date(String repayment_date) {
            this.repayment_date = repayment_date;
        }

        public final void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public final void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
