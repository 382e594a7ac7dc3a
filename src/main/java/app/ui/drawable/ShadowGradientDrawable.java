/*
 * Draws a circle or rounded rectangle with a drop shadow, filled with a solid color or a
 * horizontal linear gradient. Two paints draw the same shape: paint is transparent and carries the
 * shadow layer, and fillPaint then draws the fill on top. setBounds shrinks the shape by the
 * shadow radius and shifts it against the shadow offset, leaving room for the shadow inside the
 * drawable; draw depends on it having run first. applyTo builds one from ShadowDrawableBuilder
 * defaults plus its arguments, switches the view to a software layer so the shadow layer is
 * rendered, and sets the drawable as the view's background.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowGradientDrawable extends Drawable {


    public Paint paint;
    public int cornerRadius;
    public int shape; // 0 circle / 1 round rect
    public int[] colors; // 渐变色
    //shadow
    public int shadowRadius;
    public int shadowDx;
    public int shadowDy;

    public Paint fillPaint;
    /**
     * Null until setBounds runs; draw reads it for every shape.
     */
    public RectF bounds;

    public ShadowGradientDrawable(int shape, int[] colors, int cornerRadius,
                                  int shadowColor, int shadowRadius, int shadowDx, int shadowDy) {
        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;

        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;

        paint = new Paint();

        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);

        // The shadow color, blur and offsets are fixed into the paint here. Changing the public
        // shadow fields later only changes the insets computed in setBounds, not the shadow
        // itself.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        if(colors != null) {
            // A single color gives a solid fill. Two or more colors build a gradient from
            // bounds.left to bounds.right, spaced evenly because positions is null. The gradient
            // is rebuilt on every draw.
            if(colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }
        // Any shape value other than 1 draws a circle whose diameter is the shorter side of
        // bounds, centred in bounds.
        if(shape == 1) { // corner rect
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, paint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter go only to the shadow paint; fillPaint keeps full opacity and
        // no filter.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // For example, bounds 0,0,100,60 with shadowRadius 18, shadowDx 0 and shadowDy 6 give a
        // shape spanning left 18, top 12, right 82, bottom 36. That leaves 24 pixels below it, the
        // blur radius plus the downward offset.
        bounds = new RectF(left + shadowRadius - shadowDx, top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx, bottom - shadowRadius - shadowDy);

    }

    public static void applyTo(View view, int[] colors, int radius, int shadowColor, int shadowRadius, int shadowDx, int shadowDy) {
        ShadowDrawableBuilder builder = new ShadowDrawableBuilder();
        builder.colors(colors);
        builder.cornerRadius(radius);
        builder.shadowColor(shadowColor);
        builder.shadowRadius(shadowRadius);
        builder.shadowDx(shadowDx);
        builder.shadowDy(shadowDy);
        ShadowGradientDrawable drawable = builder.build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    public static class ShadowDrawableBuilder {

        public int shape = 1;
        public int[] colors = new int[]{Color.TRANSPARENT};
        /**
         * Defaults are shape 1 (rounded rectangle), one transparent color, 12-pixel corners and an
         * 18-pixel blur with no offset. There is no setter for shape, so applyTo always produces a
         * rounded rectangle.
         */
        public int cornerRadius = 12;
        public int shadowColor = Color.parseColor("#4d000000");
        public int shadowRadius = 18;
        public int shadowDx = 0;
        public int shadowDy = 0;


        public ShadowDrawableBuilder() {
        }

        public ShadowGradientDrawable build() {
            return new ShadowGradientDrawable(shape, colors, cornerRadius, shadowColor, shadowRadius, shadowDx, shadowDy);
        }

        public ShadowDrawableBuilder colors(int[] colors) {
            this.colors = colors;
            return this;
        }


        public ShadowDrawableBuilder shadowDx(int shadowDx) {
            this.shadowDx = shadowDx;
            return this;
        }

        public ShadowDrawableBuilder shadowDy(int shadowDy) {
            this.shadowDy = shadowDy;
            return this;
        }

        public ShadowDrawableBuilder shadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowDrawableBuilder shadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public ShadowDrawableBuilder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }


    }
}
