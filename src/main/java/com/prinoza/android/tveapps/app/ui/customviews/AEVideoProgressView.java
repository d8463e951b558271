/*
 * Draws a pill-shaped bar over a background track, with the filled length set by progress divided
 * by duration across the view's width. It hides itself when either value is 0. Colors and starting
 * values come from styled attributes. setProgress and setDuration each re-run visibility, paint
 * color and redraw, so the two can be set in any order. onMeasure builds the rounded mask that
 * onDraw later applies to both the track and the fill.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;

import lib.app.common.base.StyleableAttrs;

public class AEVideoProgressView extends View {

  /**
   * Full-view bounds set in onMeasure; used both as the track rectangle and as the outline of the
   * mask path.
   */
  private final RectF rect = new RectF();

  private final Paint backgroundPaint;
  private final Paint progressPaint;
  /**
   * DST_IN keeps already-drawn pixels only where the mask path is drawn, trimming the track and
   * fill to the pill shape.
   */
  private final PorterDuffXfermode duffXfermode;
  private final Path maskPath = new Path();

  private int progressColor;
  private int completeColor;

  private long progress;

  private long duration;

  public AEVideoProgressView(Context context) {
    this(context, null);
  }

  public AEVideoProgressView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AEVideoProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TintTypedArray array =
        TintTypedArray.obtainStyledAttributes(context, attrs, StyleableAttrs.AEVideoProgressView,
            defStyleAttr, 0);

    progressColor = array.getColor(4, 0);
    completeColor = array.getColor(1, 0);
    int backgroundColor = array.getColor(0, 0);
    // Both values default to 0, which keeps the view GONE until both are set to non-zero values.
    progress = array.getInt(3, 0);
    duration = array.getInt(2, 0);

    array.recycle();

    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setColor(backgroundColor);

    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    updateProgressPaint();

    duffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    changeVisibility();
  }

  private int calculateProgressWidth() {
    // Only reached after shouldHide has ruled out a duration of 0. Example: progress 30, duration
    // 120 and width 400 give 400/120*30 = 100 px; a progress above duration gives a width past the
    // view, which the mask trims.
    return (int) (progress * (getWidth() * 1f / duration));
  }

  private void changeVisibility() {
    setVisibility(shouldHide() ? GONE : VISIBLE);
  }

  private boolean isComplete() {
    // Exact equality, so a progress past duration does not count as complete and keeps the
    // progress color and the track.
    return progress == duration;
  }

  private boolean shouldHide() {
    return progress == 0 || duration == 0;
  }

  private void updateProgressPaint() {
    progressPaint.setColor(isComplete() ? completeColor : progressColor);
  }

  @Override protected void onDraw(Canvas canvas) {
    if (shouldHide()) {
      return;
    }

    // The offscreen layer makes DST_IN mask only this bar's pixels, not whatever lies under the
    // view, when restore composites it.
    canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

    // Once complete the fill covers the whole width, so the track is skipped.
    if (!isComplete()) {
      canvas.drawRect(rect, backgroundPaint);
    }

    canvas.drawRect(0, 0, calculateProgressWidth(), getHeight(), progressPaint);

    progressPaint.setXfermode(duffXfermode);
    canvas.drawPath(maskPath, progressPaint);
    canvas.restore();
    // Cleared so the fill draw in the next frame uses normal blending again.
    progressPaint.setXfermode(null);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    maskPath.reset();
    // A radius of half the height (integer division) turns the ends into semicircles.
    maskPath.addRoundRect(rect, getMeasuredHeight() / 2, getMeasuredHeight() / 2, Path.Direction.CW);
  }

  public void setDuration(long duration) {
    this.duration = duration;

    changeVisibility();

    updateProgressPaint();
    invalidate();
  }

  public void setProgress(long progress) {
    this.progress = progress;

    changeVisibility();

    updateProgressPaint();
    invalidate();
  }
}
