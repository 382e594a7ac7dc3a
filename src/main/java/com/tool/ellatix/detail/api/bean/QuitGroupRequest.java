/*
 * Request body carrying one group id on top of the fields inherited from DeviceInfo.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class QuitGroupRequest extends DeviceInfo {
    /**
     * No initializer, so an unset group_id stays 0, unlike JoinGroupRequest, where it starts at
     * -1.
     */
    private int group_id;

    public final int getGroup_id() {
        return this.group_id;
    }

    public final void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
