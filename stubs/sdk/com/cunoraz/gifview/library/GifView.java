// Stand-in for GifView (com.cunoraz.gifview, not served by any registry): draws the first frame of a GIF resource, without animation.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    private Drawable frame;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        frame = getContext().getDrawable(resId);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (frame == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(Math.max(frame.getIntrinsicWidth(), 0), widthMeasureSpec),
                resolveSize(Math.max(frame.getIntrinsicHeight(), 0), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            frame.setBounds(0, 0, getWidth(), getHeight());
            frame.draw(canvas);
        }
    }
}
