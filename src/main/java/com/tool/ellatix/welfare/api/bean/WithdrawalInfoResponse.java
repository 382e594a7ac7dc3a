/*
 * Holds the withdrawal page result: payment types, products, a wallet and intro text. The request
 * class WithdrawalRequest has fields named type_name and product_id, the same names as the ones
 * held here by each payment type and product entry. Only intro has an initial value; the two lists
 * and the wallet are null until set, so readers must check them. The wallet class differs from the
 * other wallets in this package because its coin is a float.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.ApiResponse;

import java.util.List;

public final class WithdrawalInfoResponse extends ApiResponse {
    private WithdrawalInfoDTO data;

    public static final class WithdrawalInfoDTO {
        /**
         * Unlike WelfareBean.videos, neither list is set up ahead of time, so getP_types and
         * getProducts return null when no setter has run.
         */
        private List<PTypesDTO> p_types;
        private List<ProductsDTO> products;
        private WalletDTO wallet;
        /**
         * intro starts as "", so it reads as empty rather than null when it is never set.
         */
        private String intro = "";

        /**
         * Each payment type holds an int is_select, read through is_select() and written through
         * set_select, plus three Strings that start as "".
         */
        public static final class PTypesDTO {
            private int is_select;
            private String name = "";
            private String type_name = "";
            private String icon = "";

            public PTypesDTO() {
            }

            public final String getIcon() {
                return this.icon;
            }

            public final String getName() {
                return this.name;
            }

            public final String getType_name() {
                return this.type_name;
            }

            public final int is_select() {
                return this.is_select;
            }

            public final void setIcon(String icon) {
                this.icon = icon;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setType_name(String typeName) {
                this.type_name = typeName;
            }

            public final void set_select(int isSelect) {
                this.is_select = isSelect;
            }
        }

        /**
         * Each product holds an int coin, an int is_select, an int product_id and three Strings
         * that start as "". The rmb amount is text, while coin is a whole number.
         */
        public static final class ProductsDTO {
            private int coin;
            private int is_select;
            /**
             * product_id has the same name as WithdrawalRequest's field, which defaults to -1,
             * while this one defaults to 0.
             */
            private int product_id;
            private String name = "";
            private String subhead = "";
            private String rmb = "";

            public ProductsDTO() {
            }

            public final int getCoin() {
                return this.coin;
            }

            public final String getName() {
                return this.name;
            }

            public final int getProduct_id() {
                return this.product_id;
            }

            public final String getRmb() {
                return this.rmb;
            }

            public final String getSubhead() {
                return this.subhead;
            }

            public final int is_select() {
                return this.is_select;
            }

            public final void setCoin(int coin) {
                this.coin = coin;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setProduct_id(int productId) {
                this.product_id = productId;
            }

            public final void setRmb(String rmb) {
                this.rmb = rmb;
            }

            public final void setSubhead(String subhead) {
                this.subhead = subhead;
            }

            public final void set_select(int isSelect) {
                this.is_select = isSelect;
            }
        }

        /**
         * coin is a float here but an int in every other wallet class in this package, so code
         * that copies between the wallet types has to convert it.
         */
        public static final class WalletDTO {
            private float coin;
            private int today;
            private int total;

            public WalletDTO() {
            }

            public final float getCoin() {
                return this.coin;
            }

            public final int getToday() {
                return this.today;
            }

            public final int getTotal() {
                return this.total;
            }

            public final void setCoin(float coin) {
                this.coin = coin;
            }

            public final void setToday(int today) {
                this.today = today;
            }

            public final void setTotal(int total) {
                this.total = total;
            }
        }

        public WithdrawalInfoDTO() {
        }

        public final String getIntro() {
            return this.intro;
        }

        /**
         * These getters return the stored list objects directly, so a change made through a
         * returned list changes this object's contents.
         */
        public final List<PTypesDTO> getP_types() {
            return this.p_types;
        }

        public final List<ProductsDTO> getProducts() {
            return this.products;
        }

        public final WalletDTO getWallet() {
            return this.wallet;
        }

        public final void setIntro(String intro) {
            this.intro = intro;
        }

        public final void setP_types(List<PTypesDTO> list) {
            this.p_types = list;
        }

        public final void setProducts(List<ProductsDTO> list) {
            this.products = list;
        }

        public final void setWallet(WalletDTO walletDTO) {
            this.wallet = walletDTO;
        }
    }

    public final WithdrawalInfoDTO getData() {
        return this.data;
    }

    public final void setData(WithdrawalInfoDTO withdrawalInfoDTO) {
        this.data = withdrawalInfoDTO;
    }
}
