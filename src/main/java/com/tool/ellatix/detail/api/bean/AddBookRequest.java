/*
 * Carries the fields for creating an account book on top of DeviceInfo's members: two ints that
 * default to 0 and two strings that default to empty. The string setters throw on null, so name
 * and cover are never null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AddBookRequest extends DeviceInfo {
    private int group_id;
    private int is_one;
    private String name = "";
    private String cover = "";

    public final String getCover() {
        return this.cover;
    }

    public final int getGroup_id() {
        return this.group_id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The getter takes the field's own name rather than getIs_one, and set_one is its matching
     * setter.
     */
    public final int is_one() {
        return this.is_one;
    }

    public final void setCover(String cover) {
        Intrinsics.checkNotNullParameter(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setGroup_id(int groupId) {
        this.group_id = groupId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void set_one(int isOne) {
        this.is_one = isOne;
    }
}
