/*
 * Carries a budget value for a given year and month on top of DeviceInfo's members. budget is a
 * String that starts null; year and month start at -1, so any of them left unset reads as -1, and
 * no setter checks its argument.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class AddModifyBudgetRequest extends DeviceInfo {
    private String budget;
    private int year = -1;
    private int month = -1;

    public final String getBudget() {
        return this.budget;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getYear() {
        return this.year;
    }

    public final void setBudget(String budget) {
        this.budget = budget;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setYear(int year) {
        this.year = year;
    }
}
