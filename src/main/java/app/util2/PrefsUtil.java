package app.util2;

import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import f.v.d.n;
import f.v.d.r;

/**
 * Provides an abstraction for editing shared preferences.
 */

public final class PrefsUtil {
   private PrefsUtil() {
   }

    /**
     * Returns the shared holder. The preferences are created through SharedPrefsProvider only when
     * its value is first read.
     */
    public static f.e_2 getPrefsLazy() {
        return prefsLazy;
    }

    // SharedPreferences are created on first access
    public static final f.e_2 prefsLazy = f.f_2.a(SharedPrefsProvider.INSTANCE);

    /**
     * Static entry point for preferences. Every read and write goes through the single file
     * returned by getPrefs.
     */
    public static final class Companion {
        public static final f.x.e_2[] delegates;

        static {
            f.x.e_2[] properties = new f.x.e_2[1];
            n prefsProperty = new n(r.a(PrefsUtil.Companion.class), "prefs", "getPrefs()Landroid/content/SharedPreferences;");
            r.c(prefsProperty);
            properties[0] = prefsProperty;
            delegates = properties;
        }

       public Companion() {
        }

        /**
         * Every call reads the same shared holder, so all callers use one SharedPreferences file.
         */
        public final SharedPreferences getPrefs() {
            f.e_2 prefsLazy = PrefsUtil.getPrefsLazy();
            PrefsUtil.Companion companion = PrefsUtil.Companion;
            f.x.e_2 property = delegates[0];
            return  (SharedPreferences)prefsLazy.getValue();
        }

        public final boolean getBoolean(@NotNull String name, boolean defValue) {
            return this.getPrefs().getBoolean(name, defValue);
        }

        /**
         * A missing key reads as an empty string.
         */
        public final String getString(@NotNull String name) {
            return this.getPrefs().getString(name, "");
        }

        public final int getInt(@NotNull String name, int defValue) {
            return this.getPrefs().getInt(name, defValue);
        }

        public final long getLong(@NotNull String name, long defValue) {
            return this.getPrefs().getLong(name, defValue);
        }

        /**
         * A null value leaves the stored key unchanged. Types other than Long, String, Integer,
         * Boolean and Float, such as Double, are not stored. Each write uses apply, which saves
         * asynchronously.
         */
        public final void putValue(@NotNull String name, @Nullable Object value) {
            if (value == null) {
                return;
            }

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

    static {
        Companion = new PrefsUtil.Companion();

    }
}
