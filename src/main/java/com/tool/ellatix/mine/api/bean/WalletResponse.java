/*
 * Holds a wallet summary on top of ApiResponse. It stores a coin value, today and total counts, an
 * rmb amount kept as a string, and a list of detail entries, each with a coin amount, name and
 * creation time. The classes only store values; nothing here sums the detail coins or checks them
 * against total.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public  final  class WalletResponse extends ApiResponse {

    /**
     * Null until setData is called, even though WalletBean's own fields have defaults.
     */
    private WalletBean data;

    public final static class WalletBean {

        private int coin;
        private int today;
        /**
         * Money amount kept as text, so callers must parse it before doing arithmetic.
         */
        private String rmb = "";
        private int total;
        /**
         * Starts as an empty list, so getDetail returns something iterable unless setDetail is
         * given null; setDetail replaces the list rather than copying into it.
         */
        private List<WalletDTO> detail = new ArrayList<>();

        public final int getCoin() {
            return coin;
        }

        public final void setCoin(int coin) {
            this.coin = coin;
        }

        public final int getToday() {
            return today;
        }

        public final void setToday(int today) {
            this.today = today;
        }

        public final String getRmb() {
            return rmb;
        }

        public final void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public final int getTotal() {
            return total;
        }

        public final void setTotal(int total) {
            this.total = total;
        }

        public final List<WalletDTO> getDetail() {
            return detail;
        }

        public final void setDetail(List<WalletDTO> detail) {
            this.detail = detail;
        }

        public final static class WalletDTO {

            private int coin;
            private String name = "";
            private String create_time = "";

            public final int getCoin() {
                return coin;
            }

            public final void setCoin(int coin) {
                this.coin = coin;
            }

            public final String getName() {
                return name;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final String getCreate_time() {
                return create_time;
            }

            public final void setCreate_time(String createTime) {
                this.create_time = createTime;
            }
        }
    }

    public final WalletBean getData() {
        return  this.data;
    }

    public final void setData(WalletBean data) {
        this.data = data;
    }
}
