/*
 * Request body extending DeviceInfo with one pricing_id, which reads -1 until setPricing_id is
 * called.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class WxPayRequest extends DeviceInfo {
    private int pricing_id = -1;

    public final int getPricing_id() {
        return pricing_id;
    }

    public final void setPricing_id(int pricing_id) {
        this.pricing_id = pricing_id;
    }
}
