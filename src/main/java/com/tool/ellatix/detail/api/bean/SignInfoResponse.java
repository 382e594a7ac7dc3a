/*
 * Wraps a SignInfo payload in an ApiResponse. SignInfo stores a string, two ints and a boolean
 * through plain accessors with no checks.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

public final class SignInfoResponse extends ApiResponse {
    private SignInfo data;

    public final SignInfo getData() {
        return data;
    }

    public final void setData(SignInfo data) {
        this.data = data;
    }

    public static final class SignInfo {
        /**
         * The string signed and the boolean is_signed are set independently, and nothing here
         * keeps them consistent.
         */
        private String signed = "";
        /**
         * today and tomorrow read as 0 until set.
         */
        private int today;
        private int tomorrow;
        private boolean is_signed;

        public final String getSigned() {
            return signed;
        }

        public final int getToday() {
            return today;
        }

        public final int getTomorrow() {
            return tomorrow;
        }

        public final boolean is_signed() {
            return is_signed;
        }

        public final void setSigned(String signed) {
            this.signed = signed;
        }

        public final void setToday(int today) {
            this.today = today;
        }

        public final void setTomorrow(int tomorrow) {
            this.tomorrow = tomorrow;
        }

        public final void set_signed(boolean is_signed) {
            this.is_signed = is_signed;
        }
    }
}
