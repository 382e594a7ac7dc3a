// Stand-in for the Baidu speech SDK (not served by any registry): error logging through android.util.Log.
package com.baidu.speech.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
