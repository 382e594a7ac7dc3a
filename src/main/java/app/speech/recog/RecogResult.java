/*
 * Parses one JSON string into a result whose fields start at empty or zero values, so every getter
 * has a defined value even when keys are missing. The type predicates compare result_type against
 * fixed strings, and hasError treats any non-zero error code as an error.
 */
package app.speech.recog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recogniser result read from the event's JSON params: result_type, results_recognition,
 * error, sub_error and desc. A malformed string gives a result with no type, no texts and no error.
 */
public class RecogResult {
    private String resultType = "";
    private String[] resultStrings = new String[0];
    private int errorCode = 0;
    private int subErrorCode = 0;
    private String description = "";

    public static RecogResult parse(String json) {
        RecogResult result = new RecogResult();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString and optInt fall back to the given defaults for missing keys, so a valid
            // object that lacks them still parses. Example:
            // {"result_type":"final_result","results_recognition":["abc"]} yields the texts [abc],
            // makes isFinalResult and isPartialResult true, and leaves hasError false.
            result.resultType = jsonObject.optString("result_type", "");
            result.errorCode = jsonObject.optInt("error", 0);
            result.subErrorCode = jsonObject.optInt("sub_error", 0);
            result.description = jsonObject.optString("desc", "");
            JSONArray texts = jsonObject.optJSONArray("results_recognition");
            if (texts != null) {
                String[] strings = new String[texts.length()];
                for (int i = 0; i < texts.length(); i++) {
                    strings[i] = texts.getString(i);
                }
                result.resultStrings = strings;
            }
        } catch (JSONException e) {
            // A parse error is printed and swallowed; fields already read keep their values and
            // the rest stay at their defaults.
            e.printStackTrace();
        }
        return result;
    }

    public String[] getResultStrings() {
        return resultStrings;
    }

    /**
     * True for partial and for final results: the final text also arrives as an "asr.partial"
     * event, and RecogEventAdapter forwards only this kind to onPartialResult.
     */
    public boolean isPartialResult() {
        return "partial_result".equals(resultType) || isFinalResult();
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public boolean isPartialText() {
        return "partial_text".equals(resultType);
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getDescription() {
        return description;
    }
}
