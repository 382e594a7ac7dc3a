/*
 * Implements every recogniser callback but acts only on results. A final result with at least one
 * text sends what = 0 to the handler, and every other event is logged or ignored. Only the first
 * text of the result is passed on.
 */
package app.speech.recog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Hands the final recognised text to the handler as a message whose obj is
 * 识别结束，结果是“text” (the handlers cut the text out between the two quotes). Other events are only
 * logged.
 */
public class RecognitionCallback implements RecogListener {
    private static final String TAG = "RecognitionCallback";
    private final Handler handler;

    public RecognitionCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onUnloaded() {
    }

    @Override
    public void onReady() {
        Log.i(TAG, "ready");
    }

    @Override
    public void onBegin() {
        Log.i(TAG, "begin");
    }

    @Override
    public void onEnd() {
        Log.i(TAG, "end");
    }

    @Override
    public void onPartialResult(String[] results, RecogResult recogResult) {
        // Only the final result is passed on; partial results change while the user speaks.
        if (recogResult.isFinalResult() && results.length > 0) {
            // Partial callbacks also carry final results, so the isFinalResult test is what keeps
            // the growing partial texts out; an empty results array sends nothing.
            handler.sendMessage(handler.obtainMessage(0, "识别结束，结果是“" + results[0] + "”"));
        }
    }

    @Override
    public void onNluResult(String[] results, RecogResult recogResult) {
    }

    @Override
    public void onPartialText(String text) {
    }

    @Override
    public void onError(int errorCode, int subErrorCode, String description, RecogResult recogResult) {
        // Errors are only logged, so the handler gets no message for a failed recognition.
        Log.e(TAG, "error " + errorCode + "," + subErrorCode + ": " + description);
    }

    @Override
    public void onFinish(RecogResult recogResult) {
        Log.i(TAG, "finish");
    }

    @Override
    public void onLongSpeechFinish() {
    }

    @Override
    public void onExit() {
        Log.i(TAG, "exit");
    }

    @Override
    public void onVolume(int volumePercent, int volume) {
    }

    @Override
    public void onAudio(byte[] data, int offset, int length) {
    }
}
