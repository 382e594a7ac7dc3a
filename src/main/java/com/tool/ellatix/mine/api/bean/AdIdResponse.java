/*
 * Models a response whose data part holds two parallel entries, youlianghui and chuanshanjia. Each
 * pairs a String appid with a position object of five String slots: fuli, fanbei, open, banner and
 * xuanfu. The two branches have the same fields but separate nested types, so a value from one
 * branch cannot be passed where the other's PositionDTO is expected. Reading a slot means walking
 * getData, then one branch, then getPosition, and each of those steps can return null.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

public final class AdIdResponse extends ApiResponse {
    private DataDTO data;

    public final DataDTO getData() {
        return this.data;
    }

    public final void setData(DataDTO dataDTO) {
        this.data = dataDTO;
    }

    public static final class DataDTO {
        /**
         * Both branch references start null, so a payload missing either key leaves its getter
         * returning null.
         */
        private YoulianghuiDTO youlianghui;
        private ChuanshanjiaDTO chuanshanjia;

        public final ChuanshanjiaDTO getChuanshanjia() {
            return this.chuanshanjia;
        }

        public final YoulianghuiDTO getYoulianghui() {
            return this.youlianghui;
        }

        public final void setChuanshanjia(ChuanshanjiaDTO chuanshanjiaDTO) {
            this.chuanshanjia = chuanshanjiaDTO;
        }

        public final void setYoulianghui(YoulianghuiDTO youlianghuiDTO) {
            this.youlianghui = youlianghuiDTO;
        }

        public static final class ChuanshanjiaDTO {
            /**
             * appid starts as the empty string, so an absent value reads as empty text rather than
             * null, unless setAppid is given null.
             */
            private String appid = "";

            /**
             * Unlike appid, position has no initializer and stays null until set.
             */
            private PositionDTO position;

            public final String getAppid() {
                return this.appid;
            }

            public final PositionDTO getPosition() {
                return this.position;
            }

            public final void setAppid(String str) {
                this.appid = str;
            }

            public final void setPosition(PositionDTO positionDTO) {
                this.position = positionDTO;
            }

            public static final class PositionDTO {
                /**
                 * Each slot defaults to the empty string, so a caller can test isEmpty to tell an
                 * unfilled slot from a filled one. A setter called with null would store null
                 * instead and defeat that test.
                 */
                private String fuli = "";
                private String fanbei = "";
                private String open = "";
                private String banner = "";
                private String xuanfu = "";

                public final String getBanner() {
                    return this.banner;
                }

                public final String getFanbei() {
                    return this.fanbei;
                }

                public final String getFuli() {
                    return this.fuli;
                }

                public final String getOpen() {
                    return this.open;
                }

                public final String getXuanfu() {
                    return this.xuanfu;
                }

                public final void setBanner(String str) {
                    this.banner = str;
                }

                public final void setFanbei(String str) {
                    this.fanbei = str;
                }

                public final void setFuli(String str) {
                    this.fuli = str;
                }

                public final void setOpen(String str) {
                    this.open = str;
                }

                public final void setXuanfu(String str) {
                    this.xuanfu = str;
                }
            }
        }

        /**
         * Same layout as ChuanshanjiaDTO: an appid defaulting to empty text and a position that
         * stays null until set.
         */
        public static final class YoulianghuiDTO {
            private String appid = "";
            private PositionDTO position;

            public final String getAppid() {
                return this.appid;
            }

            public final PositionDTO getPosition() {
                return this.position;
            }

            public final void setAppid(String str) {
                this.appid = str;
            }

            public final void setPosition(PositionDTO positionDTO) {
                this.position = positionDTO;
            }

            /**
             * A separate type from ChuanshanjiaDTO.PositionDTO with the same five empty-string
             * slots. Changes to one are not shared by the other, so if the slot set changes, both
             * must be edited by hand.
             */
            public static final class PositionDTO {
                private String fuli = "";
                private String fanbei = "";
                private String open = "";
                private String banner = "";
                private String xuanfu = "";

                public final String getBanner() {
                    return this.banner;
                }

                public final String getFanbei() {
                    return this.fanbei;
                }

                public final String getFuli() {
                    return this.fuli;
                }

                public final String getOpen() {
                    return this.open;
                }

                public final String getXuanfu() {
                    return this.xuanfu;
                }

                public final void setBanner(String str) {
                    this.banner = str;
                }

                public final void setFanbei(String str) {
                    this.fanbei = str;
                }

                public final void setFuli(String str) {
                    this.fuli = str;
                }

                public final void setOpen(String str) {
                    this.open = str;
                }

                public final void setXuanfu(String str) {
                    this.xuanfu = str;
                }
            }
        }
    }
}
