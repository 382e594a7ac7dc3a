/*
 * Holds one currency entry: a name, a currency name, an integer scale and an exchange rate kept as
 * text. The constructor refuses null for the three strings. All fields are public and mutable, so
 * the getters return whatever value was last assigned.
 */
package app.model.currency;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyRate {
    public String name;
    public String currencyName;
    public int scale;
    public String exchangeRate;

    /**
     * scale is a primitive int and needs no null check. exchangeRate stays a String, so any
     * parsing into a number happens wherever it is used.
     */
    public CurrencyRate(String name, String currencyName, int scale, String exchangeRate) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(currencyName, "currencyName");
        Intrinsics.checkParameterIsNotNull(exchangeRate, "exchangeRate");
        this.name = name;
        this.currencyName = currencyName;
        this.scale = scale;
        this.exchangeRate = exchangeRate;
    }

    /**
     * Fetches the currencyName property.
     */
    public final String getCurrencyName() {
        return currencyName;
    }

    /**
     * Fetches the exchangeRate property.
     */
    public final String getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Fetches the scale property.
     */
    public final int getScale() {
        return scale;
    }

    /**
     * Fetches the name property.
     */
    public final String getName() {
        return name;
    }
}
