/*
 * Keeps one recorder per process behind a lazily created singleton and runs all timing on a
 * main-looper handler. startRecording prepares an AMR narrow-band MediaRecorder and schedules the
 * tick. The tick polls the amplitude and the time left every 100 ms, and stopRecording releases
 * the recorder and chooses between cancel and finish. recorder doubles as the running flag, so
 * start and stop are each ignored in the wrong state. The callback must be set before starting,
 * because it is called without null checks.
 */
package app.state;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Shared voice recorder. It records from the microphone into audioCachePath and reports to the
 * StateCallback on the main thread: onStart and onPause when recording starts, onCodeChanged with
 * the volume level (0-37) every 100 ms, onProgress with the seconds left during the last 10 seconds,
 * and when it stops (by stopRecording or after maxDuration seconds) either onCancel for a recording
 * under one second (followed by onResume a second later) or onFinish and onResume.
 */
public class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    private static final long MIN_DURATION_MS = 1000;
    private static final long TICK_MS = 100;
    private static final int COUNTDOWN_SECONDS = 10;
    private static final int MAX_VOLUME_LEVEL = 37;

    private static AudioRecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String audioCachePath;
    private int maxDuration = 60;
    private StateCallback stateCallback;
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private int lastProgress = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            // getMaxAmplitude gives the peak since the last call, 0 to 32767, scaled to 0-37 by
            // integer division: a peak of 16384 gives 606208 / 32767 = 18.
            int level = recorder.getMaxAmplitude() * MAX_VOLUME_LEVEL / 32767;
            stateCallback.onCodeChanged(level);
            // Seconds left are truncated: with maxDuration 60 and 50.3 s elapsed, 60 - 50 = 10, so
            // the countdown starts at 10 and reaches 0 at 60 s, which stops the recording.
            int left = maxDuration - (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (left <= 0) {
                stopRecording();
                return;
            }
            // lastProgress makes each countdown second reported once, though the tick runs ten
            // times a second.
            if (left <= COUNTDOWN_SECONDS && left != lastProgress) {
                lastProgress = left;
                stateCallback.onProgress(left);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            stateCallback.onResume();
        }
    };

    private AudioRecordManager() {
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public String getAudioCachePath() {
        return audioCachePath;
    }

    public void setAudioCachePath(String audioCachePath) {
        this.audioCachePath = audioCachePath;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    /** In seconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /** Does nothing while a recording runs. */
    public void startRecording() {
        if (recorder != null) {
            return;
        }
        // A pending onResume from a short, cancelled recording is dropped so that it cannot arrive
        // during this new one.
        handler.removeCallbacks(dismiss);
        // Every recording writes the same voice.amr, so a new one replaces the last.
        audioFile = new File(audioCachePath, "voice.amr");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot record", e);
            // On failure the recorder is released and recorder stays null, so no callback fires
            // and a later start can try again.
            mediaRecorder.release();
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        lastProgress = -1;
        stateCallback.onStart();
        stateCallback.onPause();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Does nothing when no recording runs. */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        // Removing the tick first keeps it from running against a released recorder; when stop is
        // called from the tick itself, the tick is simply not rescheduled.
        handler.removeCallbacks(tick);
        long duration = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no valid file.
            Log.e(TAG, "stop failed", e);
        }
        recorder.release();
        recorder = null;
        // Example: a recording stopped after 800 ms is deleted and reported as cancelled, with
        // onResume following 1000 ms later; a recording of 1200 ms keeps its file and gets
        // onFinish and onResume at once.
        if (duration < MIN_DURATION_MS) {
            audioFile.delete();
            stateCallback.onCancel();
            handler.postDelayed(dismiss, MIN_DURATION_MS);
        } else {
            stateCallback.onFinish();
            stateCallback.onResume();
        }
    }
}
