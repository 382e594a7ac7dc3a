/*
 * Tells callers, by API level, whether media locations are content URIs; this is true from Android
 * 10 (API 29) on.
 */
package app.gallery.util;

import android.os.Build;

public final class StorageUtils {
    private StorageUtils() {
    }

    /** From Android 10 on, media is reached through content URIs rather than file paths. */
    public static boolean pathsAreUris() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
