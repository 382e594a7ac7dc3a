/*
 * Turns a press-and-hold gesture on an image into recording callbacks, using two flags: whether a
 * gesture started a recording, and whether the finger is now above the view. A down always starts
 * a recording. Moves report only changes of the above-or-not state. An up or cancel reports the
 * stop once per started gesture. With no callback set, the view behaves as a plain image view.
 */
package com.tool.jizhang.detail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Press-and-hold voice button. Pressing starts a recording; sliding the finger above the button
 * reports a cancel, sliding back reports a continue; lifting the finger (or a cancelled gesture)
 * always reports a stop.
 */
public class RecordAudioButton extends AppCompatImageView {
    private OnVoiceButtonCallBack callBack;
    /**
     * True from a down until the matching up or cancel, so stray moves and ups report nothing.
     */
    private boolean recording = false;
    /**
     * True while cancel was the last report, so cancel and continue fire only when the finger
     * crosses the top edge.
     */
    private boolean movedOut = false;

    public RecordAudioButton(Context context) {
        super(context);
    }

    public RecordAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordAudioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnVoiceButtonCallBack(OnVoiceButtonCallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callBack == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recording = true;
                movedOut = false;
                callBack.onStartRecord();
                // Consuming the down is what lets this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!recording) {
                    break;
                }
                // Above the top edge counts as out.
                boolean out = event.getY() < 0;
                // Only the top edge counts: moving off the sides or below keeps the recording
                // going.
                if (out && !movedOut) {
                    movedOut = true;
                    callBack.onCancelRecord();
                } else if (!out && movedOut) {
                    movedOut = false;
                    callBack.onContinueRecord();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting while above the edge still reports stop, not cancel; the callback has to
                // remember the cancel it was sent.
                if (recording) {
                    recording = false;
                    callBack.onStopRecord();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnVoiceButtonCallBack {
        void onStartRecord();

        void onStopRecord();

        void onContinueRecord();

        void onCancelRecord();
    }
}
