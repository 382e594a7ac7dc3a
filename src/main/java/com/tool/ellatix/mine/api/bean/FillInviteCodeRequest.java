/*
 * Request body for the invite-code call: the DeviceInfo fields plus one code string.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public final class FillInviteCodeRequest extends DeviceInfo {

    private String code;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
