/*
 * Adds a listener to ScrollView that learns of every scroll offset, of reaching either end, and of
 * changes between touched and settled. A touch down reports the scrolling state at once. Lifting
 * the finger starts idleCheck, which polls the offset until two reads in a row match and only then
 * reports idle, so a fling that is still running delays the idle report. With no listener set,
 * nothing is reported.
 */
package com.tool.jizhang.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling to one listener: every scroll step, reaching the top or
 * the bottom, and its state (1 = touched or moving, 0 = idle once the position stops changing).
 */
public class MyScrollView extends ScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;
    // How often the position is checked after the finger is lifted, until a fling has stopped.
    private static final long IDLE_CHECK_DELAY = 50;

    private OnScrollListener listener;
    /**
     * Offset seen at the last poll. It is set to -1 after a lift, which no ScrollView offset
     * equals, so the first poll always records the offset and polls again.
     */
    private int lastScrollY = -1;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // Example: lifted at 400, with a fling passing 520 and stopping at 600. The polls read
            // 400, 520, 600 and 600, and idle is reported on the fourth.
            if (getScrollY() == lastScrollY) {
                if (listener != null) {
                    listener.onScrollStateChanged(MyScrollView.this, SCROLL_STATE_IDLE);
                }
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending poll, so no idle report arrives in the middle of
                // it.
                removeCallbacks(idleCheck);
                if (listener != null) {
                    listener.onScrollStateChanged(this, SCROLL_STATE_SCROLLING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The reset puts the idle report at least two polls after the lift.
                lastScrollY = -1;
                postDelayed(idleCheck, IDLE_CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // Called for every offset change, including those from a fling or from code.
        listener.onScroll(this, t);
        // onTop and onBottom repeat on every step that stays at an end; they do not fire once per
        // arrival.
        if (t <= 0) {
            listener.onTop();
        } else {
            View child = getChildAt(0);
            // Bottom is reached once the visible bottom edge meets the child's height, for example
            // with a child of 2000, a view of 800 and an offset of 1200.
            if (child != null && t + getHeight() >= child.getHeight()) {
                listener.onBottom();
            }
        }
    }

    public interface OnScrollListener {
        void onScrollStateChanged(MyScrollView scrollView, int scrollState);

        void onScroll(MyScrollView scrollView, int scrollY);

        void onTop();

        void onBottom();
    }
}
