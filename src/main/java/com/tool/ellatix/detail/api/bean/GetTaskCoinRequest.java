/*
 * Request body carrying one mission id on top of the fields inherited from DeviceInfo.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class GetTaskCoinRequest extends DeviceInfo {
    private int mission_id;

    {
        // The instance initializer runs before the empty constructor body, so a request built
        // without setMission_id carries -1, not 0.
        mission_id = -1;
    }

    public GetTaskCoinRequest() {
    }

    public final int getMission_id() {
        return this.mission_id;
    }

    public final void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }
}
