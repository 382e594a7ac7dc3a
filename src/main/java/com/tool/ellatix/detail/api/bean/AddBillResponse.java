/*
 * Describes the reply to adding bills: ApiResponse's own members plus a data payload that may be
 * null. DataDTO bundles the bill entries with a list of MissionDTO items, and for the bill entries
 * it uses GetBillResponse's BillListDTO rather than a type of its own. Each mission in turn holds
 * a SignUpResponse GgcardDTO. Readers must check getData for null before reaching the lists, which
 * start empty and are kept non-null by their setters.
 */
package com.tool.ellatix.detail.api.bean;

import com.tool.ellatix.welfare.api.bean.SignUpResponse;

import app.base.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AddBillResponse extends ApiResponse {
    /**
     * Not initialised, and setData accepts null, so this stays null until a value is set.
     */
    private DataDTO data;

    public final DataDTO getData() {
        return this.data;
    }

    public final void setData(DataDTO dataDTO) {
        this.data = dataDTO;
    }

    public static final class DataDTO {
        /**
         * Shares its element type with GetBillResponse, so any change to BillListDTO also changes
         * what this reply holds.
         */
        private List<GetBillResponse.GetBillDataDTO.BillListDTO> bill_details = new ArrayList();
        private List<MissionDTO> mission = new ArrayList();

        public final List<GetBillResponse.GetBillDataDTO.BillListDTO> getBill_details() {
            return this.bill_details;
        }

        public final List<MissionDTO> getMission() {
            return this.mission;
        }

        public final void setBill_details(List<GetBillResponse.GetBillDataDTO.BillListDTO> billDetails) {
            Intrinsics.checkNotNullParameter(billDetails, "<set-?>");
            this.bill_details = billDetails;
        }

        public final void setMission(List<MissionDTO> mission) {
            Intrinsics.checkNotNullParameter(mission, "<set-?>");
            this.mission = mission;
        }
    }

    /**
     * One mission entry: ints default to 0, strings to empty, and ggcard to a fresh GgcardDTO, so
     * every reference field is non-null on a new instance.
     */
    public static final class MissionDTO {
        private int coin;
        private int id;
        private int status;
        private String title = "";
        private String create_time = "";
        private String update_time = "";
        private String cover = "";
        /**
         * Created eagerly here, and setGgcard refuses null, so this reference cannot become null
         * through the setter.
         */
        private SignUpResponse.DataDTO.GgcardDTO ggcard = new SignUpResponse.DataDTO.GgcardDTO();

        public final int getCoin() {
            return this.coin;
        }

        public final String getCover() {
            return this.cover;
        }

        public final String getCreate_time() {
            return this.create_time;
        }

        public final SignUpResponse.DataDTO.GgcardDTO getGgcard() {
            return this.ggcard;
        }

        public final int getId() {
            return this.id;
        }

        public final int getStatus() {
            return this.status;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUpdate_time() {
            return this.update_time;
        }

        public final void setCoin(int coin) {
            this.coin = coin;
        }

        public final void setCover(String cover) {
            Intrinsics.checkNotNullParameter(cover, "<set-?>");
            this.cover = cover;
        }

        public final void setCreate_time(String createTime) {
            Intrinsics.checkNotNullParameter(createTime, "<set-?>");
            this.create_time = createTime;
        }

        public final void setGgcard(SignUpResponse.DataDTO.GgcardDTO ggcardDTO) {
            Intrinsics.checkNotNullParameter(ggcardDTO, "<set-?>");
            this.ggcard = ggcardDTO;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setTitle(String title) {
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            this.title = title;
        }

        public final void setUpdate_time(String updateTime) {
            Intrinsics.checkNotNullParameter(updateTime, "<set-?>");
            this.update_time = updateTime;
        }
    }
}
