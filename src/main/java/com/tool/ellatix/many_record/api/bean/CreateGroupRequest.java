/*
 * Request body for creating a group: it carries a group name that starts as an empty string, and
 * its setter rejects null.
 */
package com.tool.ellatix.many_record.api.bean;

import app.base.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CreateGroupRequest extends DeviceInfo {

    private String group_name = "";

    public final String getGroup_name() {
        return this.group_name;
    }

    public final void setGroup_name(String group_name) {
        Intrinsics.checkParameterIsNotNull(group_name, "<set-?>");
        this.group_name = group_name;
    }
}
