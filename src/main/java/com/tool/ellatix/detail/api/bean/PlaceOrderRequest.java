/*
 * Request body carrying an order amount and a ctg value on top of the fields inherited from
 * DeviceInfo.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class PlaceOrderRequest extends DeviceInfo {
    /**
     * amount is a string defaulting to empty; ctg has no initializer and defaults to 0.
     */
    private String amount;
    private int ctg;

    public PlaceOrderRequest() {
        this.amount = "";
    }

    public final String getAmount() {
        return this.amount;
    }

    public final int getCtg() {
        return this.ctg;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCtg(int ctg) {
        this.ctg = ctg;
    }


}
