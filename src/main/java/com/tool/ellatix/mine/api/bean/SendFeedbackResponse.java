/*
 * Holds a feedback-list response on top of ApiResponse: a list of entries, each with an integer id
 * plus message, image and creation-time strings.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

import java.util.List;

public  final  class SendFeedbackResponse extends ApiResponse {

    /**
     * Stays null until setData is called, so callers reading getData must handle a null list as
     * well as an empty one.
     */
    private List<FeedbackBean> data;

    public final static class FeedbackBean {

        private int send_id;
        /**
         * The string fields start as empty strings, so their getters return "" rather than null
         * unless a setter is passed null.
         */
        private String msg = "";
        private String img = "";
        private String create_time = "";

        public final int getSend_id() {
            return send_id;
        }

        public final void setSend_id(int send_id) {
            this.send_id = send_id;
        }

        public final String getMsg() {
            return msg;
        }

        public final void setMsg(String name) {
            this.msg = name;
        }

        public final String getImg() {
            return img;
        }

        public final void setImg(String createTime) {
            this.img = createTime;
        }

        public final String getCreate_time() {
            return create_time;
        }

        public final void setCreate_time(String createTime) {
            this.create_time = createTime;
        }
    }

    public final List<FeedbackBean> getData() {
        return  this.data;
    }

    public final void setData(List<FeedbackBean> data) {
        this.data = data;
    }
}
