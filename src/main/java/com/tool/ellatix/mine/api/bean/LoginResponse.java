/*
 * Models the response to a login. The data part holds user_id, token, nickname, cover, phone,
 * create_time and wechat_unionid as strings, plus gender and is_new as ints. The fields are plain
 * values with accessors and no logic.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

public final class LoginResponse extends ApiResponse {
    private DataDTO data;

    public final DataDTO getData() {
        return this.data;
    }

    public final void setData(DataDTO dataDTO) {
        this.data = dataDTO;
    }

    public static final class DataDTO {
        /**
         * Every string field defaults to empty text, so absent keys read as empty rather than
         * null; user_id is a string, not a number.
         */
        private String user_id = "";
        private String token = "";
        private String nickname = "";
        private String cover = "";
        private String phone = "";
        /**
         * gender and is_new default to 0, which cannot be told apart from a payload that sends 0.
         */
        private int gender;
        private String create_time = "";
        private String wechat_unionid = "";
        private int is_new;

        public final String getCover() {
            return this.cover;
        }

        public final String getCreate_time() {
            return this.create_time;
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

        public final String getToken() {
            return this.token;
        }

        public final String getUser_id() {
            return this.user_id;
        }

        public final String getWechat_unionid() {
            return this.wechat_unionid;
        }

        /**
         * The is_new value is read through is_new() and written through set_new(int), not
         * getIs_new or setIs_new. Code that looks for the standard accessor names finds neither.
         */
        public final int is_new() {
            return this.is_new;
        }

        public final void setCover(String str) {
            this.cover = str;
        }

        public final void setCreate_time(String str) {
            this.create_time = str;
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

        public final void setToken(String str) {
            this.token = str;
        }

        public final void setUser_id(String str) {
            this.user_id = str;
        }

        public final void setWechat_unionid(String str) {
            this.wechat_unionid = str;
        }

        public final void set_new(int i) {
            this.is_new = i;
        }

    }
}
