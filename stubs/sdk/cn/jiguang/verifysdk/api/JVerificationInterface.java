// Stand-in for the JVerification SDK (not served by any registry): no operator check here; login hands out a fresh token ("jverify-<uuid>") that the stub server takes as a phone login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class JVerificationInterface {
    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Posts 8000 (init success) to the callback. */
    public static void init(Context context, RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** Posts 6000 with a new login token and the operator "CM". */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        // No authorization page opens here, and autoFinish and the event listener go unused,
        // whereas the SDK first shows its login page.
        String token = "jverify-" + UUID.randomUUID();
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(6000, token, "CM"));
    }
}
