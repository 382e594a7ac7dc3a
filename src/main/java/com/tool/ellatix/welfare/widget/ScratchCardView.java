/*
 * Implements a scratch-off card. On the first draw it builds a mask bitmap holding the prize-area
 * image. Touch moves trace a path that is stroked onto the mask with a paint that clears alpha.
 * After each move the whole mask is scanned to see whether enough of it is cleared. Once the
 * cleared share passes the threshold, the listener is called a single time and onDraw stops
 * drawing the mask.
 */
package com.tool.ellatix.welfare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.tool.ellatix.R;

public class ScratchCardView extends AppCompatImageView {

    public Paint textPaint;
    public Paint erasePaint;
    public Canvas maskCanvas;
    public Bitmap prizeBitmap;
    public Bitmap maskBitmap;
    public Path scratchPath;
    public int lastX;
    public int lastY;
    public OnScratchListener listener;
    /**
     * Set by checkRevealed and never cleared here; while it is true onDraw draws nothing, and
     * because it is checked before the callback, onScratched runs only on the first crossing of
     * the threshold.
     */
    public volatile boolean revealed;
    /**
     * Stays true until onDraw has built the mask; building waits for a draw because width and
     * height are zero before layout, and a zero-sized bitmap cannot be created.
     */
    public volatile boolean needsInit;

    public ScratchCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        needsInit = true;
    }

    public final void initPaints() {
        new Rect();
        scratchPath = new Path();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.GREEN);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(30);
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        // Alpha 0 combined with DST_IN below multiplies the mask's alpha by zero wherever the
        // stroke lands, so strokes make fully transparent holes instead of painting colour.
        erasePaint.setAlpha(0);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeWidth(30);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public interface OnScratchListener {
        void onScratched();
    }

    /**
     * Counts the fully transparent pixels of the mask; once more than 40% are cleared
     * the card counts as revealed and the listener is notified once.
     */
    public final void checkRevealed() {
        float clearPixels = 0, threshold = 40;
        int w = maskBitmap.getWidth(), h = maskBitmap.getHeight();
        // Kept as a float so the percentage below is not cut down by integer division.
        float pixels = w * h;
        int[] mPixels = new int[w * h];
        maskBitmap.getPixels(mPixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int index = i + j * w;
                if (mPixels[index] == 0) clearPixels++;
            }
        }
        // The percentage is truncated before comparing: on a 100x100 mask, 4,100 cleared pixels
        // give 41 and reveal the card, while 4,099 give 40 and do not.
        if (clearPixels > 0 && pixels > 0 && (int) (clearPixels * 100 / pixels) > threshold) {
            if (listener != null && !revealed) listener.onScratched();
            revealed = true;
            // Schedules a redraw, so the next onDraw sees revealed and leaves the mask out.
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!revealed) {
            if (needsInit) {
                prizeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.welfare_prizearea);
                // The new ARGB_8888 bitmap starts with every pixel at 0, so any area the prize
                // image does not cover is already counted as cleared by checkRevealed.
                maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                maskCanvas = new Canvas(maskBitmap);
                // Draws the prize-area image at offset 15,10 onto the mask.
                maskCanvas.drawBitmap(prizeBitmap, 15, 10, null);
                needsInit = false;
            }
            // Drawn on every frame until revealed; super.onDraw is never called, so the image
            // view's own drawable is not painted by this method.
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and MOVE change the path; other actions such as UP fall through and just
        // re-stroke the existing path.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                scratchPath.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                scratchPath.lineTo(lastX, lastY);
                // The scan costs one pass over width times height pixels and runs on every move
                // event.
                checkRevealed();
                break;
        }
        // The path is never reset, so every stroke since creation is redrawn on each event;
        // clearing pixels that are already 0 changes nothing.
        maskCanvas.drawPath(scratchPath, erasePaint);
        invalidate();
        // Returning true keeps the view receiving the MOVE events that follow a DOWN.
        return true;
    }

    public void setScratchCardView(OnScratchListener listener) {
        this.listener = listener;
    }
}
