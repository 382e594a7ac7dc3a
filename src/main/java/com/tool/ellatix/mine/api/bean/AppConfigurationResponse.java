/*
 * Carries a response whose data part holds a String bill_up, defaulting to empty text, and an int
 * coin, defaulting to 0. Both are plain fields read and written through their accessors with no
 * checks.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

public final class AppConfigurationResponse extends ApiResponse {
    private AppConfiguration data;

    public final AppConfiguration getData() {
        return this.data;
    }

    public final void setData(AppConfiguration appConfigurationResponse) {
        this.data = appConfigurationResponse;
    }

    public static final class AppConfiguration {
        private String bill_up = "";
        private int coin;

        public final String getBill_up() {
            return this.bill_up;
        }

        public final int getCoin() {
            return this.coin;
        }

        public final void setBill_up(String str) {
            this.bill_up = str;
        }

        public final void setCoin(int i) {
            this.coin = i;
        }
    }
}
