/*
 * Models a response whose data part carries an intro string, a list of InvitesDTO records and a
 * list of MissionsDTO records. Each invite holds two strings, invite_name and create_time. Each
 * mission holds an int mission_id, a title, a describe string, an int status and an int coin. All
 * types are mutable holders with no logic, so any meaning given to status or coin lives in the
 * code that reads them.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class InviteFriendsResponse extends ApiResponse {
    private InviteFriends data;

    public final InviteFriends getData() {
        return this.data;
    }

    public final void setData(InviteFriends inviteFriends) {
        this.data = inviteFriends;
    }

    public static final class InviteFriends {
        /**
         * intro defaults to empty text, but both lists default to null, so guard the list getters
         * before iterating.
         */
        private String intro = "";
        private List<InvitesDTO> invites;
        private List<MissionsDTO> missions;

        public final String getIntro() {
            return this.intro;
        }

        public final List<InvitesDTO> getInvites() {
            return this.invites;
        }

        public final List<MissionsDTO> getMissions() {
            return this.missions;
        }

        public final void setIntro(String str) {
            this.intro = str;
        }

        public final void setInvites(List<InvitesDTO> list) {
            this.invites = list;
        }

        public final void setMissions(List<MissionsDTO> list) {
            this.missions = list;
        }

        public static final class InvitesDTO {
            private String invite_name = "";

            /**
             * create_time is kept as the raw string from the payload; nothing here parses or
             * validates it as a date.
             */
            private String create_time = "";

            public final String getCreate_time() {
                return this.create_time;
            }

            public final String getInvite_name() {
                return this.invite_name;
            }

            public final void setCreate_time(String str) {
                this.create_time = str;
            }

            public final void setInvite_name(String str) {
                this.invite_name = str;
            }
        }

        public static final class MissionsDTO {
            private int mission_id;

            private String title = "";

            private String describe = "";

            /**
             * status and coin are ints with no range check. Both read 0 when the payload omits
             * them, so a sent 0 cannot be told apart from an absent value.
             */
            private int status;

            private int coin;

            public final int getCoin() {
                return this.coin;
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

            public final void setCoin(int i) {
                this.coin = i;
            }

            public final void setDescribe(String str) {
                this.describe = str;
            }

            public final void setMission_id(int i) {
                this.mission_id = i;
            }

            public final void setStatus(int i) {
                this.status = i;
            }

            public final void setTitle(String str) {
                this.title = str;
            }
        }
    }
}
