/*
 * Carries a mission id on top of the DeviceInfo fields and keeps -1 until setMission_id is called.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.DeviceInfo;

public final class TaskFinishRequest extends DeviceInfo {
    private int mission_id = -1;

    public final int getMission_id() {
        return this.mission_id;
    }

    public final void setMission_id(int missionId) {
        this.mission_id = missionId;
    }
}
