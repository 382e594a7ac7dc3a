/*
 * Request body carrying one int group_id beside the DeviceInfo fields; an unset id reads as 0.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.DeviceInfo;

public final class DeleteGroupRequest extends DeviceInfo {
    private int group_id;

    public final int getGroup_id() {
        return this.group_id;
    }

    public final void setGroup_id(int i) {
        this.group_id = i;
    }
}
