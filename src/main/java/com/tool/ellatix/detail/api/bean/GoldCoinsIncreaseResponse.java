/*
 * Wraps one GoldCoinsIncreaseBean carrying three int counters; data is null until setData is
 * called.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

public final class GoldCoinsIncreaseResponse extends ApiResponse {
    private GoldCoinsIncreaseBean data;

    public final GoldCoinsIncreaseBean getData() {
        return this.data;
    }

    public final void setData(GoldCoinsIncreaseBean goldCoinsIncreaseBean) {
        this.data = goldCoinsIncreaseBean;
    }


    /**
     * coin, count and today default to 0 and are stored as given, with no check that they agree
     * with each other or with the request that produced them.
     */
    public static final class GoldCoinsIncreaseBean {
        private int coin;
        private int count;
        private int today;

        public final int getCoin() {
            return this.coin;
        }

        public final int getCount() {
            return this.count;
        }

        public final int getToday() {
            return this.today;
        }

        public final void setCoin(int coin) {
            this.coin = coin;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setToday(int today) {
            this.today = today;
        }
    }

}
