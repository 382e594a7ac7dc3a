/*
 * Holds a task list result as plain data. The response wraps a list of TaskList groups, each with
 * a summary string and a list of TaskDTO missions. Reaching a mission takes two levels, getData()
 * then getMissions(), and both lists are null until set, so each level needs a null check. No
 * method here computes anything; every accessor stores or returns a field directly.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class GetTaskListResponse extends ApiResponse {
    private List<TaskList> data;

    public final List<TaskList> getData() {
        return this.data;
    }

    public final void setData(List<TaskList> list) {
        this.data = list;
    }


    public static final class TaskList {

        /**
         * Unlike summary, which starts empty, missions has no initializer and is null on a fresh
         * TaskList.
         */
        private List<TaskDTO> missions;

        private String summary = "";

        public final List<TaskDTO> getMissions() {
            return this.missions;
        }

        public final String getSummary() {
            return this.summary;
        }

        public final void setMissions(List<TaskDTO> missions) {
            this.missions = missions;
        }

        public final void setSummary(String summary) {
            this.summary = summary;
        }


        /**
         * One mission entry. Strings default to empty and numbers to 0 or false, so an unset entry
         * reads with mission_id 0.
         */
        public static final class TaskDTO {
            private int coin;
            private String cover = "";
            private String describe = "";
            private int is_get;
            private boolean is_ggcard;
            /**
             * mission_id shares its name with the field in GetTaskCoinRequest, whose default is -1
             * instead of 0.
             */
            private int mission_id;
            private int status;
            private String title = "";

            public final int getCoin() {
                return this.coin;
            }

            public final String getCover() {
                return this.cover;
            }

            public final String getDescribe() {
                return this.describe;
            }

            public final int getMission_id() {
                return this.mission_id;
            }

            public final int getStatus() {
                return this.status;
            }

            public final String getTitle() {
                return this.title;
            }

            /**
             * is_get is an int read via is_get() and written via set_get, while is_ggcard is a
             * boolean read via is_ggcard() and written via set_ggcard. The two look alike by name
             * but carry different types.
             */
            public final int is_get() {
                return this.is_get;
            }

            public final boolean is_ggcard() {
                return this.is_ggcard;
            }

            public final void setCoin(int coin) {
                this.coin = coin;
            }

            public final void setCover(String cover) {
                this.cover = cover;
            }

            public final void setDescribe(String describe) {
                this.describe = describe;
            }

            public final void setMission_id(int mission_id) {
                this.mission_id = mission_id;
            }

            public final void setStatus(int status) {
                this.status = status;
            }

            public final void setTitle(String title) {
                this.title = title;
            }

            public final void set_get(int is_get) {
                this.is_get = is_get;
            }

            public final void set_ggcard(boolean is_ggcard) {
                this.is_ggcard = is_ggcard;
            }
        }

    }

}
