/*
 * Callback contract reporting lifecycle changes, progress positions, completion, cancellation and
 * code changes.
 */
package app.state;

public interface StateCallback {
    void onStart();
    void onStop();
    void onPause();
    void onResume();
    void onProgress(int postion);
    void onFinish();
    void onCancel();
    void onCodeChanged(int code);
}
