/*
 * Holds a list of account entries, each a DataDTO of account details read back through plain
 * getters and setters; the outer class adds only the data list to what it inherits from
 * ApiResponse. No method validates, converts or copies anything: each setter stores its argument
 * as given and each getter returns the stored value. Besides the account details, every entry
 * carries isSelect, title and isTitle, which nothing here ties to the other fields.
 */
package com.tool.ellatix.assets.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class AccountBalanceResponse extends ApiResponse {
    /**
     * Null until setData is called; setData keeps the caller's list object itself, so later
     * changes to that list show through getData.
     */
    private List<DataDTO> data;

    public final List<DataDTO> getData() {
        return this.data;
    }

    public final void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One account row. String fields start as the empty string and number and boolean fields start
     * at 0 and false, so an unset entry reads back as "", 0 or false rather than null, until a
     * setter is passed null.
     */
    static public final class DataDTO {
        private String account_num = "";
        /**
         * Amount and credit are kept as text, not numbers; no code here parses them, so whatever
         * format the caller supplies is stored unchanged.
         */
        private String amount = "";
        /**
         * billing_date and repayment_date are plain ints with no range check here.
         */
        private int billing_date;
        private String color = "";
        private String credit = "";
        private int icon;
        private int id;
        private int is_delete;
        private String name = "";
        private String org_icon = "";
        private String org_name = "";
        private String remark = "";
        private int repayment_date;
        private int user_id;
        private int weight;
        private String update_time = "";
        private boolean isSelect;
        private String title = "";
        private boolean isTitle;

        public final String getAccount_num() {
            return this.account_num;
        }

        public final String getAmount() {
            return this.amount;
        }

        public final int getBilling_date() {
            return this.billing_date;
        }

        public final String getColor() {
            return this.color;
        }

        public final String getCredit() {
            return this.credit;
        }

        public final int getIcon() {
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

        public final int getRepayment_date() {
            return this.repayment_date;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUpdate_time() {
            return this.update_time;
        }

        public final int getUser_id() {
            return this.user_id;
        }

        public final int getWeight() {
            return this.weight;
        }

        /**
         * Getter for is_delete named without a get prefix; its setter is set_delete below.
         */
        public final int is_delete() {
            return this.is_delete;
        }

        public final boolean isSelect() {
            return this.isSelect;
        }

        public final boolean isTitle() {
            return this.isTitle;
        }

        public final void setAccount_num(String account_num) {
            this.account_num = account_num;
        }

        public final void setAmount(String amount) {
            this.amount = amount;
        }

        public final void setBilling_date(int billing_date) {
            this.billing_date = billing_date;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setCredit(String credit) {
            this.credit = credit;
        }

        public final void setIcon(int icon) {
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

        public final void setRepayment_date(int repayment_date) {
            this.repayment_date = repayment_date;
        }

        public final void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        /**
         * Overload of setTitle: a boolean argument writes isTitle and a String argument writes
         * title, chosen by the argument's compile-time type, so setTitle(true) leaves title
         * unchanged.
         */
        public final void setTitle(boolean isTitle) {
            this.isTitle = isTitle;
        }

        public final void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public final void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public final void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * Setter for is_delete, paired with is_delete() above; any int is accepted.
         */
        public final void set_delete(int is_delete) {
            this.is_delete = is_delete;
        }
    }
}
