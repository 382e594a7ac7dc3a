/*
 * Gives typed read and write access to one SharedPreferences store that is opened on first use.
 * prefsLazy wraps SharedPrefsProvider, Companion.getPrefs reads it, and every Companion getter and
 * putValue goes through getPrefs. The static methods at the bottom forward to the single Companion
 * made in the static block. A missing key returns the caller's default, an empty string from
 * getString, or null from getString2.
 */
package app.util2;

import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

/**
 * Provides an abstraction for editing shared preferences.
 */

public final class PrefsUtil {
   private PrefsUtil() {
   }

    public static kotlin.Lazy getPrefsLazy() {
        return prefsLazy;
    }

    // SharedPreferences are created on first access
    public static final kotlin.Lazy prefsLazy = kotlin.LazyKt.lazy(SharedPrefsProvider.INSTANCE);

    public static final class Companion {
        public static final kotlin.reflect.KProperty[] delegates;

        static {
            kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
            // Describes the prefs property for Kotlin delegation. getPrefs reads this entry, but
            // its result comes from prefsLazy alone.
            PropertyReference1Impl prefsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrefsUtil.Companion.class), "prefs", "getPrefs()Landroid/content/SharedPreferences;");
            Reflection.property1(prefsProperty);
            properties[0] = prefsProperty;
            delegates = properties;
        }

       public Companion() {
        }

        public final SharedPreferences getPrefs() {
            // kotlin.LazyKt.lazy with no mode is synchronized, so the provider runs only once even
            // when several threads ask at the same time.
            kotlin.Lazy prefsLazy = PrefsUtil.getPrefsLazy();
            PrefsUtil.Companion companion = PrefsUtil.Companion;
            kotlin.reflect.KProperty property = delegates[0];
            return  (SharedPreferences)prefsLazy.getValue();
        }

        public final boolean getBoolean(@NotNull String name, boolean defValue) {
            return this.getPrefs().getBoolean(name, defValue);
        }

        public final String getString(@NotNull String name) {
            // A missing key reads as an empty string, so callers cannot tell it apart from a
            // stored empty value.
            return this.getPrefs().getString(name, "");
        }

        /**
         * A missing key reads as null.
         */
        @Nullable
        public final String getString2(@NotNull String name) {
            return this.getPrefs().getString(name, null);
        }

        public final int getInt(@NotNull String name, int defValue) {
            return this.getPrefs().getInt(name, defValue);
        }

        public final long getLong(@NotNull String name, long defValue) {
            return this.getPrefs().getLong(name, defValue);
        }

        public final void putValue(@NotNull String name, @Nullable Object value) {
            // A null value is ignored, so an existing entry is kept, not removed.
            if (value == null) {
                return;
            }

            // The value's runtime type picks the setter, and types not listed here, such as Double
            // or Short, are dropped without a write. Each write opens its own editor and applies
            // it asynchronously.
            if (value instanceof Long) {
                this.getPrefs().edit().putLong(name, ((Number) value).longValue()).apply();
            } else if (value instanceof String) {
                this.getPrefs().edit().putString(name, (String) value).apply();
            } else if (value instanceof Integer) {
                this.getPrefs().edit().putInt(name, ((Number) value).intValue()).apply();
            } else if (value instanceof Boolean) {
                this.getPrefs().edit().putBoolean(name, (Boolean) value).apply();
            } else if (value instanceof Float) {
                this.getPrefs().edit().putFloat(name, ((Number) value).floatValue()).apply();
            }
        }

    }

    public static final PrefsUtil.Companion Companion;

    // The same store in the static form that Kotlin callers use.
    public static boolean getBoolean(@NotNull String name, boolean defValue) { return Companion.getBoolean(name, defValue); }
    /**
     * getBoolean2, getInt2 and getLong2 return the same values as the matching Companion getters.
     * There is no static getLong without the suffix.
     */
    public static boolean getBoolean2(@NotNull String name, boolean defValue) { return Companion.getBoolean(name, defValue); }
    public static String getString(@NotNull String name) { return Companion.getString(name); }
    @Nullable
    public static String getString2(@NotNull String name) { return Companion.getString2(name); }
    public static int getInt(@NotNull String name, int defValue) { return Companion.getInt(name, defValue); }
    public static int getInt2(@NotNull String name, int defValue) { return Companion.getInt(name, defValue); }
    public static long getLong2(@NotNull String name, long defValue) { return Companion.getLong(name, defValue); }
    public static void putValue(@NotNull String name, @Nullable Object value) { Companion.putValue(name, value); }

    static {
        // The single Companion that every static forwarder uses.
        Companion = new PrefsUtil.Companion();

    }
}
