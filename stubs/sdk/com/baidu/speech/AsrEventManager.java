// Stand-in for the Baidu speech SDK (not served by any registry): there is no microphone or speech service here, so the recogniser "hears" the text given to hear() and reports it as the final result when stopped.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AsrEventManager implements EventManager {
    private static String heard;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean listening = false;

    /** The words the next recognition hears; taken by the next asr.stop. */
    public static synchronized void hear(String text) {
        heard = text;
    }

    private static synchronized String takeHeard() {
        String text = heard;
        heard = null;
        return text;
    }

    @Override
    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    /** asr.start: ready, begin. asr.stop: end, the final result (or error 7: nothing heard), finish, exit. asr.cancel: exit. */
    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            listening = true;
            post("asr.ready", "{}");
            post("asr.begin", "{}");
        } else if ("asr.stop".equals(name) && listening) {
            listening = false;
            post("asr.end", "{}");
            String text = takeHeard();
            if (text == null || text.isEmpty()) {
                post("asr.finish", result("", 7, "No speech heard"));
            } else {
                post("asr.partial", result(text, 0, ""));
                post("asr.finish", result(text, 0, "Speech Recognize success."));
            }
            post("asr.exit", "{}");
        } else if ("asr.cancel".equals(name) && listening) {
            listening = false;
            post("asr.exit", "{}");
        }
    }

    private static String result(String text, int error, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", error);
            json.put("sub_error", error == 0 ? 0 : 7001);
            json.put("desc", desc);
            if (error == 0) {
                json.put("result_type", "final_result");
                json.put("results_recognition", new JSONArray().put(text));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private void post(String name, String params) {
        mainHandler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onEvent(name, params, null, 0, 0);
            }
        });
    }
}
