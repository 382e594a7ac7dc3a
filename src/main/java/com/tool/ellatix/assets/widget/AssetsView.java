/*
 * Draws an open ring gauge for net assets, with a large figure and a caption in the middle.
 * updateProgress turns an assets and a debt figure into progress, maxProgress, assetsNum and
 * overruns, then calls invalidate. onDraw reads those fields to draw a flat track, a gradient arc
 * whose sweep is the progress ratio, and the two text lines. The plain setters only store values
 * and do not redraw, so their effect appears on the next draw. onMeasure gives a size based on the
 * radius and stroke width when a side is wrap_content.
 */
package com.tool.ellatix.assets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tool.ellatix.R;

import app.util2.DimenUtil;

public final class AssetsView extends View {
   public final Paint arcPaint = new Paint(1);
   public final float strokeWidth;
   /**
    * In dp; each use passes it through DimenUtil.dipToPx before drawing or measuring.
    */
   public final float radius = 107.0F;
   public float centerX;
   public float progress;
   public final Paint textPaint;
   public float maxProgress;
   public final Rect textBounds;
   /**
    * Sum of assets and debt set by updateProgress, shown as the large figure via String.valueOf,
    * so a sum of 130 displays as 130.0.
    */
   public double assetsNum;

   /**
    * Chooses between the two gradients in onDraw.
    */
   public boolean overruns;

   public final double getAssetsNum() {
      return this.assetsNum;
   }

   public final void setProgress(float value) {
      this.progress = value;
   }

   public final float getProgress() {
      return this.progress;
   }

   /**
    * 更新资产
    */
   public final void updateProgress(double assets,double debt) {
      float granted = (float) assets;
      float deadline = (float) debt;
      assetsNum=assets+debt;
      float pro = 0;
      float max = 0;

      // When assets >= debt, or the sum is zero or negative, progress equals max, so the arc is
      // full and coloured red; otherwise it turns green again.
      if (assets >= debt || assetsNum <= 0) {
         // A zero debt is replaced by 1 so maxProgress is not 0 in this branch; e.g. assets 100
         // and debt 0 give progress 1 and max 1, a full 220 degree sweep.
         pro = deadline == 0 ? 1 : deadline;
         overruns=true;
         max =pro;
      } else {
         // E.g. assets 30 and debt 100 give a sum of 130, progress 30 and max 100, so onDraw
         // sweeps 220 * 0.3 = 66 degrees; the absolute value turns assets -20 with debt 50 into
         // progress 20.
         pro = Math.abs(granted);
         max = deadline;
         overruns = false;
      }

      progress = pro;
      maxProgress = max;
      invalidate();

   }

   public final void setMaxProgress(float max) {
      this.maxProgress = max;
   }

   public final float getMaxProgress() {
      return this.maxProgress;
   }

   public final void setAssetsNum(double assetsNum) {
      this.assetsNum = assetsNum;
   }

   public final void setOverruns(boolean overruns) {
      this.overruns = overruns;
   }

   @Override
   public void onDraw(@NonNull Canvas canvas) {

      super.onDraw(canvas);

      // Recomputed on every frame, so the arc follows any change in width.
      this.centerX = (float)this.getWidth() / (float)2.0F;
      float centerY = (float)this.getHeight() / (float)2.0F;
      this.arcPaint.setStyle(Style.STROKE);
      this.arcPaint.setStrokeWidth(this.strokeWidth);
      this.arcPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.color_ebf9eb));
      this.arcPaint.setStrokeCap(Cap.ROUND);
      // Clears the gradient left on the shared paint by the previous frame so the track is drawn
      // in the flat colour.
      this.arcPaint.setShader( null);
      // Starts at 160 degrees, measured clockwise from three o'clock, and sweeps 220, ending at 20
      // degrees and leaving a 140 degree gap centred at the bottom; the oval's top sits half a
      // stroke plus 10 px below the view's top edge so the stroke is not clipped.
      canvas.drawArc(this.centerX - DimenUtil.dipToPx(this.radius), this.strokeWidth / (float)2 + (float)10, this.centerX + DimenUtil.dipToPx(this.radius), this.strokeWidth / (float)2 + (float)10 + DimenUtil.dipToPx(this.radius) * (float)2, 160.0F, 220.0F, false, this.arcPaint);
      LinearGradient gradient;
      if(overruns) {
         // Gradient endpoints are fixed pixel coordinates, not derived from the view size; CLAMP
         // extends the end colours beyond them.
         gradient = new LinearGradient(150.0F, 50.0F, 150.0F, 300.0F, new int[]{Color.rgb(242, 118, 114), Color.rgb(247, 100, 117), Color.rgb(249, 92, 119)}, (float[])null, TileMode.CLAMP);

      } else {
         gradient = new LinearGradient(150.0F, 50.0F, 150.0F, 300.0F, new int[]{Color.rgb(95, 202, 182), Color.rgb(104, 205, 196), Color.rgb(113, 208, 209)}, (float[])null, TileMode.CLAMP);

      }
      LinearGradient progressGradient = gradient;
      // With the constructor defaults this is 50 / 100 = 0.5, a 110 degree arc.
      float progress = this.progress / this.maxProgress;
      this.arcPaint.setShader( progressGradient);
      canvas.drawArc(this.centerX - DimenUtil.dipToPx(this.radius), this.strokeWidth / (float)2 + (float)10, this.centerX + DimenUtil.dipToPx(this.radius), this.strokeWidth / (float)2 + (float)10 + DimenUtil.dipToPx(this.radius) * (float)2, 160.0F, 220.0F * progress, false, this.arcPaint);
      // Size must be set before getTextBounds, because the shared textPaint still holds the 13 dp
      // caption size from the previous frame.
      this.textPaint.setTextSize(DimenUtil.dipToPx(31.0F));
      this.textPaint.getTextBounds(String.valueOf(this.assetsNum), 0, String.valueOf(this.assetsNum).length(), this.textBounds);
      this.textPaint.setFakeBoldText(true);
      this.textPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.app_black_33));
      // (top + bottom) / 2 is the text's vertical centre relative to its baseline, so subtracting
      // it centres the figure on the y given below, and the extra 5 dp lifts it further.
      float textOffset = ((float)this.textBounds.top + (float) this.textBounds.bottom) / (float)2.0F + DimenUtil.dipToPx(5.0F);
      canvas.drawText(String.valueOf(this.assetsNum), this.centerX, DimenUtil.dipToPx(this.radius) - textOffset, this.textPaint);
      this.textPaint.setTextSize(DimenUtil.dipToPx(13.0F));
      this.textPaint.setFakeBoldText(false);
      this.textPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.app_gray_99));
      // The caption sits 40 dp above the same y, so it appears above the figure.
      canvas.drawText("净资产", this.centerX, DimenUtil.dipToPx(this.radius) - DimenUtil.dipToPx(40.0F), this.textPaint);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      // Height is the same expression less 40 before conversion.
      int width = (int)DimenUtil.dipToPx(this.radius * (float)2 + this.strokeWidth);
      int height = (int)DimenUtil.dipToPx(this.radius * (float)2 + this.strokeWidth - (float)40);
      // -2 is LayoutParams.WRAP_CONTENT; only wrap_content sides take these sizes, and when
      // neither side is wrap_content the measurement from super.onMeasure stands.
      if (this.getLayoutParams().width == -2 && this.getLayoutParams().height == -2) {
         this.setMeasuredDimension(width, height);
      } else if (this.getLayoutParams().width == -2) {
         this.setMeasuredDimension(width, heightSize);
      } else if (this.getLayoutParams().height == -2) {
         this.setMeasuredDimension(widthSize, height);
      }

   }

   public AssetsView(Context context, AttributeSet attrs) {

      super(context, attrs);
      this.strokeWidth = DimenUtil.dipToPx(10.0F);
      Paint paint = new Paint(1);
      paint.setStyle(Style.FILL);
      paint.setTextAlign(Align.CENTER);
      this.textPaint = paint;
      this.textBounds = new Rect();
      // Defaults show a half-filled arc until updateProgress runs.
      this.progress = 50.0F;
      this.maxProgress = 100.0F;
   }

}
