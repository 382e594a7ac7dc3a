/*
 * Holds the parsed payload of a sign-in detail reply. The ApiResponse subclass adds one data
 * field, and its nested bean carries summary numbers plus a list of per-day entries. All the types
 * only store values, with no logic, validation or copying: each getter returns the stored value as
 * is and each setter overwrites it. String fields start as empty strings, so they read as ""
 * rather than null until set, while the list starts as null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class SignInDetailResponse extends ApiResponse {
    /**
     * Stays null until setData is called, and getData does not check it, so callers must handle a
     * missing payload.
     */
    private SignInDetailBean data;

    public final SignInDetailBean getData() {
        return data;
    }

    public final void setData(SignInDetailBean data) {
        this.data = data;
    }

    public static final class SignInDetailBean {
        private String intro = "";
        private int total;
        private int days;
        /**
         * Unlike the string fields, this list has no initial value, so getSignup_list returns null
         * when nothing was set. The setter keeps the caller's own list object, so later changes to
         * that list show through the getter.
         */
        private List<SignupListDTO> signup_list;

        public final int getDays() {
            return days;
        }

        public final String getIntro() {
            return intro;
        }

        public final List<SignupListDTO> getSignup_list() {
            return signup_list;
        }

        public final int getTotal() {
            return total;
        }

        public final void setDays(int days) {
            this.days = days;
        }

        public final void setIntro(String intro) {
            this.intro = intro;
        }

        public final void setSignup_list(List<SignupListDTO> signup_list) {
            this.signup_list = signup_list;
        }

        public final void setTotal(int total) {
            this.total = total;
        }

        /**
         * This is a different type from the SignupListDTO nested in SignInResponse, even though
         * the simple name is the same, so an instance of one cannot be passed where the other is
         * expected.
         */
        public static final class SignupListDTO {
            private int coin;
            /**
             * is_sign, is_red and is_double are ints, not booleans, and nothing here limits their
             * values. Their accessors drop the get prefix and are named is_sign(), is_red() and
             * is_double().
             */
            private int is_sign;
            private int is_red;
            private int is_double;
            private String signup_date = "";
            private String sevenDay = "";
            private boolean isFormerly;
            private boolean isEmpty;
            private boolean isToday;

            public final int getCoin() {
                return coin;
            }

            public final String getSevenDay() {
                return sevenDay;
            }

            public final String getSignup_date() {
                return signup_date;
            }

            public final boolean isEmpty() {
                return isEmpty;
            }

            public final boolean isFormerly() {
                return isFormerly;
            }

            public final boolean isToday() {
                return isToday;
            }

            public final int is_double() {
                return is_double;
            }

            public final int is_red() {
                return is_red;
            }

            public final int is_sign() {
                return is_sign;
            }

            public final void setCoin(int coin) {
                this.coin = coin;
            }

            public final void setEmpty(boolean isEmpty) {
                this.isEmpty = isEmpty;
            }

            public final void setFormerly(boolean isFormerly) {
                this.isFormerly = isFormerly;
            }

            public final void setSevenDay(String sevenDay) {
                this.sevenDay = sevenDay;
            }

            public final void setSignup_date(String signup_date) {
                this.signup_date = signup_date;
            }

            public final void setToday(boolean isToday) {
                this.isToday = isToday;
            }

            public final void set_double(int is_double) {
                this.is_double = is_double;
            }

            public final void set_red(int is_red) {
                this.is_red = is_red;
            }

            public final void set_sign(int is_sign) {
                this.is_sign = is_sign;
            }
        }
    }
}
