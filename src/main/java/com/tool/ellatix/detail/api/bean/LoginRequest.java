/*
 * Request body holding the inputs for a login, such as phone and SMS code, third-party account
 * ids, a guest id, a nickname and a cover, on top of the fields inherited from DeviceInfo.
 * login_type is a free string. Nothing here ties it to which other fields must be filled, or
 * checks the combination.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class LoginRequest extends DeviceInfo {
    private String appleid;
    private String cover;
    private String guest_id;
    private String login_type;
    private String nickname;
    private String phone;
    private String sms_code;
    private String wechat_openid;
    private String wechat_unionid;

    /**
     * Every field starts as an empty string, so a request that fills only the fields one kind of
     * login uses still holds empty strings, not nulls, for the rest.
     */
    public LoginRequest() {
        this.phone = "";
        this.cover = "";
        this.nickname = "";
        this.wechat_unionid = "";
        this.wechat_openid = "";
        this.appleid = "";
        this.login_type = "";
        this.guest_id = "";
        this.sms_code = "";
    }

    public final String getAppleid() {
        return this.appleid;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getGuest_id() {
        return this.guest_id;
    }

    public final String getLogin_type() {
        return this.login_type;
    }

    public final String getNickname() {
        return this.nickname;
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

    public final void setAppleid(String appleid) {
        this.appleid = appleid;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public final void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Setters store their argument as given, including null, so the empty-string defaults hold
     * only for fields that are never set.
     */
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public final void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public final void setWechat_unionid(String wechat_unionid) {
        this.wechat_unionid = wechat_unionid;
    }
}
