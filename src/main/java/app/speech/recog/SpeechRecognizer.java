/*
 * Wraps one event manager created per instance. The constructor registers the listener adapter
 * once, and start, stop and cancel each send one named command. start turns the parameter map into
 * a JSON string, so its values must be types JSONObject can hold.
 */
package app.speech.recog;

import android.content.Context;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import org.json.JSONObject;

import java.util.Map;

/**
 * Drives the speech SDK's "asr" event manager; its events reach the listener through
 * RecogEventAdapter.
 */
public class SpeechRecognizer {
    private final EventManager asr;

    public SpeechRecognizer(Context context, RecogListener listener) {
        asr = EventManagerFactory.create(context, "asr");
        asr.registerListener(new RecogEventAdapter(listener));
    }

    /** Starts listening with the given parameters (sent as one JSON object). */
    public void start(Map<String, Object> params) {
        asr.send("asr.start", new JSONObject(params).toString(), null, 0, 0);
    }

    /** Stops listening; the recogniser then reports the result of what it heard. */
    public void stop() {
        asr.send("asr.stop", "{}", null, 0, 0);
    }

    /** Stops listening and drops what was heard. */
    public void cancel() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }
}
