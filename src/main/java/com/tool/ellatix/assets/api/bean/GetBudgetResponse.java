/*
 * Holds a list of budget entries, each a year, month and budget amount as ints, on top of what
 * ApiResponse provides; data stays null until setData stores the caller's list itself.
 */
package com.tool.ellatix.assets.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class GetBudgetResponse extends ApiResponse {
    private List<DataDTO> data;

    public final List<DataDTO> getData() {
        return this.data;
    }

    public final void setData(List<DataDTO> data) {
        this.data = data;
    }

    static public final class DataDTO {
        /**
         * Whole-number amount; all three fields start at 0 and have no range checks.
         */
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
}
