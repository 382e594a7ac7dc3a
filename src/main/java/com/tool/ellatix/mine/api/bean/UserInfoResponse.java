/*
 * Carries a user profile on top of ApiResponse through one nested UserInfoDTO. The DTO holds id,
 * nickname, cover, gender, VIP level and expiry, reward switch, bill counts and sign-up days.
 * Every member is a plain getter or setter, so values only reflect what was last set. Nothing here
 * is computed or validated.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

public  final  class UserInfoResponse extends ApiResponse {

    /**
     * Null until setData is called, so getData can return null even though the UserInfoDTO fields
     * below all have defaults.
     */
    private UserInfoDTO data;

    public final static class UserInfoDTO {
        private int user_id;
        /**
         * The explicit 0 matches Java's default for int; bill_days and the int fields with no
         * initializer also read 0 until set.
         */
        private int bill_count=0;
        private int bill_days=0;
        private int gender;
        private int vip_level;
        private int reward_switch;
        /**
         * Each string field starts as "" so its getter never returns null unless a setter is given
         * null; get_3000 starts false.
         */
        private String vip_expires = "";
        private boolean  get_3000;
        private String nickname = "";
        private String cover = "";
        private String create_time = "";

        /**
         * Declared apart from the other fields but with no initializer, so it reads 0 until
         * setSign_up_days is called.
         */
        private int sign_up_days;

        public final int getUser_id() {
            return user_id;
        }

        public final void setUser_id(int userId) {
            this.user_id = userId;
        }

        public final String getNickname() {
            return nickname;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final String getCover() {
            return cover;
        }

        public final void setCover(String cover) {
            this.cover = cover;
        }

        public final int getGender() {
            return gender;
        }

        public final void setGender(int gender) {
            this.gender = gender;
        }

        public final String getCreate_time() {
            return create_time;
        }

        public final void setCreate_time(String createTime) {
            this.create_time = createTime;
        }

        public final int getVip_level() {
            return vip_level;
        }

        public final void setVip_level(int vipLevel) {
            this.vip_level = vipLevel;
        }

        public final String getVip_expires() {
            return vip_expires;
        }

        public final void setVip_expires(String vipExpires) {
            this.vip_expires = vipExpires;
        }

        public final int getSign_up_days() {
            return sign_up_days;
        }

        public final void setSign_up_days(int signUpDays) {
            this.sign_up_days = signUpDays;
        }

        public final int getReward_switch() {
            return reward_switch;
        }

        public final void setReward_switch(int reward_switch) {
            this.reward_switch = reward_switch;
        }

        /**
         * Boolean accessor uses a get prefix, unlike isSelect in VipInfoResponse, so the bean
         * property name keeps the getGet_3000 form.
         */
        public final boolean getGet_3000() {
            return get_3000;
        }

        public final void setGet_3000(boolean get_3000) {
            this.get_3000 = get_3000;
        }

        public final int getBill_count() {
            return bill_count;
        }

        public final void setBill_count(int bill_count) {
            this.bill_count = bill_count;
        }

        public final int getBill_days() {
            return bill_days;
        }

        public final void setBill_days(int bill_days) {
            this.bill_days = bill_days;
        }
    }

    public final UserInfoDTO getData() {
        return  this.data;
    }

    public final void setData(UserInfoDTO data) {
        this.data = data;
    }
}
