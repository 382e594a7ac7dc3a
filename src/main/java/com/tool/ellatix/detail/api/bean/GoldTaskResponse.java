/*
 * Holds two coin task entries, free and video, as plain data under one GoldTaskBean. FreeDTO and
 * VideoDTO have the same three int fields and accessors but are separate classes, so a helper
 * written for one does not accept the other. Reaching a value takes getData() and then getFree()
 * or getVideo(), and each of those levels is null until set.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

public final class GoldTaskResponse extends ApiResponse {
    private GoldTaskBean data;

    public final GoldTaskBean getData() {
        return this.data;
    }

    public final void setData(GoldTaskBean goldTaskBean) {
        this.data = goldTaskBean;
    }


    public static final class GoldTaskBean {
        /**
         * Neither entry has an initializer, so a bean whose free or video part was never set
         * returns null for it.
         */
        private FreeDTO free;
        private VideoDTO video;

        public final FreeDTO getFree() {
            return this.free;
        }

        public final VideoDTO getVideo() {
            return this.video;
        }

        public final void setFree(FreeDTO freeDTO) {
            this.free = freeDTO;
        }

        public final void setVideo(VideoDTO videoDTO) {
            this.video = videoDTO;
        }

        /**
         * All three ints default to 0 and are stored and returned as given.
         */
        public static final class FreeDTO {
            private int coin_id;
            private int t;
            private int today;

            public final int getCoin_id() {
                return this.coin_id;
            }

            public final int getT() {
                return this.t;
            }

            public final int getToday() {
                return this.today;
            }

            public final void setCoin_id(int coin_id) {
                this.coin_id = coin_id;
            }

            public final void setT(int t) {
                this.t = t;
            }

            public final void setToday(int today) {
                this.today = today;
            }
        }

        /**
         * Same fields as FreeDTO but kept as a distinct type, so a change to one class is not
         * picked up by the other.
         */
        public static final class VideoDTO {
            private int coin_id;
            private int t;
            private int today;

            public final int getCoin_id() {
                return this.coin_id;
            }

            public final int getT() {
                return this.t;
            }

            public final int getToday() {
                return this.today;
            }

            public final void setCoin_id(int coin_id) {
                this.coin_id = coin_id;
            }

            public final void setT(int t) {
                this.t = t;
            }

            public final void setToday(int today) {
                this.today = today;
            }
        }
    }

}
