/*
 * Carries a list of cover entries inside an ApiResponse. Each DataDTO holds ids, coin, weight and
 * the lock and show flags as ints, plus cover strings, together with isSelect, a boolean that
 * starts false and is changed through setSelect. The list itself starts null and setData accepts
 * null, so readers must check it. Inside each entry the strings default to empty and their setters
 * reject null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BookCoverResponse extends ApiResponse {
    /**
     * Not initialised, unlike the data field of BooksResponse, so getData returns null until
     * setData is called.
     */
    private List<DataDTO> data;

    public final List<DataDTO> getData() {
        return this.data;
    }

    public final void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static final class DataDTO {
        /**
         * Read only by isSelect and written only by setSelect in this class; it starts false on
         * each new entry.
         */
        private boolean isSelect;
        private int coin;
        private int id;
        private int weight;
        /**
         * is_lock and is_show are ints that is_lock() and is_show() return unchanged; nothing here
         * maps them to booleans.
         */
        private int is_lock;
        private int is_show;
        private String cover = "";
        private String create_time = "";
        /**
         * cover and cover_m are separate strings with separate setters, and nothing in this class
         * keeps them in step.
         */
        private String cover_m = "";

        public final int getCoin() {
            return this.coin;
        }

        public final String getCover() {
            return this.cover;
        }

        public final String getCover_m() {
            return this.cover_m;
        }

        public final String getCreate_time() {
            return this.create_time;
        }

        public final int getId() {
            return this.id;
        }

        public final int getWeight() {
            return this.weight;
        }

        public final boolean isSelect() {
            return this.isSelect;
        }

        public final int is_lock() {
            return this.is_lock;
        }

        public final int is_show() {
            return this.is_show;
        }

        public final void setCoin(int coin) {
            this.coin = coin;
        }

        public final void setCover(String cover) {
            Intrinsics.checkNotNullParameter(cover, "<set-?>");
            this.cover = cover;
        }

        public final void setCover_m(String coverM) {
            Intrinsics.checkNotNullParameter(coverM, "<set-?>");
            this.cover_m = coverM;
        }

        public final void setCreate_time(String createTime) {
            Intrinsics.checkNotNullParameter(createTime, "<set-?>");
            this.create_time = createTime;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setSelect(boolean select) {
            this.isSelect = select;
        }

        public final void setWeight(int weight) {
            this.weight = weight;
        }

        public final void set_lock(int isLock) {
            this.is_lock = isLock;
        }

        public final void set_show(int isShow) {
            this.is_show = isShow;
        }
    }
}
