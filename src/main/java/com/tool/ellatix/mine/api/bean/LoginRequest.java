/*
 * Request body for a login call that adds phone, sms_code, login_type, wechat_openid and
 * wechat_unionid to the inherited DeviceInfo fields. It has the same field set as BindRequest,
 * except that login_type takes the place of bind_type.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public final class LoginRequest extends DeviceInfo {
    /**
     * All five fields start as null, and the setters accept any value, including null, without
     * checks.
     */
    private String phone;
    private String sms_code;
    private String login_type;
    private String wechat_openid;
    private String wechat_unionid;

    public final String getLogin_type() {
        return this.login_type;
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

    public final void setLogin_type(String str) {
        this.login_type = str;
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
