/*
 * Holds a list of card records as a plain carrier on top of ApiResponse. Each record has the same
 * fields as the sign-up card type except for a name, but it is a separate class and is not
 * Serializable. The list is null until setData is called.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class CardRecordResponse extends ApiResponse {
    private List<CardRecordDTO> data;

    /**
     * This class is kept apart from SignUpResponse.DataDTO.GgcardDTO, so a field added to one does
     * not reach the other.
     */
    public static final class CardRecordDTO {
        private int card_id;
        private int coin;
        /**
         * is_open is an int, not a boolean, and its getter is_open() and setter set_open return
         * and take that int unchanged.
         */
        private int is_open;
        private boolean is_sim_order;
        /**
         * The three String fields start as empty strings, so a record that was never filled in
         * reads "" rather than null.
         */
        private String card_expire = "";
        private String update_time = "";
        private String sim_card = "";

        public CardRecordDTO() {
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

    public final List<CardRecordDTO> getData() {
        return this.data;
    }

    public final void setData(List<CardRecordDTO> list) {
        this.data = list;
    }
}
