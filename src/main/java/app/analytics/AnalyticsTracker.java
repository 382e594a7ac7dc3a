/*
 * Sends named analytics events, with or without string parameters, to MobclickAgent using the
 * application object from MyApp. Both event methods check the static enabled flag, which the
 * static initializer sets to true. openVipPage records a viptanchuang event that carries the given
 * source, then starts VipActivity from the given context.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;

import com.tool.ellatix.MyApp;
import com.tool.ellatix.mine.ui.VipActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE;
    /**
     * When this is false, both event methods drop events silently, but openVipPage still starts
     * the page.
     */
    public static boolean enabled;

    public static void onEvent(String name) {
        if(enabled) {
            MobclickAgent.onEvent(MyApp.Companion.getApp(), name);
        }

    }

    public static void onEventWithParams(String name, Map<String, String> map) {
        if(enabled) {
            MobclickAgent.onEvent(MyApp.Companion.getApp(), name, map);
        }

    }

    public static void openVipPage(Context context, String source) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("viptanchuang", source);
        String eventId = "viptanchuang";
        onEventWithParams(eventId, paramsMap);
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    static {
        AnalyticsTracker instance = new AnalyticsTracker();
        INSTANCE = instance;
        enabled = true;
    }
}
