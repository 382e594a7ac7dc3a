/*
 * Draws a rounded rectangle with a drop shadow behind a FrameLayout's children, forming a card.
 * The corner radius, shadow colour, offsets and blur, and the rectangle's insets from each edge,
 * are read from XML attributes once during construction. dispatchDraw paints the shadowed
 * rectangle, then lets FrameLayout draw the children over it.
 */
package com.tool.ellatix.assets.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tool.ellatix.R;

public class ShadowViewCard extends FrameLayout {
    public int cornerRadius;
    /**
     * These four insets place the shadowed rectangle inside the view; they are separate from the
     * View's own padding, so child layout does not use them.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int shadowColor;
    public int shadowOffsetX;
    public int shadowOffsetY;
    /**
     * Blur radius passed to setShadowLayer; read as an integer attribute with default 10.
     */
    public int shadowBlur;

    public ShadowViewCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowViewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, truncated
        // to 14.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // The indices are positions in R.styleable.ShadowViewCard and must follow that array's
        // order. Defaults are 5 dp insets, offset 1 dp on x and 0 on y, and blur 10.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowViewCard);
        cornerRadius = array.getDimensionPixelSize(8, 0);
        shadowColor = array.getColor(2, getResources().getColor(R.color.app_gray_66));
        paddingTop = array.getDimensionPixelSize(9, dpToPx(getContext(), 5));
        paddingRight = array.getDimensionPixelSize(7, dpToPx(getContext(), 5));
        paddingLeft = array.getDimensionPixelSize(3, dpToPx(getContext(), 5));
        paddingBottom = array.getDimensionPixelSize(0, dpToPx(getContext(), 5));
        shadowOffsetY = array.getDimensionPixelSize(5, dpToPx(getContext(), 0));
        shadowOffsetX = array.getDimensionPixelSize(4, dpToPx(getContext(), 1));
        shadowBlur = array.getInteger(6, 10);
        array.recycle();

        // Software layer so setShadowLayer renders a shadow for the rectangle, which
        // hardware-accelerated drawing does not do on older API levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The rectangle spans the view minus the insets, leaving room in the inset area for the
        // offset and blurred shadow.
        float x1 = paddingLeft, x2 = getWidth() - paddingRight, y1 = paddingTop, y2 = getHeight() - paddingBottom;

        paint.setShadowLayer(shadowBlur, shadowOffsetX, shadowOffsetY, shadowColor);
        RectF AA = new RectF(x1, y1, x2, y2);
        canvas.drawRoundRect(AA, cornerRadius, cornerRadius, paint);
        canvas.save();

        // Children draw after the rectangle, so they sit on top of it and its shadow.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
