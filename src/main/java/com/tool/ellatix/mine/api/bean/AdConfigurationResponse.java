/*
 * Holds the parsed body of a response whose data part groups integer sdk_id entries under four
 * lists: open, xuanfu, fuli and fanbei. The outer class carries this data object alongside
 * whatever the ApiResponse base holds. The nested classes are plain mutable holders with getters
 * and setters and no logic.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class AdConfigurationResponse extends ApiResponse {
    private AdConfiguration data;

    public final AdConfiguration getData() {
        return this.data;
    }

    public final void setData(AdConfiguration adConfiguration) {
        this.data = adConfiguration;
    }

    public static final class AdConfiguration {
        /**
         * The four list fields start as null, not empty. A caller must null-check each getter
         * before iterating when the payload omits that key.
         */
        private List<OpenDTO> open;
        private List<XuanfuDTO> xuanfu;
        private List<FuliDTO> fuli;
        private List<FanbeiDTO> fanbei;

        public final List<FanbeiDTO> getFanbei() {
            return this.fanbei;
        }

        public final List<FuliDTO> getFuli() {
            return this.fuli;
        }

        public final List<OpenDTO> getOpen() {
            return this.open;
        }

        public final List<XuanfuDTO> getXuanfu() {
            return this.xuanfu;
        }

        public final void setFanbei(List<FanbeiDTO> list) {
            this.fanbei = list;
        }

        public final void setFuli(List<FuliDTO> list) {
            this.fuli = list;
        }

        public final void setOpen(List<OpenDTO> list) {
            this.open = list;
        }

        public final void setXuanfu(List<XuanfuDTO> list) {
            this.xuanfu = list;
        }

        /**
         * The four entry classes have the same shape: each holds only an int sdk_id, which reads 0
         * when never set. They stay separate types so each list keeps its own element type.
         */
        public static final class FanbeiDTO {
            private int sdk_id;

            public final int getSdk_id() {
                return this.sdk_id;
            }

            public final void setSdk_id(int i) {
                this.sdk_id = i;
            }
        }

        public static final class FuliDTO {
            private int sdk_id;

            public final int getSdk_id() {
                return this.sdk_id;
            }

            public final void setSdk_id(int i) {
                this.sdk_id = i;
            }
        }

        public static final class OpenDTO {
            private int sdk_id;

            public final int getSdk_id() {
                return this.sdk_id;
            }

            public final void setSdk_id(int i) {
                this.sdk_id = i;
            }
        }

        public static final class XuanfuDTO {
            private int sdk_id;

            public final int getSdk_id() {
                return this.sdk_id;
            }

            public final void setSdk_id(int i) {
                this.sdk_id = i;
            }
        }
    }
}
