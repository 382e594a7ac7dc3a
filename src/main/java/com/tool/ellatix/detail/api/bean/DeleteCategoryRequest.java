/*
 * Has the same five fields, defaults and accessors as AddCategoryRequest and also extends
 * DeviceInfo. The strings start null and accept null, while category_id and is_income start at -1,
 * so a request sent without setting them carries -1 for both.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class DeleteCategoryRequest extends DeviceInfo {
    private String cover;
    private String name;
    private String size;
    /**
     * Stays -1 until setCategory_id is called, and the setter takes any int without a check.
     */
    private int category_id = -1;
    private int is_income = -1;

    public final int getCategory_id() {
        return this.category_id;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSize() {
        return this.size;
    }

    public final int is_income() {
        return this.is_income;
    }

    public final void setCategory_id(int categoryId) {
        this.category_id = categoryId;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void set_income(int isIncome) {
        this.is_income = isIncome;
    }
}
