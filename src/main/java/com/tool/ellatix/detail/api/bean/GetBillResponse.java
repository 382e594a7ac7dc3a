/*
 * Holds the result of a bill query as plain data with no logic. The response wraps one
 * GetBillDataDTO, which carries two summary strings and a list of BillListDTO entries, one per
 * bill item. Callers reach items through getData().getBill_list(), so both levels need a check,
 * since data has no default and stays null until setData is called. Inside the nested types most
 * strings start as empty strings and numbers as zero, so an item whose setters were never called
 * reads as empty rather than null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class GetBillResponse extends ApiResponse {
    /**
     * No initializer, so getData returns null for a response whose data was never set.
     */
    private GetBillDataDTO data;

    public final GetBillDataDTO getData() {
        return data;
    }

    public final void setData(GetBillDataDTO getBillDataDTO) {
        this.data = getBillDataDTO;
    }

    public static final class GetBillDataDTO {


        /**
         * Totals are kept as strings, not numbers, and nothing here parses them. Any arithmetic is
         * left to the caller, and an unset total reads as an empty string.
         */
        private String sum_out = "";

        private String sum_in = "";

        /**
         * Starts as an empty, mutable list, so iterating a fresh DTO works; setBill_list replaces
         * the reference and can store null.
         */
        private List<BillListDTO> bill_list = new ArrayList<>();

        /**
         * Returns the stored list itself, so changes made through it alter this DTO.
         */
        public final List<BillListDTO> getBill_list() {
            return this.bill_list;
        }

        public final String getSum_in() {
            return this.sum_in;
        }

        public final String getSum_out() {
            return this.sum_out;
        }

        public final void setBill_list(List<BillListDTO> bill_list) {
            this.bill_list = bill_list;
        }

        public final void setSum_in(String sum_in) {
            this.sum_in = sum_in;
        }

        public final void setSum_out(String sum_out) {
            this.sum_out = sum_out;
        }


        /**
         * @ description: 账单项
         */
        public static final class BillListDTO {
            /**
             * isDateEnd and isFirstDate are plain flags defaulting to false. Nothing in this class
             * derives them from the other fields, so whoever builds the list must set them.
             */
            private boolean isDateEnd;
            private boolean isFirstDate;
            /**
             * dayIncome and daySpending start empty and are not computed here from amount or
             * is_income; they hold whatever was set.
             */
            private String dayIncome = "";
            private String daySpending = "";
            private String account_book_cover = "";
            private int account_book_id;
            private String account_book_name = "";
            /**
             * amount is the only string that defaults to "0" instead of an empty string, so code
             * that parses it gets zero for an unset item rather than an empty string.
             */
            private String amount = "0";
            private int category_id;
            private String cover = "";
            private String create_date = "";
            private String name = "";
            private String pay_account_id = "";
            private String pay_account_name = "";
            private String bill_id = "";
            private String remark = "";
            private String user_name = "";
            private String user_cover = "";
            /**
             * icon, is_income and is_one are ints defaulting to 0; this class gives them no
             * meaning and does no range check.
             */
            private int icon;
            private int is_income;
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

            public final String getAmount() {
                return this.amount;
            }

            public final String getBill_id() {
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

            public final String getDayIncome() {
                return this.dayIncome;
            }

            public final String getDaySpending() {
                return this.daySpending;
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

            public final String getPay_account_name() {
                return this.pay_account_name;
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
             * The boolean fields use isX() readers with setX writers, so isDateEnd pairs with
             * setDateEnd and isFirstDate with setFirstDate.
             */
            public final boolean isDateEnd() {
                return this.isDateEnd;
            }

            public final boolean isFirstDate() {
                return this.isFirstDate;
            }

            /**
             * The int fields is_income and is_one are read through is_income() and is_one() and
             * written through set_income and set_one, not through get/set names built from the
             * full field name.
             */
            public final int is_income() {
                return this.is_income;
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

            public final void setAmount(String amount) {
                this.amount = amount;
            }

            public final void setBill_id(String bill_id) {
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

            public final void setDateEnd(boolean isDateEnd) {
                this.isDateEnd = isDateEnd;
            }

            public final void setDayIncome(String dayIncome) {
                this.dayIncome = dayIncome;
            }

            public final void setDaySpending(String daySpending) {
                this.daySpending = daySpending;
            }

            public final void setFirstDate(boolean isFirstDate) {
                this.isFirstDate = isFirstDate;
            }

            public final void setIcon(int icon) {
                this.icon = icon;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setPay_account_id(String pay_account_id) {
                this.pay_account_id = pay_account_id;
            }

            public final void setPay_account_name(String pay_account_name) {
                this.pay_account_name = pay_account_name;
            }

            public final void setRemark(String remark) {
                this.remark = remark;
            }

            public final void setUser_cover(String user_cover) {
                this.user_cover = user_cover;
            }

            public final void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public final void set_income(int is_income) {
                this.is_income = is_income;
            }

            public final void set_one(int is_one) {
                this.is_one = is_one;
            }
        }
    }

}
