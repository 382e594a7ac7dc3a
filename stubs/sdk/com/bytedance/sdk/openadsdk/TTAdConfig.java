// Stand-in for the Pangle (bytedance openadsdk) SDK (not served by any registry): shows no ad; the SDK settings the app passes to init.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public final String appId;
    public final boolean useTextureView;
    public final boolean allowShowNotify;
    public final boolean allowShowPageWhenScreenLock;
    public final boolean debug;
    public final int[] directDownloadNetworkType;
    public final boolean supportMultiProcess;
    public final String[] needClearTaskReset;

    TTAdConfig(Builder b) {
        this.appId = b.appId;
        this.useTextureView = b.useTextureView;
        this.allowShowNotify = b.allowShowNotify;
        this.allowShowPageWhenScreenLock = b.allowShowPageWhenScreenLock;
        this.debug = b.debug;
        this.directDownloadNetworkType = b.directDownloadNetworkType;
        this.supportMultiProcess = b.supportMultiProcess;
        this.needClearTaskReset = b.needClearTaskReset;
    }

    public static class Builder {
        private String appId;
        private boolean useTextureView;
        private boolean allowShowNotify;
        private boolean allowShowPageWhenScreenLock;
        private boolean debug;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;
        private String[] needClearTaskReset = new String[0];

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            this.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            this.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            this.needClearTaskReset = activities;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
