/*
 * Request body for the feedback call: the DeviceInfo fields plus one msg string.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public final class SendFeedbackMsgRequest extends DeviceInfo {

    private String msg;

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
