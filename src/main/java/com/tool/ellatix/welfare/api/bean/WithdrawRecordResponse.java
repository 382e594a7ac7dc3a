/*
 * Holds a list of withdrawal records on top of ApiResponse. Each record holds the coin amount, a
 * creation time, a status, an rmb string and a name. The list is null until setData is called.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class WithdrawRecordResponse extends ApiResponse {
    private List<WelfareRecordDTO> data;

    public static final class WelfareRecordDTO {
        private int coin;
        /**
         * create_time is held as an int and returned by getCreate_time unchanged.
         */
        private int create_time;
        private int status;
        /**
         * rmb is a String here, just as in the welfare wallet and the product entries, and both
         * String fields start as "".
         */
        private String rmb = "";
        private String name = "";

        public WelfareRecordDTO() {
        }

        public final int getCoin() {
            return this.coin;
        }

        public final int getCreate_time() {
            return this.create_time;
        }

        public final String getName() {
            return this.name;
        }

        public final String getRmb() {
            return this.rmb;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setCoin(int coin) {
            this.coin = coin;
        }

        public final void setCreate_time(int createTime) {
            this.create_time = createTime;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }

    public final List<WelfareRecordDTO> getData() {
        return this.data;
    }

    public final void setData(List<WelfareRecordDTO> list) {
        this.data = list;
    }
}
