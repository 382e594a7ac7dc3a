/*
 * Carries a group id and a list of user ids on top of DeviceInfo's members. group_id defaults to
 * 0. user_ids starts as an empty list, setUser_ids rejects null, and the getter returns the stored
 * list itself, so adding ids to it changes the request.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DeleteMembersRequest extends DeviceInfo {
    private int group_id;
    private List<Integer> user_ids = new ArrayList();

    public final int getGroup_id() {
        return this.group_id;
    }

    public final List<Integer> getUser_ids() {
        return this.user_ids;
    }

    public final void setGroup_id(int groupId) {
        this.group_id = groupId;
    }

    public final void setUser_ids(List<Integer> userIds) {
        Intrinsics.checkNotNullParameter(userIds, "<set-?>");
        this.user_ids = userIds;
    }
}
