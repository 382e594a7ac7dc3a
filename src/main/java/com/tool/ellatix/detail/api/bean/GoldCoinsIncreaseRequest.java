/*
 * Request body naming a coin amount, id, type and name on top of the fields inherited from
 * DeviceInfo.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class GoldCoinsIncreaseRequest extends DeviceInfo {
    private int coin;
    private int coin_id;
    private String coin_type;
    private String name;

    /**
     * coin starts at -1 and the strings start empty, while coin_id gets no assignment and keeps
     * the int default of 0, so only an unset coin is marked by -1.
     */
    public GoldCoinsIncreaseRequest() {
        this.coin_type = "";
        this.name = "";
        this.coin = -1;
    }

    public final int getCoin() {
        return this.coin;
    }

    public final int getCoin_id() {
        return this.coin_id;
    }

    public final String getCoin_type() {
        return this.coin_type;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    public final void setCoin_id(int coin_id) {
        this.coin_id = coin_id;
    }

    public final void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
