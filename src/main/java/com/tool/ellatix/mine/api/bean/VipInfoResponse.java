/*
 * Models a VIP offer response: an ApiResponse whose DataDTO holds a list of plans (ListDTO) and a
 * list of description rows (DesDTO). Plan entries carry prices as strings and durations as
 * separate month, year and day counts. They also carry an isSelect flag whose accessors follow the
 * boolean isX/setX pattern. All nested types are plain holders with no logic, so any selection or
 * price handling happens in the code that reads them.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

import java.util.List;

public  final  class VipInfoResponse extends ApiResponse {

    /**
     * Null until setData is called.
     */
    private DataDTO data;

    public final static class DataDTO {

        /**
         * Both lists start null rather than empty, so callers need a null check before iterating.
         */
        private List<ListDTO> list;
        private List<DesDTO> des;

        /**
         * One plan entry; string fields default to "" and int fields to 0, so an unset price reads
         * as an empty string, not as zero.
         */
        public final static class ListDTO {

            private int id;
            private String title = "";
            private String sub_title = "";
            private String describe = "";
            /**
             * price and original_price are strings, so any comparison or arithmetic on them needs
             * parsing by the caller first.
             */
            private String price = "";
            /**
             * Duration is split across month, year and day; nothing here combines them or checks
             * how many of them are set.
             */
            private int month;
            private int year;
            private int day;
            /**
             * Held as an int rather than a boolean; this class gives no meaning to particular
             * values.
             */
            private int auto_renew;
            private String original_price = "";
            private String ua = "";
            private String product_id = "";
            private int limit;
            private String top_left = "";
            private String top_right = "";
            /**
             * Its getter is isSelect and its setter setSelect, so under JavaBeans naming the
             * property is select rather than isSelect.
             */
            private boolean isSelect;

            public final int getId() {
                return id;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final String getTitle() {
                return title;
            }

            public final void setTitle(String title) {
                this.title = title;
            }

            public final String getSub_title() {
                return sub_title;
            }

            public final void setSub_title(String subTitle) {
                this.sub_title = subTitle;
            }

            public final String getDescribe() {
                return describe;
            }

            public final void setDescribe(String describe) {
                this.describe = describe;
            }

            public final String getPrice() {
                return price;
            }

            public final void setPrice(String price) {
                this.price = price;
            }

            public final String getOriginal_price() {
                return original_price;
            }

            public final void setOriginal_price(String originalPrice) {
                this.original_price = originalPrice;
            }

            public final String getUa() {
                return ua;
            }

            public final void setUa(String ua) {
                this.ua = ua;
            }

            public final String getProduct_id() {
                return product_id;
            }

            public final void setProduct_id(String productId) {
                this.product_id = productId;
            }

            public final int getLimit() {
                return limit;
            }

            public final void setLimit(int limit) {
                this.limit = limit;
            }

            public final String getTop_left() {
                return top_left;
            }

            /**
             * The value is stored in top_left as given whatever the parameter is called;
             * setTop_right does the same for top_right.
             */
            public final void setTop_left(String remark) {
                this.top_left = remark;
            }

            public final String getTop_right() {
                return top_right;
            }

            public final void setTop_right(String remark) {
                this.top_right = remark;
            }

            public final boolean isSelect() {
                return isSelect;
            }

            public final void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public final int getMonth() {
                return month;
            }

            public final void setMonth(int month) {
                this.month = month;
            }

            public final int getYear() {
                return year;
            }

            public final void setYear(int year) {
                this.year = year;
            }

            public final int getDay() {
                return day;
            }

            public final void setDay(int day) {
                this.day = day;
            }

            public final int getAuto_renew() {
                return auto_renew;
            }

            public final void setAuto_renew(int auto_renew) {
                this.auto_renew = auto_renew;
            }
        }

        /**
         * One description row of icon, title and des strings, each defaulting to "".
         */
        public final static class DesDTO {

            private String icon = "";
            private String title = "";
            private String des = "";

            public final String getIcon() {
                return icon;
            }

            public final void setIcon(String icon) {
                this.icon = icon;
            }

            public final String getTitle() {
                return title;
            }

            public final void setTitle(String title) {
                this.title = title;
            }

            public final String getDes() {
                return des;
            }

            public final void setDes(String des) {
                this.des = des;
            }
        }

        /**
         * Returns the stored reference directly, so changes to the list are seen through this
         * DataDTO.
         */
        public final List<ListDTO> getList() {
            return  this.list;
        }

        public final void setList(List<ListDTO> list) {
            this.list = list;
        }

        public final List<DesDTO> getDes() {
            return  this.des;
        }

        public final void setDes(List<DesDTO> des) {
            this.des = des;
        }
    }

    public final DataDTO getData() {
        return  this.data;
    }

    public final void setData(DataDTO data) {
        this.data = data;
    }
}
