/*
 * Pairs a bank name with an int image value, both set by the constructor and replaceable through
 * setters; nothing is validated, so a null name is kept as is.
 */
package com.tool.ellatix.assets.api.bean;

public final class BankResponse {
    private int bankImg;
    private String bankName;

    public BankResponse(String bankName, int bankImg) {
        this.bankName = bankName;
        this.bankImg = bankImg;
    }

    public final int getBankImg() {
        return this.bankImg;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankImg(int bankImg) {
        this.bankImg = bankImg;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
