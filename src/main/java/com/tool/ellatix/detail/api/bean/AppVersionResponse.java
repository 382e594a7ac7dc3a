/*
 * Wraps version information in ApiResponse. data holds an AppVersion or null, since it starts
 * unset and setData accepts null. AppVersion keeps version, url and msg as strings that default to
 * empty and reject null in their setters, plus is_force as an int that defaults to 0.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersionResponse extends ApiResponse {
    private AppVersion data;

    public final AppVersion getData() {
        return this.data;
    }

    public final void setData(AppVersion appVersion) {
        this.data = appVersion;
    }

    public static final class AppVersion {
        private int is_force;
        private String version = "";
        private String url = "";
        private String msg = "";

        public final String getMsg() {
            return this.msg;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getVersion() {
            return this.version;
        }

        /**
         * Returns the stored int unchanged; this class gives it no boolean meaning, and it is 0 on
         * a new instance.
         */
        public final int is_force() {
            return this.is_force;
        }

        public final void setMsg(String msg) {
            Intrinsics.checkNotNullParameter(msg, "<set-?>");
            this.msg = msg;
        }

        public final void setUrl(String url) {
            Intrinsics.checkNotNullParameter(url, "<set-?>");
            this.url = url;
        }

        public final void setVersion(String version) {
            Intrinsics.checkNotNullParameter(version, "<set-?>");
            this.version = version;
        }

        public final void set_force(int isForce) {
            this.is_force = isForce;
        }
    }
}
