/*
 * Request body for updating profile data, adding wechat_unionid, nickname, gender, phone, cover
 * and reward_switch to the DeviceInfo fields. reward_switch is a String, not a boolean or an int.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public final class ModifyInformationRequest extends DeviceInfo {

    private String wechat_unionid;

    private String nickname;

    /**
     * gender starts at -1 instead of Java's int default of 0, so a request built without calling
     * setGender carries -1. Every String field here starts null.
     */
    private int gender = -1;

    private String phone;

    private String cover;

    private String reward_switch;

    public final String getCover() {
        return this.cover;
    }

    public final int getGender() {
        return this.gender;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getReward_switch() {
        return this.reward_switch;
    }

    public final String getWechat_unionid() {
        return this.wechat_unionid;
    }

    public final void setCover(String str) {
        this.cover = str;
    }

    public final void setGender(int i) {
        this.gender = i;
    }

    public final void setNickname(String str) {
        this.nickname = str;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setReward_switch(String str) {
        this.reward_switch = str;
    }

    public final void setWechat_unionid(String str) {
        this.wechat_unionid = str;
    }
}
