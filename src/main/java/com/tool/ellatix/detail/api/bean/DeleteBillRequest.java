/*
 * Carries the id of the bill to delete on top of DeviceInfo's members; bill_id starts at -1, and
 * setBill_id accepts any int.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class DeleteBillRequest extends DeviceInfo {
    private int bill_id = -1;

    public final int getBill_id() {
        return this.bill_id;
    }

    public final void setBill_id(int billId) {
        this.bill_id = billId;
    }
}
