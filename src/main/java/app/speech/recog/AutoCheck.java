/*
 * Adds one fixed parameter to a recognition parameter map and then checks the microphone and
 * network permissions. addParams runs the check at once, so the result is queued for the handler
 * as soon as the params are filled. Handlers read the text through getMessage on the object the
 * message carries.
 */
package app.speech.recog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * Fills the parameters recognition needs and checks the permissions it relies on. The outcome is
 * posted to the handler as what = 100 with this object; read it with getMessage().
 */
public class AutoCheck {
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    private final Context context;
    private final Handler handler;
    private String message = "";

    /** enableOffline: offline recognition is not used by the app, so it adds no check. */
    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
    }

    public void addParams(Map<String, Object> params) {
        // The recorder reports the volume itself.
        params.put("accept-audio-volume", false);
        check();
    }

    private void check() {
        // Each missing permission name is appended after a space, so an empty builder means all
        // three were granted.
        StringBuilder missing = new StringBuilder();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.append(' ').append(permission);
            }
        }
        synchronized (this) {
            message = missing.length() == 0 ? "检测通过" : "缺少权限:" + missing;
        }
        // The message is queued on the handler's looper, so even on that looper's own thread it is
        // handled only after addParams returns.
        handler.sendMessage(handler.obtainMessage(100, this));
    }

    public String getMessage() {
        return message;
    }
}
