/*
 * Holds the upload reply's data object, whose url starts as an empty string rather than null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

/**
 * Reply of the avatar upload: data.url is the stored image's address.
 */
public final class UploadImgResponse extends ApiResponse {

    /**
     * Null unless the reply fills it.
     */
    private DataDTO data;

    public final DataDTO getData() {
        return data;
    }

    public final void setData(DataDTO data) {
        this.data = data;
    }

    public final static class DataDTO {
        private String url = "";

        public final String getUrl() {
            return url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }
}
