/*
 * Holds the welfare page result as one object with a wallet, sign-up text and a list of video
 * entries. Its wallet and sign-up classes share their simple names with those in SignUpResponse
 * and WithdrawalInfoResponse but differ in fields, so imports must name the outer class. Only the
 * video list is set up ahead of time; wallet and signup stay null until set.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利 返回
 */
public final class WelfareResponse extends ApiResponse {

    private WelfareBean data;

    public static final class WelfareBean {
        /**
         * No initializer is given here, so getWallet and getSignup return null until their setters
         * run.
         */
        private WalletDTO wallet;
        private SignupDTO signup;
        /**
         * Starts as an empty ArrayList, so getVideos never returns null unless setVideos is passed
         * null. setVideos replaces the list object itself rather than copying its items.
         */
        private List<VideosDTO> videos = new ArrayList<>();

        /**
         * This wallet adds an rmb String that starts as "" to the three int fields of the sign-up
         * wallet.
         */
        public static final class WalletDTO {
            private int coin;
            private int today;
            private int total;
            private String rmb = "";

            public WalletDTO() {
            }

            public final int getCoin() {
                return this.coin;
            }

            public final String getRmb() {
                return this.rmb;
            }

            public final int getToday() {
                return this.today;
            }

            public final int getTotal() {
                return this.total;
            }

            public final void setCoin(int coin) {
                this.coin = coin;
            }

            public final void setRmb(String rmb) {
                this.rmb = rmb;
            }

            public final void setToday(int today) {
                this.today = today;
            }

            public final void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * Both values are Strings that start as "". The sign-up result's class of the same name
         * holds ints instead.
         */
        public static final class SignupDTO {
            private String signed = "";
            private String tomorrow = "";

            public SignupDTO() {
            }

            public final String getSigned() {
                return this.signed;
            }

            public final String getTomorrow() {
                return this.tomorrow;
            }

            public final void setSigned(String signed) {
                this.signed = signed;
            }

            public final void setTomorrow(String tomorrow) {
                this.tomorrow = tomorrow;
            }
        }

        /**
         * Holds two ints, coin_id and t, which both default to 0.
         */
        public static final class VideosDTO {
            private int coin_id;
            private int t;

            public VideosDTO() {
            }

            public final int getCoin_id() {
                return this.coin_id;
            }

            public final int getT() {
                return this.t;
            }

            public final void setCoin_id(int coinId) {
                this.coin_id = coinId;
            }

            public final void setT(int t) {
                this.t = t;
            }
        }

        public final SignupDTO getSignup() {
            return this.signup;
        }

        public final List<VideosDTO> getVideos() {
            return this.videos;
        }

        public final WalletDTO getWallet() {
            return this.wallet;
        }

        public final void setSignup(SignupDTO signupDTO) {
            this.signup = signupDTO;
        }

        public final void setVideos(List<VideosDTO> list) {
            this.videos = list;
        }

        public final void setWallet(WalletDTO walletDTO) {
            this.wallet = walletDTO;
        }
    }

    public final WelfareBean getData() {
        return this.data;
    }

    public final void setData(WelfareBean welfareBean) {
        this.data = welfareBean;
    }
}
