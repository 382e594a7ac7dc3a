/*
 * Extends DeviceInfo with one phone string, which has no initializer and stays null until setPhone
 * is called.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public  final  class VerificationCodeRequest extends DeviceInfo {

    private String phone;


    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
