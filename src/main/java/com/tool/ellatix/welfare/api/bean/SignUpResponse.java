/*
 * Holds a sign-up result as a list of entries. Each entry groups a wallet, a sign-up reward pair
 * and a card. The card type nested here is reused by CardListResponse and TaskCoinResponse, so
 * changing its fields changes those results as well. All four nested classes implement
 * Serializable. None of them declares a serialVersionUID, so Java computes one from the class
 * shape, and any field change makes older serialized copies unreadable.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 签到 返回
 */
public final class SignUpResponse extends ApiResponse {

    /**
     * The list is null until setData is called, and nothing here checks that it holds any entries.
     */
    private List<DataDTO> data;

    /**
     * An entry can only be serialized while every field it holds is Serializable, so any new
     * nested member must implement Serializable too.
     */
    public static final class DataDTO implements Serializable {
        private WalletDTO wallet;
        private SignupDTO signup;
        private GgcardDTO ggcard;

        /**
         * Unlike the wallet types in WelfareResponse and WithdrawalInfoResponse, this one has an
         * int coin and no rmb field.
         */
        public static final class WalletDTO implements Serializable {
            private int coin;
            private int today;
            private int total;

            public WalletDTO() {
            }

            public final int getCoin() {
                return this.coin;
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

            public final void setToday(int today) {
                this.today = today;
            }

            public final void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * Both amounts are ints that default to 0. The same-named class in WelfareResponse holds
         * Strings instead.
         */
        public static final class SignupDTO implements Serializable {
            private int today_coin;
            private int tomorrow_coin;

            public SignupDTO() {
            }

            public final int getToday_coin() {
                return this.today_coin;
            }

            public final int getTomorrow_coin() {
                return this.tomorrow_coin;
            }

            public final void setToday_coin(int todayCoin) {
                this.today_coin = todayCoin;
            }

            public final void setTomorrow_coin(int tomorrowCoin) {
                this.tomorrow_coin = tomorrowCoin;
            }
        }

        /**
         * This card shape is shared by three results, so a field added here shows up in every one
         * of them. Its String fields start as "", and its int and boolean fields default to 0 and
         * false.
         */
        public static final class GgcardDTO implements Serializable {
            private int card_id;
            private int coin;
            /**
             * is_open is exposed as an int through is_open() and set_open, not as a boolean.
             */
            private int is_open;
            private boolean is_sim_order;
            private String update_time = "";
            private String card_expire = "";
            private String sim_card = "";
            /**
             * name is the one field this card type has that CardRecordResponse.CardRecordDTO
             * lacks.
             */
            private String name = "";

            public GgcardDTO() {
            }

            public final String getCard_expire() {
                return this.card_expire;
            }

            public final int getCard_id() {
                return this.card_id;
            }

            public final int getCoin() {
                return this.coin;
            }

            public final String getName() {
                return this.name;
            }

            public final String getSim_card() {
                return this.sim_card;
            }

            public final String getUpdate_time() {
                return this.update_time;
            }

            public final int is_open() {
                return this.is_open;
            }

            public final boolean is_sim_order() {
                return this.is_sim_order;
            }

            public final void setCard_expire(String cardExpire) {
                this.card_expire = cardExpire;
            }

            public final void setCard_id(int cardId) {
                this.card_id = cardId;
            }

            public final void setCoin(int coin) {
                this.coin = coin;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setSim_card(String simCard) {
                this.sim_card = simCard;
            }

            public final void setUpdate_time(String updateTime) {
                this.update_time = updateTime;
            }

            public final void set_open(int isOpen) {
                this.is_open = isOpen;
            }

            public final void set_sim_order(boolean isSimOrder) {
                this.is_sim_order = isSimOrder;
            }
        }

        /**
         * wallet, signup and ggcard stay null until their setters run, so a reader must check each
         * one before using it.
         */
        public DataDTO() {
        }

        public final GgcardDTO getGgcard() {
            return this.ggcard;
        }

        public final SignupDTO getSignup() {
            return this.signup;
        }

        public final WalletDTO getWallet() {
            return this.wallet;
        }

        public final void setGgcard(GgcardDTO ggcardDTO) {
            this.ggcard = ggcardDTO;
        }

        public final void setSignup(SignupDTO signupDTO) {
            this.signup = signupDTO;
        }

        public final void setWallet(WalletDTO walletDTO) {
            this.wallet = walletDTO;
        }
    }

    public final List<DataDTO> getData() {
        return this.data;
    }

    public final void setData(List<DataDTO> list) {
        this.data = list;
    }
}
