/*
 * Holds a card-pack list result whose items reuse the sign-up card type, so both results share one
 * card shape and one set of defaults.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.ApiResponse;

import java.util.List;

/**
 * 福利 卡包
 */
public final class CardListResponse extends ApiResponse {

    private List<SignUpResponse.DataDTO.GgcardDTO> data;

    public final List<SignUpResponse.DataDTO.GgcardDTO> getData() {
        return this.data;
    }

    public final void setData(List<SignUpResponse.DataDTO.GgcardDTO> list) {
        this.data = list;
    }
}
