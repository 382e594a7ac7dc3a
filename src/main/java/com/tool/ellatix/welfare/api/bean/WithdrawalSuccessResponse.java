/*
 * Holds the result of a withdrawal as a single data object with one int status. data is null until
 * setData is called.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.ApiResponse;

public final class WithdrawalSuccessResponse extends ApiResponse {
    private WithdrawSuccessDTO data;

    public static final class WithdrawSuccessDTO {
        /**
         * status defaults to 0 when no value is set.
         */
        private int status;

        public WithdrawSuccessDTO() {
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }

    public final WithdrawSuccessDTO getData() {
        return this.data;
    }

    public final void setData(WithdrawSuccessDTO withdrawSuccessDTO) {
        this.data = withdrawSuccessDTO;
    }
}
