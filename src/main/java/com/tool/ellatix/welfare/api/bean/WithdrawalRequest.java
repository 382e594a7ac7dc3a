/*
 * Carries a product id and a payment type name on top of the DeviceInfo fields. It keeps -1 and ""
 * until they are set, and those names match the fields of WithdrawalInfoResponse's product and
 * payment type entries.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.DeviceInfo;

public final class WithdrawalRequest extends DeviceInfo {
    private int product_id = -1;
    private String type_name = "";

    public final int getProduct_id() {
        return this.product_id;
    }

    public final String getType_name() {
        return this.type_name;
    }

    public final void setProduct_id(int productId) {
        this.product_id = productId;
    }

    public final void setType_name(String typeName) {
        this.type_name = typeName;
    }
}
