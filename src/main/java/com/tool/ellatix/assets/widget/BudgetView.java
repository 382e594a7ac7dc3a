/*
 * Draws a full-circle budget ring with the remaining budget in the centre, a caption above it, and
 * a divider and the total budget below. updateBudget stores the remaining amount, the budget and a
 * progress value, sets maxProgress to the budget and redraws. The overruns flag is set separately,
 * and only setOverrunsStatus redraws after setting it. onDraw reuses one Paint for the ring, arc
 * and divider and another for all text, resetting each property before it relies on it. When a
 * side is wrap_content, onMeasure reports 180 dp, twice the 85 dp radius plus the 10 dp stroke.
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

import app.util2.CommonUtils;
import app.util2.DimenUtil;

public final class BudgetView extends View {
   public final Paint arcPaint = new Paint(1);
   public final Paint textPaint;
   /**
    * Total budget, printed after the caption on the bottom line and used as maxProgress by
    * updateBudget.
    */
   public int budget;
   /**
    * Remaining budget, shown as the large centre figure.
    */
   public double surplusBudget;
   public boolean overruns;
   public float centerX;
   public float centerY;
   public final float radius = 85.0F;
   public final Rect textBounds;
   public final float strokeWidth;
   public float progress;
   public float maxProgress;

   public final void setProgress(float value) {
      this.progress = value;
   }

   public final float getProgress() {
      return this.progress;
   }

   /**
    * pro is measured against budget, e.g. updateBudget(300, 1000, 700) gives 700 / 1000 = 0.7 and
    * a 252 degree arc; nothing clamps pro, and overruns is left unchanged.
    */
   public final void updateBudget(double surplusbudget,int budget,double pro) {
      this.surplusBudget = surplusbudget;
      this.budget = budget;
      progress=(float) pro;
      maxProgress = (float) budget;
      invalidate();

   }

   public final void setMaxProgress(float max) {
      this.maxProgress = max;
   }

   public final float getMaxProgress() {
      return this.maxProgress;
   }

   public final double getSurplusBudget() {
      return this.surplusBudget;
   }

   public final void setSurplusBudget(double surplusBudget) {
      this.surplusBudget = surplusBudget;
   }

   public final void setBudget(int budget) {
      this.budget = budget;
   }

   public final int getBudget() {
      return this.budget;
   }



   /**
    * Stores the flag without calling invalidate, so the colour changes only when something else
    * triggers a draw.
    */
   public final void setOverruns(boolean overruns) {
      this.overruns = overruns;
   }

   public final void setOverrunsStatus(boolean overruns) {
      this.overruns = overruns;
      invalidate();
   }

   @Override
   public void onDraw(@NonNull Canvas canvas) {
      
      super.onDraw(canvas);
      this.centerX = (float)this.getWidth() / (float)2.0F;
      this.centerY = (float)this.getHeight() / (float)2.0F;
      this.arcPaint.setStyle(Style.STROKE);
      this.arcPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.color_ebf9eb));
      this.arcPaint.setStrokeWidth(this.strokeWidth);
      // Drawn without a shader because the end of the previous onDraw resets the shader to null,
      // and the first frame has none.
      canvas.drawCircle(this.centerX, this.centerY, DimenUtil.dipToPx(this.radius), this.arcPaint);

      LinearGradient gradient;
      if(overruns) {
        gradient = new LinearGradient(150.0F, 50.0F, 150.0F, 300.0F, new int[]{Color.rgb(242, 118, 114), Color.rgb(247, 100, 117), Color.rgb(249, 92, 119)}, (float[])null, TileMode.CLAMP);
      } else {
        gradient = new LinearGradient(150.0F, 50.0F, 150.0F, 300.0F, new int[]{Color.rgb(95, 202, 182), Color.rgb(104, 205, 196), Color.rgb(113, 208, 209)}, (float[])null, TileMode.CLAMP);
      }
      LinearGradient progressGradient = gradient;
      float progress = this.progress / this.maxProgress;
      this.arcPaint.setShader(progressGradient);
      this.arcPaint.setStrokeCap(Cap.ROUND);
      // Starts at -90 degrees, twelve o'clock, and sweeps clockwise by 360 times the ratio; the
      // round cap set above stays on the paint for later frames.
      canvas.drawArc(this.centerX - DimenUtil.dipToPx(this.radius), this.centerY - DimenUtil.dipToPx(this.radius), this.centerX + DimenUtil.dipToPx(this.radius), this.centerY + DimenUtil.dipToPx(this.radius), -90.0F, 360.0F * progress, false, this.arcPaint);
      this.textPaint.setTextSize(DimenUtil.dipToPx(27.0F));
      // The same string is measured and drawn, so the bounds match the drawn text.
      String balanceStr = CommonUtils.stripSingleZero(String.valueOf(this.surplusBudget));
      this.textPaint.getTextBounds(balanceStr, 0, balanceStr.length(), this.textBounds);
      this.textPaint.setFakeBoldText(true);
      this.textPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.app_black_33));
      // Centres the figure vertically on centerY, using the bounds' midpoint relative to the
      // baseline, then raises it 5 dp.
      float textOffset = ((float)this.textBounds.top + (float) this.textBounds.bottom) / (float)2.0F + DimenUtil.dipToPx(5.0F);
      canvas.drawText(balanceStr, this.centerX, this.centerY - textOffset, this.textPaint);
      this.textPaint.setTextSize(DimenUtil.dipToPx(13.0F));
      this.textPaint.setFakeBoldText(false);
      this.textPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.app_gray_66));
      canvas.drawText("剩余预算", this.centerX, this.centerY - DimenUtil.dipToPx(30.0F), this.textPaint);
      // Switches arcPaint to a 1 dp plain paint for the divider; the next onDraw sets stroke style
      // and width again before drawing the ring.
      this.arcPaint.setStyle(Style.FILL);
      this.arcPaint.setStrokeWidth(DimenUtil.dipToPx(1.0F));
      this.arcPaint.setShader(null);
      this.textPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.color_ecfbec));
      // The divider uses arcPaint, so its colour is the track colour set at the start of onDraw;
      // it spans 110 dp and sits 25 dp below the centre.
      canvas.drawLine(this.centerX - DimenUtil.dipToPx(55.0F), this.centerY + DimenUtil.dipToPx(25.0F), this.centerX + DimenUtil.dipToPx(55.0F), this.centerY + DimenUtil.dipToPx(25.0F), this.arcPaint);
      this.textPaint.setTextSize(DimenUtil.dipToPx(12.0F));
      this.textPaint.setFakeBoldText(false);
      this.textPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.color_48b59c));
      // budget is an int, so it prints with no decimal part.
      canvas.drawText("预算：" + this.budget, this.centerX, this.centerY + DimenUtil.dipToPx(50.0F), this.textPaint);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int width = (int)DimenUtil.dipToPx(180.0F);
      int height = (int)DimenUtil.dipToPx(180.0F);
      // -2 is LayoutParams.WRAP_CONTENT; a side that is not wrap_content keeps the size from
      // super.onMeasure.
      if (this.getLayoutParams().width == -2 && this.getLayoutParams().height == -2) {
         this.setMeasuredDimension(width, height);
      } else if (this.getLayoutParams().width == -2) {
         this.setMeasuredDimension(width, heightSize);
      } else if (this.getLayoutParams().height == -2) {
         this.setMeasuredDimension(widthSize, height);
      }

   }

   public BudgetView(Context context, AttributeSet attrs) {

      super(context, attrs);
      Paint paint = new Paint(1);
      paint.setStyle(Style.FILL);
      paint.setTextAlign(Align.CENTER);
      this.textPaint = paint;

      this.textBounds = new Rect();
      // Converted once here, so every later use treats it as pixels.
      this.strokeWidth = DimenUtil.dipToPx(10.0F);
      this.progress = 50.0F;
      this.maxProgress = 100.0F;
   }

}
