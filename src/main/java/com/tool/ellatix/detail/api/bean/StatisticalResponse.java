/*
 * Models the payload of a statistics reply as nested mutable holders. The ApiResponse subclass
 * holds one StatisticalDTO, which holds two string totals and three lists: one of CategoryListDTO
 * entries and two of DateListDTO entries. Because the date and month lists share DateListDTO, both
 * carry the same fields, and a caller can tell them apart only by which getter returned them.
 * Nothing here computes, sorts or validates, and accessors pass values through unchanged. String
 * fields default to empty strings, while the lists and the data field default to null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class StatisticalResponse extends ApiResponse {
    /**
     * Null until setData runs, so getData can return null.
     */
    private StatisticalDTO data;


    public final StatisticalDTO getData() {
        return data;
    }

    public final void setData(StatisticalDTO data) {
        this.data = data;
    }

    public static final class StatisticalDTO {
        /**
         * The three lists have no initial value and are stored by reference. A list given to a
         * setter is the same object the getter later returns, so changes made through either side
         * are visible to both.
         */
        private List<CategoryListDTO> category_list;
        private List<DateListDTO> date_list;
        /**
         * Uses DateListDTO, the same element type as date_list, so create_month and create_date
         * both exist on every element whichever list holds it.
         */
        private List<DateListDTO> month_list;
        /**
         * The totals are kept as strings, not numbers, so any arithmetic needs an explicit parse
         * by the caller. An unset total reads as an empty string, which does not parse as a
         * number.
         */
        private String sum_out = "";
        private String sum_in = "";

        public final List<CategoryListDTO> getCategory_list() {
            return category_list;
        }

        public final List<DateListDTO> getDate_list() {
            return date_list;
        }

        public final List<DateListDTO> getMonth_list() {
            return month_list;
        }

        public final String getSum_in() {
            return sum_in;
        }

        public final String getSum_out() {
            return sum_out;
        }

        public final void setCategory_list(List<CategoryListDTO> category_list) {
            this.category_list = category_list;
        }

        public final void setDate_list(List<DateListDTO> date_list) {
            this.date_list = date_list;
        }

        public final void setMonth_list(List<DateListDTO> month_list) {
            this.month_list = month_list;
        }

        public final void setSum_in(String sum_in) {
            this.sum_in = sum_in;
        }

        public final void setSum_out(String sum_out) {
            this.sum_out = sum_out;
        }

        /**
         * Per-category entry. is_income is an int, read through is_income() and written through
         * set_income(), and nothing here restricts its values.
         */
        public static final class CategoryListDTO {
            private int category_id;
            private int is_income;
            /**
             * icon is held as an int, unlike the string cover beside it, and the class keeps no
             * link between the two.
             */
            private int icon;
            private String sum_amount = "";
            private String create_date = "";
            private String cover = "";
            private String name = "";
            private String user_name = "";
            private String remark = "";

            public final int getCategory_id() {
                return category_id;
            }

            public final String getCover() {
                return cover;
            }

            public final String getCreate_date() {
                return create_date;
            }

            public final int getIcon() {
                return icon;
            }

            public final String getName() {
                return name;
            }

            public final String getRemark() {
                return remark;
            }

            public final String getSum_amount() {
                return sum_amount;
            }

            public final String getUser_name() {
                return user_name;
            }

            public final int is_income() {
                return is_income;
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

            public final void setIcon(int icon) {
                this.icon = icon;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setRemark(String remark) {
                this.remark = remark;
            }

            public final void setSum_amount(String sum_amount) {
                this.sum_amount = sum_amount;
            }

            public final void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public final void set_income(int is_income) {
                this.is_income = is_income;
            }
        }

        /**
         * Element type for both date_list and month_list. It repeats CategoryListDTO's category,
         * amount and naming fields and adds per-entry totals plus two flags.
         */
        public static final class DateListDTO {
            private int category_id;
            private int icon;
            /**
             * isEmpty and isSelect default to false. Their setters are setEmpty and setSelect, so
             * the is prefix appears only on the getters.
             */
            private boolean isEmpty;
            private boolean isSelect;
            /**
             * create_date and create_month are separate strings. Nothing here derives one from the
             * other, so each must be set on its own.
             */
            private String create_date = "";
            private String create_month = "";
            /**
             * sum_out and sum_in share their names with StatisticalDTO's totals but belong to each
             * entry; like those totals, they are strings that default to empty.
             */
            private String sum_out = "";
            private String sum_in = "";
            private String sevenDay = "";
            private String sum_amount = "";
            private String cover = "";
            private String name = "";
            private String user_name = "";
            private String remark = "";

            public final int getCategory_id() {
                return category_id;
            }

            public final String getCover() {
                return cover;
            }

            public final String getCreate_date() {
                return create_date;
            }

            public final String getCreate_month() {
                return create_month;
            }

            public final int getIcon() {
                return icon;
            }

            public final String getName() {
                return name;
            }

            public final String getRemark() {
                return remark;
            }

            public final String getSevenDay() {
                return sevenDay;
            }

            public final String getSum_amount() {
                return sum_amount;
            }

            public final String getSum_in() {
                return sum_in;
            }

            public final String getSum_out() {
                return sum_out;
            }

            public final String getUser_name() {
                return user_name;
            }

            public final boolean isEmpty() {
                return isEmpty;
            }

            public final boolean isSelect() {
                return isSelect;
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

            public final void setCreate_month(String create_month) {
                this.create_month = create_month;
            }

            public final void setEmpty(boolean isEmpty) {
                this.isEmpty = isEmpty;
            }

            public final void setIcon(int icon) {
                this.icon = icon;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setRemark(String remark) {
                this.remark = remark;
            }

            public final void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public final void setSevenDay(String sevenDay) {
                this.sevenDay = sevenDay;
            }

            public final void setSum_amount(String sum_amount) {
                this.sum_amount = sum_amount;
            }

            public final void setSum_in(String sum_in) {
                this.sum_in = sum_in;
            }

            public final void setSum_out(String sum_out) {
                this.sum_out = sum_out;
            }

            public final void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
