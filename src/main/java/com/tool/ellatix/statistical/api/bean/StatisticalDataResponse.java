/*
 * Models a statistics reply: ApiResponse plus one data object that holds a total, an average, a
 * list of bill entries and a list of per-category rank entries. Every value is stored and returned
 * as given. Amounts, averages and percents stay strings, and nothing is parsed or summed here.
 */
package com.tool.ellatix.statistical.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class StatisticalDataResponse extends ApiResponse {
    /**
     * Null until setData is called, so readers of getData must handle a reply that has no data.
     */
    private StatisticData data;

    /**
     * StatisticData, BillListDTO and RankListDTO are inner classes, not static ones, so creating
     * one with new needs an instance of the enclosing class, for example outer.new
     * StatisticData().
     */
    public final class StatisticData {
        private String avg;
        /**
         * Both lists are null until set. The getters hand back the same list object that was set,
         * so a change made through either reference shows in the other.
         */
        private List<BillListDTO> bill_list;
        private List<RankListDTO> rank_list;
        private String total;

        /**
         * Each entry pairs a bill_id with its amount, name and create_date; bill_id reads back as
         * 0 when it was never set.
         */
        public final class BillListDTO {
            private String amount;
            private int bill_id;
            private String create_date;
            private String name;

            public final String getAmount() {
                return this.amount;
            }

            public final int getBill_id() {
                return this.bill_id;
            }

            public final String getCreate_date() {
                return this.create_date;
            }

            public final String getName() {
                return this.name;
            }

            public final void setAmount(String amount) {
                this.amount = amount;
            }

            public final void setBill_id(int bill_id) {
                this.bill_id = bill_id;
            }

            public final void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public final void setName(String name) {
                this.name = name;
            }
        }

        public final class RankListDTO {
            private String amount;
            private int category_id;
            private String cover;
            private String name;
            /**
             * percent is kept as text exactly as supplied, with no range check or format applied.
             */
            private String percent;

            public final String getAmount() {
                return this.amount;
            }

            public final int getCategory_id() {
                return this.category_id;
            }

            public final String getCover() {
                return this.cover;
            }

            public final String getName() {
                return this.name;
            }

            public final String getPercent() {
                return this.percent;
            }

            public final void setAmount(String amount) {
                this.amount = amount;
            }

            public final void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public final void setCover(String cover) {
                this.cover = cover;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setPercent(String percent) {
                this.percent = percent;
            }
        }

        /**
         * avg and total are independent strings; nothing here checks that avg agrees with total
         * and the number of bills.
         */
        public final String getAvg() {
            return this.avg;
        }

        public final List<BillListDTO> getBill_list() {
            return this.bill_list;
        }

        public final List<RankListDTO> getRank_list() {
            return this.rank_list;
        }

        public final String getTotal() {
            return this.total;
        }

        public final void setAvg(String avg) {
            this.avg = avg;
        }

        public final void setBill_list(List<BillListDTO> bill_list) {
            this.bill_list = bill_list;
        }

        public final void setRank_list(List<RankListDTO> rank_list) {
            this.rank_list = rank_list;
        }

        public final void setTotal(String total) {
            this.total = total;
        }
    }

    public final StatisticData getData() {
        return this.data;
    }

    public final void setData(StatisticData data) {
        this.data = data;
    }
}
