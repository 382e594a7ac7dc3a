/*
 * Carries the payload of a sign-in reply: the ApiResponse subclass holds one SignInBean, which
 * pairs a day count and a signed flag with a list of per-day entries. The classes only store
 * values, and no setter validates or copies what it receives. Strings start as empty strings,
 * while the list and data fields start as null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class SignInResponse extends ApiResponse {
    private SignInBean data;

    public final SignInBean getData() {
        return data;
    }

    public final void setData(SignInBean data) {
        this.data = data;
    }

    public static final class SignInBean {
        private int days;
        /**
         * This flag is a boolean, read through is_signed() and written through set_signed(),
         * whereas the per-day is_sign field below is an int.
         */
        private boolean is_signed;
        private List<SignupListDTO> signup_list;

        public final int getDays() {
            return days;
        }

        public final List<SignupListDTO> getSignup_list() {
            return signup_list;
        }

        public final boolean is_signed() {
            return is_signed;
        }

        public final void setDays(int days) {
            this.days = days;
        }

        public final void setSignup_list(List<SignupListDTO> signup_list) {
            this.signup_list = signup_list;
        }

        public final void set_signed(boolean is_signed) {
            this.is_signed = is_signed;
        }

        /**
         * This type is separate from the SignupListDTO with the same simple name in
         * SignInDetailResponse and has fewer fields, so values must be copied field by field to
         * move an entry between the two.
         */
        public static final class SignupListDTO {
            private boolean isToday;
            private int coin;
            private int is_sign;
            private int is_double;
            private String signup_date = "";

            public final int getCoin() {
                return coin;
            }

            public final String getSignup_date() {
                return signup_date;
            }

            public final boolean isToday() {
                return isToday;
            }

            public final int is_double() {
                return is_double;
            }

            public final int is_sign() {
                return is_sign;
            }

            public final void setCoin(int coin) {
                this.coin = coin;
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

            public final void set_sign(int is_sign) {
                this.is_sign = is_sign;
            }
        }
    }
}
