// Stand-in for the JPush SDK (not served by any registry): no push service here; init only records the context.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static Context appContext;

    private JPushInterface() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
