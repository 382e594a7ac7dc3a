/*
 * Holds a group record and a user record as plain data under one InvitePopUpDTO, read through
 * getData().getGroup() or getData().getUser(). The response data and both nested parts have no
 * initializer and are null until set. GroupDTO's group_id and UserDTO's group_admin share names
 * with fields of JoinGroupRequest, which default to -1 rather than the 0 these start with.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

public final class InvitePopUpResponse extends ApiResponse {
    private InvitePopUpDTO data;

    public final InvitePopUpDTO getData() {
        return this.data;
    }

    public final void setData(InvitePopUpDTO invitePopUpDTO) {
        this.data = invitePopUpDTO;
    }



    public static final class InvitePopUpDTO {
        /**
         * group and user are independent, so setting one leaves the other null.
         */
        private GroupDTO group;
        private UserDTO user;

        public final GroupDTO getGroup() {
            return this.group;
        }

        public final UserDTO getUser() {
            return this.user;
        }

        public final void setGroup(GroupDTO groupDTO) {
            this.group = groupDTO;
        }

        public final void setUser(UserDTO userDTO) {
            this.user = userDTO;
        }

        public static final class GroupDTO {
            private int group_id;
            /**
             * name starts as an empty string, so an unset group reads with group_id 0 and an empty
             * name.
             */
            private String name = "";

            public final int getGroup_id() {
                return this.group_id;
            }

            public final String getName() {
                return this.name;
            }

            public final void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public final void setName(String name) {
                this.name = name;
            }
        }


        public static final class UserDTO {
            private String cover = "";
            /**
             * group_admin is an int defaulting to 0; this class gives it no meaning beyond storing
             * it.
             */
            private int group_admin;
            private String nickname = "";

            public final String getCover() {
                return this.cover;
            }

            public final int getGroup_admin() {
                return this.group_admin;
            }

            public final String getNickname() {
                return this.nickname;
            }

            public final void setCover(String cover) {
                this.cover = cover;
            }

            public final void setGroup_admin(int group_admin) {
                this.group_admin = group_admin;
            }

            public final void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

    }

}
