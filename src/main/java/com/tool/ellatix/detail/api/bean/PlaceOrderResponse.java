/*
 * Holds the data returned for a placed order as plain strings plus one nested amount object. The
 * response wraps a PayData, and PayData wraps an AmountDTO with a currency and an int total. Every
 * PayData string starts empty, but data and amount have no initializer, so
 * getData().getAmount().getTotal() needs a null check at each of the first two steps. No field is
 * parsed, signed or checked here; values are stored and returned as given.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

public final class PlaceOrderResponse extends ApiResponse {
    private PayData data;

    public final PayData getData() {
        return this.data;
    }

    public final void setData(PayData data) {
        this.data = data;
    }


    /**
     * Nine string fields, all defaulting to empty. The timestamp is a string too, so converting it
     * to a number or date is left to the caller.
     */
    public static final class PayData {

        private String appid = "";

        private String mchid = "";

        private String prepay_id = "";

        private String nonce_str = "";

        private String signature = "";

        private String description = "";

        private String timestamp = "";

        private String out_trade_no = "";

        private String notify_url = "";

        /**
         * The only non-string field of PayData and the only one without a default, so it reads as
         * null until setAmount is called.
         */
        private AmountDTO amount;

        public final AmountDTO getAmount() {
            return this.amount;
        }

        public final String getAppid() {
            return this.appid;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getMchid() {
            return this.mchid;
        }

        public final String getNonce_str() {
            return this.nonce_str;
        }

        public final String getNotify_url() {
            return this.notify_url;
        }

        public final String getOut_trade_no() {
            return this.out_trade_no;
        }

        public final String getPrepay_id() {
            return this.prepay_id;
        }

        public final String getSignature() {
            return this.signature;
        }

        public final String getTimestamp() {
            return this.timestamp;
        }

        public final void setAmount(AmountDTO amountDTO) {
            this.amount = amountDTO;
        }

        public final void setAppid(String appid) {
            this.appid = appid;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setMchid(String mchid) {
            this.mchid = mchid;
        }

        public final void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public final void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public final void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public final void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public final void setSignature(String signature) {
            this.signature = signature;
        }

        public final void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }


        public static final class AmountDTO {

            private String currency = "";

            /**
             * total is an int, while PlaceOrderRequest sends its amount as a string; no conversion
             * between the two is done here.
             */
            private int total;

            public final String getCurrency() {
                return this.currency;
            }

            public final int getTotal() {
                return this.total;
            }

            public final void setCurrency(String currency) {
                this.currency = currency;
            }

            public final void setTotal(int total) {
                this.total = total;
            }


        }
    }

}
