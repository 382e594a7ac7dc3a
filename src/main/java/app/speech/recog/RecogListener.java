/*
 * Each method stands for one recogniser event. The partial, NLU, error and finish callbacks also
 * receive the parsed RecogResult, so implementers can test its type again beside the extracted
 * strings or codes.
 */
package app.speech.recog;

/**
 * Named recogniser callbacks, one per event the recogniser reports (see RecogEventAdapter).
 */
public interface RecogListener {
    void onLoaded();

    void onUnloaded();

    void onReady();

    void onBegin();

    void onEnd();

    void onPartialResult(String[] results, RecogResult recogResult);

    void onNluResult(String[] results, RecogResult recogResult);

    void onPartialText(String text);

    void onError(int errorCode, int subErrorCode, String description, RecogResult recogResult);

    void onFinish(RecogResult recogResult);

    void onLongSpeechFinish();

    void onExit();

    void onVolume(int volumePercent, int volume);

    void onAudio(byte[] data, int offset, int length);
}
