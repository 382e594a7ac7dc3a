/*
 * Wraps a single VoiceBillData in an ApiResponse. The data class only stores bill fields through
 * plain accessors, with strings starting empty, ints at 0, and data itself null until set.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

public final class VoiceBillResponse extends ApiResponse {
    private VoiceBillData data;

    public final VoiceBillData getData() {
        return data;
    }

    public final void setData(VoiceBillData data) {
        this.data = data;
    }

    public static final class VoiceBillData {
        /**
         * is_income is an int exposed through is_income() and set_income() rather than a
         * get-prefixed name, and nothing limits its values.
         */
        private int is_income;
        /**
         * bill_id and category_id read as 0 when never set, so within this class a zero cannot be
         * told apart from an unset value.
         */
        private int bill_id;
        private int category_id;
        /**
         * The amount is a string, so a caller that needs a number must parse it. The default empty
         * string does not parse.
         */
        private String amount = "";
        private String name = "";
        private String remark = "";
        private String cover = "";
        private String create_date = "";

        public final String getAmount() {
            return amount;
        }

        public final int getBill_id() {
            return bill_id;
        }

        public final int getCategory_id() {
            return category_id;
        }

        public final String getCover() {
            return cover;
        }

        public final String getCreate_date() {
            return create_date;
        }

        public final String getName() {
            return name;
        }

        public final String getRemark() {
            return remark;
        }

        public final int is_income() {
            return is_income;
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

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRemark(String remark) {
            this.remark = remark;
        }

        public final void set_income(int is_income) {
            this.is_income = is_income;
        }
    }
}
