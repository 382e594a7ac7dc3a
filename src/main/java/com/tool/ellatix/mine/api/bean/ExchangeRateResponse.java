/*
 * Models a response whose data part is a flat set of twenty-one String values, each stored in a
 * field with a non-ASCII identifier and exposed through a matching getter and setter. Java allows
 * Unicode letters in identifiers, so these compile like any other names, and the accessor names
 * just prefix get or set to the field name. Values are kept as text, not numbers. A caller that
 * needs arithmetic must parse each one and handle empty or malformed strings itself.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

public final class ExchangeRateResponse extends ApiResponse {
    private ExchangeRateDTO data;

    public final ExchangeRateDTO getData() {
        return this.data;
    }

    public final void setData(ExchangeRateDTO exchangeRateDTO) {
        this.data = exchangeRateDTO;
    }

    /**
     * Every field starts as the empty string, so a key absent from the payload reads as empty text
     * instead of null. Passing such a value to Double.parseDouble throws NumberFormatException, so
     * check isEmpty first.
     */
    public static final class ExchangeRateDTO {
        /**
         * If the payload is bound to this class by field or accessor name, each incoming key has
         * to match these identifiers character for character. Renaming a field here changes which
         * key fills it.
         */
        private String 丹麦克朗 = "";
        private String 加拿大元 = "";
        private String 南非兰特 = "";
        private String 卢布 = "";
        private String 韩元 = "";
        private String 挪威克朗 = "";
        private String 新加坡元 = "";
        private String 新台币 = "";
        private String 新西兰元 = "";
        private String 日元 = "";
        private String 林吉特 = "";
        private String 欧元 = "";
        private String 泰国铢 = "";
        private String 港币 = "";
        private String 澳大利亚元 = "";
        private String 澳门元 = "";
        private String 瑞典克朗 = "";
        private String 瑞士法郎 = "";
        private String 美元 = "";
        private String 英镑 = "";
        private String 菲律宾比索 = "";

        /**
         * The getters are listed in a different order from the fields, with the accessor for 韩元 at
         * the end; the order carries no meaning. Adding a field needs both a getter and a setter
         * written by hand.
         */
        public final String get丹麦克朗() {
            return this.丹麦克朗;
        }

        public final String get加拿大元() {
            return this.加拿大元;
        }

        public final String get南非兰特() {
            return this.南非兰特;
        }

        public final String get卢布() {
            return this.卢布;
        }

        public final String get挪威克朗() {
            return this.挪威克朗;
        }

        public final String get新加坡元() {
            return this.新加坡元;
        }

        public final String get新台币() {
            return this.新台币;
        }

        public final String get新西兰元() {
            return this.新西兰元;
        }

        public final String get日元() {
            return this.日元;
        }

        public final String get林吉特() {
            return this.林吉特;
        }

        public final String get欧元() {
            return this.欧元;
        }

        public final String get泰国铢() {
            return this.泰国铢;
        }

        public final String get港币() {
            return this.港币;
        }

        public final String get澳大利亚元() {
            return this.澳大利亚元;
        }

        public final String get澳门元() {
            return this.澳门元;
        }

        public final String get瑞典克朗() {
            return this.瑞典克朗;
        }

        public final String get瑞士法郎() {
            return this.瑞士法郎;
        }

        public final String get美元() {
            return this.美元;
        }

        public final String get英镑() {
            return this.英镑;
        }

        public final String get菲律宾比索() {
            return this.菲律宾比索;
        }

        public final String get韩元() {
            return this.韩元;
        }

        /**
         * Setters store the given string as is, with no trimming, format check or null check, so
         * passing null replaces the empty-string default with null.
         */
        public final void set丹麦克朗(String str) {
            this.丹麦克朗 = str;
        }

        public final void set加拿大元(String str) {
            this.加拿大元 = str;
        }

        public final void set南非兰特(String str) {
            this.南非兰特 = str;
        }

        public final void set卢布(String str) {
            this.卢布 = str;
        }

        public final void set挪威克朗(String str) {
            this.挪威克朗 = str;
        }

        public final void set新加坡元(String str) {
            this.新加坡元 = str;
        }

        public final void set新台币(String str) {
            this.新台币 = str;
        }

        public final void set新西兰元(String str) {
            this.新西兰元 = str;
        }

        public final void set日元(String str) {
            this.日元 = str;
        }

        public final void set林吉特(String str) {
            this.林吉特 = str;
        }

        public final void set欧元(String str) {
            this.欧元 = str;
        }

        public final void set泰国铢(String str) {
            this.泰国铢 = str;
        }

        public final void set港币(String str) {
            this.港币 = str;
        }

        public final void set澳大利亚元(String str) {
            this.澳大利亚元 = str;
        }

        public final void set澳门元(String str) {
            this.澳门元 = str;
        }

        public final void set瑞典克朗(String str) {
            this.瑞典克朗 = str;
        }

        public final void set瑞士法郎(String str) {
            this.瑞士法郎 = str;
        }

        public final void set美元(String str) {
            this.美元 = str;
        }

        public final void set英镑(String str) {
            this.英镑 = str;
        }

        public final void set菲律宾比索(String str) {
            this.菲律宾比索 = str;
        }

        public final void set韩元(String str) {
            this.韩元 = str;
        }
    }
}
