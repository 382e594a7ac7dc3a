/*
 * Carries a card id on top of the DeviceInfo fields and keeps -1 until setCard_id is called.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.DeviceInfo;

public final class OpenCardRequest extends DeviceInfo {
    private int card_id = -1;

    public final int getCard_id() {
        return this.card_id;
    }

    public final void setCard_id(int cardId) {
        this.card_id = cardId;
    }
}
