/*
 * Carries a payment order response as an ApiResponse with three independent nested payloads.
 * DataDTO and DopayDTO each hold app id, partner id, prepay id, nonce, timestamp and sign strings.
 * PayParamDTO holds the order parameters, such as merchant id, trade number, fee, notify URL and
 * time window. DataDTO and DopayDTO hold the same six values but spell some field names
 * differently (appid and appId, noncestr and nonceStr, timestamp and timeStamp), so copying one
 * into the other needs each pair mapped by hand.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

public  final  class WxPayResponse extends ApiResponse {
    /**
     * All three payloads start null and are set independently, so callers must null-check
     * whichever one they read.
     */
    private DataDTO data;
    private PayParamDTO payParam;
    private DopayDTO dopay;

    /**
     * Client payment fields with all-lowercase names; each is a string defaulting to "".
     */
    public final static class DataDTO {
        private String appid = "";
        private String partnerid = "";
        private String prepayid = "";
        private String noncestr = "";
        /**
         * Timestamp is held as text; nothing here validates it or converts it to a number.
         */
        private String timestamp = "";
        private String sign = "";

        public final String getAppid() {
            return appid;
        }

        public final void setAppid(String appid) {
            this.appid = appid;
        }

        public final String getPartnerid() {
            return partnerid;
        }

        public final void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public final String getPrepayid() {
            return prepayid;
        }

        public final void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public final String getNoncestr() {
            return noncestr;
        }

        public final void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public final String getTimestamp() {
            return timestamp;
        }

        public final void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public final String getSign() {
            return sign;
        }

        public final void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * Order parameters; total_fee is the only int and every other field is a string defaulting to
     * "".
     */
    public final static class PayParamDTO {
        private String appid = "";
        private String mch_id = "";
        private String nonce_str = "";
        private String body = "";
        private String out_trade_no = "";
        private String detail = "";
        private String attach = "";
        private String fee_type = "";
        private String spbill_create_ip = "";
        /**
         * Start and expiry times are plain strings with no ordering check between them.
         */
        private String time_start = "";
        private String time_expire = "";
        private String notify_url = "";
        private String trade_type = "";
        /**
         * Kept as an int with no unit handling here, and an unset fee reads as 0, the same as a
         * real zero.
         */
        private int total_fee;
        private String limit_pay = "";


        public final String getAppid() {
            return appid;
        }

        public final void setAppid(String appid) {
            this.appid = appid;
        }

        public final String getMch_id() {
            return mch_id;
        }

        public final void setMch_id(String mchId) {
            this.mch_id = mchId;
        }

        public final String getNonce_str() {
            return nonce_str;
        }

        public final void setNonce_str(String nonceStr) {
            this.nonce_str = nonceStr;
        }

        public final String getBody() {
            return body;
        }

        public final void setBody(String body) {
            this.body = body;
        }

        public final String getOut_trade_no() {
            return out_trade_no;
        }

        public final void setOut_trade_no(String outTradeNo) {
            this.out_trade_no = outTradeNo;
        }

        public final String getDetail() {
            return detail;
        }

        public final void setDetail(String detail) {
            this.detail = detail;
        }

        public final String getAttach() {
            return attach;
        }

        public final void setAttach(String attach) {
            this.attach = attach;
        }

        public final String getFee_type() {
            return fee_type;
        }

        public final void setFee_type(String feeType) {
            this.fee_type = feeType;
        }

        public final String getSpbill_create_ip() {
            return spbill_create_ip;
        }

        public final void setSpbill_create_ip(String spbillCreateIp) {
            this.spbill_create_ip = spbillCreateIp;
        }

        public final String getTime_start() {
            return time_start;
        }

        public final void setTime_start(String timeStart) {
            this.time_start = timeStart;
        }

        public final String getTime_expire() {
            return time_expire;
        }

        public final void setTime_expire(String timeExpire) {
            this.time_expire = timeExpire;
        }

        public final String getNotify_url() {
            return notify_url;
        }

        public final void setNotify_url(String notifyUrl) {
            this.notify_url = notifyUrl;
        }

        public final String getTrade_type() {
            return trade_type;
        }

        public final void setTrade_type(String tradeType) {
            this.trade_type = tradeType;
        }

        public final int getTotal_fee() {
            return total_fee;
        }

        public final void setTotal_fee(int totalFee) {
            this.total_fee = totalFee;
        }

        public final String getLimit_pay() {
            return limit_pay;
        }

        public final void setLimit_pay(String limitPay) {
            this.limit_pay = limitPay;
        }
    }

    /**
     * Same six values as DataDTO, but appId, nonceStr and timeStamp are camel-cased, which gives
     * accessor names such as getAppId in place of getAppid.
     */
    public final static class DopayDTO {
        private String appId = "";
        private String partnerid = "";
        private String prepayid = "";
        private String nonceStr = "";
        private String timeStamp = "";
        private String sign = "";

        public final String getAppId() {
            return appId;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        public final String getPartnerid() {
            return partnerid;
        }

        public final void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public final String getPrepayid() {
            return prepayid;
        }

        public final void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public final String getNonceStr() {
            return nonceStr;
        }

        public final void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public final String getTimeStamp() {
            return timeStamp;
        }

        public final void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public final String getSign() {
            return sign;
        }

        public final void setSign(String sign) {
            this.sign = sign;
        }
    }
    /**
     * Returns the stored reference, so changes made through it affect this response.
     */
    public final DataDTO getData() {
        return  this.data;
    }

    public final void setData(DataDTO data) {
        this.data = data;
    }

    public final PayParamDTO getPayParam() {
        return  this.payParam;
    }

    public final void setPayParam(PayParamDTO payParam) {
        this.payParam = payParam;
    }

    public final DopayDTO getDopay() {
        return  this.dopay;
    }

    public final void setDopay(DopayDTO dopay) {
        this.dopay = dopay;
    }
}
