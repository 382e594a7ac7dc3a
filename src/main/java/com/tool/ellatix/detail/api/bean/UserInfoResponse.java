/*
 * Holds the payload of a user-info reply: the ApiResponse subclass wraps one DataDTO with account,
 * session and profile fields. Every accessor reads or writes a single field with no checks. String
 * fields start as empty strings, so they read as "" rather than null until set, while the data
 * field itself starts as null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

public final class UserInfoResponse extends ApiResponse {
    private DataDTO data;

    public final DataDTO getData() {
        return data;
    }

    public final void setData(DataDTO data) {
        this.data = data;
    }

    public static final class DataDTO {
        private int gender;
        /**
         * is_new and gender are ints. is_new is read through is_new() and written through
         * set_new(), while gender uses getGender and setGender.
         */
        private int is_new;
        /**
         * token_expire is an int with no unit or range enforced here. It is set separately from
         * token, so the two can disagree if only one setter is called.
         */
        private int token_expire;
        private String user_id = "";
        private String create_time = "";
        private String token = "";
        private String nickname = "";
        /**
         * The two wechat identifier fields are independent strings, and nothing here requires
         * either one to be present.
         */
        private String wechat_unionid = "";
        private String wechat_openid = "";
        private String cover = "";
        private String phone = "";
        /**
         * login_ip is stored as a plain string with no format check.
         */
        private String login_ip = "";

        public final String getCover() {
            return cover;
        }

        public final String getCreate_time() {
            return create_time;
        }

        public final int getGender() {
            return gender;
        }

        public final String getLogin_ip() {
            return login_ip;
        }

        public final String getNickname() {
            return nickname;
        }

        public final String getPhone() {
            return phone;
        }

        public final String getToken() {
            return token;
        }

        public final int getToken_expire() {
            return token_expire;
        }

        public final String getUser_id() {
            return user_id;
        }

        public final String getWechat_openid() {
            return wechat_openid;
        }

        public final String getWechat_unionid() {
            return wechat_unionid;
        }

        public final int is_new() {
            return is_new;
        }

        public final void setCover(String cover) {
            this.cover = cover;
        }

        public final void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public final void setGender(int gender) {
            this.gender = gender;
        }

        public final void setLogin_ip(String login_ip) {
            this.login_ip = login_ip;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setPhone(String phone) {
            this.phone = phone;
        }

        public final void setToken(String token) {
            this.token = token;
        }

        public final void setToken_expire(int token_expire) {
            this.token_expire = token_expire;
        }

        public final void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public final void setWechat_openid(String wechat_openid) {
            this.wechat_openid = wechat_openid;
        }

        public final void setWechat_unionid(String wechat_unionid) {
            this.wechat_unionid = wechat_unionid;
        }

        public final void set_new(int is_new) {
            this.is_new = is_new;
        }
    }
}
