// Stand-in for the Tencent GDT SDK (not served by any registry): shows no ad; keeps the app context it is given.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private Context appContext;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * appId is ignored here; the GDT SDK initializes with it.
     */
    public void initWith(Context context, String appId) {
        this.appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
