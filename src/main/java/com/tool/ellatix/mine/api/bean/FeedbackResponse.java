/*
 * Models a response whose data part, of type FeedbackDate, holds a list of
 * SendFeedbackResponse.FeedbackBean entries in msg_list and an int total_pn. The entry type is
 * borrowed from SendFeedbackResponse, so a change to that class changes what this list holds.
 * msg_list has no initializer and stays null until set.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class FeedbackResponse extends ApiResponse {

    private FeedbackDate data;

    public final FeedbackDate getData() {
        return this.data;
    }

    public final void setData(FeedbackDate feedbackDate) {
        this.data = feedbackDate;
    }

    public static final class FeedbackDate {

        private List<SendFeedbackResponse.FeedbackBean> msg_list;

        private int total_pn;

        public final List<SendFeedbackResponse.FeedbackBean> getMsg_list() {
            return this.msg_list;
        }

        public final int getTotal_pn() {
            return this.total_pn;
        }

        public final void setMsg_list(List<SendFeedbackResponse.FeedbackBean> list) {
            this.msg_list = list;
        }

        public final void setTotal_pn(int i) {
            this.total_pn = i;
        }
    }
}
