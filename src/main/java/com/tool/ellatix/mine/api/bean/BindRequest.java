/*
 * Request body for a bind call that adds phone, sms_code, wechat_openid, wechat_unionid and
 * bind_type to the fields inherited from DeviceInfo.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public final class BindRequest extends DeviceInfo {
    /**
     * None of these five fields has an initializer, so any field the caller leaves unset reads as
     * null, unlike the empty-string defaults in the response classes.
     */
    private String phone;
    private String sms_code;
    private String wechat_openid;
    private String wechat_unionid;
    private String bind_type;

    public final String getBind_type() {
        return this.bind_type;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getSms_code() {
        return this.sms_code;
    }

    public final String getWechat_openid() {
        return this.wechat_openid;
    }

    public final String getWechat_unionid() {
        return this.wechat_unionid;
    }

    public final void setBind_type(String str) {
        this.bind_type = str;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setSms_code(String str) {
        this.sms_code = str;
    }

    public final void setWechat_openid(String str) {
        this.wechat_openid = str;
    }

    public final void setWechat_unionid(String str) {
        this.wechat_unionid = str;
    }
}
