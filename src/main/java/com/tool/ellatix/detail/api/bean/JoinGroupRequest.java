/*
 * Request body carrying a group id and a group admin value on top of the fields inherited from
 * DeviceInfo.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class JoinGroupRequest extends DeviceInfo {

    private int group_id;
    private int group_admin;

    {
        // Both fields start at -1 in the initializer, which runs before the empty constructor
        // body, so an unset value reads as -1 rather than 0.
        group_id = -1;
        group_admin = -1;
    }

    public JoinGroupRequest() {
    }

    public final int getGroup_admin() {
        return this.group_admin;
    }

    public final int getGroup_id() {
        return this.group_id;
    }

    public final void setGroup_admin(int group_admin) {
        this.group_admin = group_admin;
    }

    public final void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
