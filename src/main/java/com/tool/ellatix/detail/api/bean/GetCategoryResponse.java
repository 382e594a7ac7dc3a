/*
 * Wraps a map whose values are lists of GetUserCategoryResponse.UserCategory, grouping those
 * categories under string keys.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.ApiResponse;

import java.util.HashMap;
import java.util.List;

public final class GetCategoryResponse extends ApiResponse {
    /**
     * Declared as HashMap rather than Map, and null until setData is called.
     */
    private HashMap<String, List<GetUserCategoryResponse.UserCategory>> data;

    public final HashMap<String, List<GetUserCategoryResponse.UserCategory>> getData() {
        return this.data;
    }

    public final void setData(HashMap<String, List<GetUserCategoryResponse.UserCategory>> hashMap) {
        this.data = hashMap;
    }
}
