/*
 * Receives raw speech-recognizer events, each made of a name, a JSON params string and an optional
 * byte buffer, and forwards each known event name to the matching RecogListener callback. Partial
 * and finish events are parsed by RecogResult, and volume events by the nested VolumeResult. Every
 * event is logged, and names that match no branch are only logged.
 */
package app.speech.recog;

import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RecogEventAdapter implements EventListener {
    /**
     * Every branch calls it without a null check, so it must be set before events arrive.
     */
    public RecogListener callback;

    public RecogEventAdapter(RecogListener callback) {
        this.callback = callback;
    }

    /**
     * -1 marks a value not parsed. The setters return the value they stored.
     */
    public static class VolumeResult {
        public int volumePercent = -1;
        public int volume = -1;
        public String rawJson;

        public int getVolumePercent() {
            return volumePercent;
        }

        public int setVolumePercent(int volumePercent) {
            this.volumePercent = volumePercent;
            return this.volumePercent;
        }

        public int getVolume() {
            return volume;
        }

        public int setVolume(int volume) {
            this.volume = volume;
            return this.volume;
        }

        public String setRawJson(String rawJson) {
            this.rawJson = rawJson;
            return this.rawJson;
        }
    }

    /**
     * Never throws on bad JSON; the exception is printed and the result returned as far as it got.
     * If volume-percent is missing, neither value is set and both stay -1. If only volume is
     * missing, the percent is kept and volume stays -1.
     */
    public final VolumeResult parseVolume(String json) {
        VolumeResult result = new VolumeResult();
        result.setRawJson(json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            result.setVolumePercent(jsonObject.getInt("volume-percent"));
            result.setVolume(jsonObject.getInt("volume"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        Log.i("RecogEventAdapter", "name:" + name + "; params:" + params);
        if (name.equals("asr.loaded")) {
            callback.onLoaded();
        } else if (name.equals("asr.unloaded")) {
            callback.onUnloaded();
        } else if (name.equals("asr.ready")) {
            callback.onReady();
        } else if (name.equals("asr.begin")) {
            callback.onBegin();
        } else if (name.equals("asr.end")) {
            callback.onEnd();
        } else if (name.equals("asr.partial")) {
            RecogResult result = RecogResult.parse(params);
            String[] results = result.getResultStrings();
            // Each partial event reaches at most one callback, checked in this order. Partial text
            // is read from the byte buffer, decoded with the platform default charset, and not
            // from params.
            if (result.isPartialResult()) {
                callback.onPartialResult(results, result);
            } else if (result.isNluResult()) {
                callback.onNluResult(results, result);
            } else if (result.isPartialText()) {
                callback.onPartialText(new String(data, offset, length));
            }
        } else if (name.equals("asr.finish")) {
            RecogResult result = RecogResult.parse(params);
            // A finish with an error goes only to onError with code, sub-code and description;
            // otherwise it goes to onFinish. The two are never both called.
            if (result.hasError()) {
                int code = result.getErrorCode();
                int subCode = result.getSubErrorCode();
                LogUtil.e("RecogEventAdapter", "asr error:" + params);
                String des = result.getDescription();
                callback.onError(code, subCode, des, result);
            } else {
                callback.onFinish(result);
            }
        } else if (name.equals("asr.long-speech.finish")) {
            callback.onLongSpeechFinish();
        } else if (name.equals("asr.exit")) {
            callback.onExit();
        } else if (name.equals("asr.volume")) {
            VolumeResult result = parseVolume(params);
            callback.onVolume(result.getVolumePercent(), result.getVolume());
        } else if (name.equals("asr.audio")) {
            // A length mismatch is only logged; the buffer is still forwarded with the given
            // offset and length.
            if (data.length != length) {
                LogUtil.e("RecogEventAdapter", "internal error: asr.audio callback data length is not equal to length param");
            }
            callback.onAudio(data, offset, length);
        }
    }
}
