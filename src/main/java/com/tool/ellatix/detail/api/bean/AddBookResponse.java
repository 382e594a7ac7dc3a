/*
 * Holds the reply to creating an account book: ApiResponse's members plus an AddBookDataDTO with
 * the new book's id, name and cover. data starts null and setData accepts null, so callers should
 * check it before reading. Inside AddBookDataDTO, id defaults to 0, and both strings default to
 * empty and reject null through their setters.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AddBookResponse extends ApiResponse {
    private AddBookDataDTO data;

    public final AddBookDataDTO getData() {
        return this.data;
    }

    public final void setData(AddBookDataDTO addBookDataDTO) {
        this.data = addBookDataDTO;
    }

    public static final class AddBookDataDTO {
        private int id;
        private String name = "";
        private String cover = "";

        public final String getCover() {
            return this.cover;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setCover(String cover) {
            Intrinsics.checkNotNullParameter(cover, "<set-?>");
            this.cover = cover;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }
    }
}
