/*
 * Holds a budget amount with its year and month as ints; with only the implicit default
 * constructor, each field reads 0 until its setter runs, and any int is accepted.
 */
package com.tool.ellatix.assets.api.bean;

public final class SetBudgetBean {
    private int budget;
    private int month;
    private int year;

    public final int getBudget() {
        return this.budget;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getYear() {
        return this.year;
    }

    public final void setBudget(int budget) {
        this.budget = budget;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setYear(int year) {
        this.year = year;
    }
}
