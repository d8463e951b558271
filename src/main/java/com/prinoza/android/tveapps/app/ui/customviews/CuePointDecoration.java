package com.prinoza.android.tveapps.app.ui.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;

import graphql.core.model.Chapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Draws chapter start points as circles along a decorated SeekBar's track.
 */
public class CuePointDecoration {

  private List<Chapter> cuePoints = new ArrayList<>(0);

  private Paint cuePaint;

  private int coreMinHeight;
  private int cuePointRadius;

  private final ISeekBarDecorator seekBarDecorator;

  private long duration;

  /**
   * Create new instance of {@link CuePointDecoration}
   *
   * @param seekBarDecorator Decorated SeekBar
   */
  public CuePointDecoration(ISeekBarDecorator seekBarDecorator) {
    this.seekBarDecorator = seekBarDecorator;
  }

  /**
   * Create new paint to draw cue points on SeekBar
   *
   * @param color Color of cue point
   */
  public void createCuePaint(int color) {
    cuePaint = new Paint();
    // Must run before onDraw draws any cue point, because cuePaint starts out null.
    cuePaint.setAntiAlias(true);
    cuePaint.setColor(color);
  }

  /**
   * Draw cue points on SeekBar
   *
   * @param canvas Canvas to draw on
   */
  public void onDraw(Canvas canvas) {
    for (Chapter cuePoint : cuePoints) {
      // Track width minus the thumb height, so the circles stay within the thumb's travel.
      int coreWidth = seekBarDecorator.getCoreWidth() - coreMinHeight;
      // Start time in seconds over duration, so duration must also be in seconds and nonzero.
      // Example: 300 s × 900 / 1800 = 150, plus the thumb offset and radius.
      float xPosition =
          (float) ((double) (cuePoint.getStartTime() * coreWidth) / duration)
              + seekBarDecorator.getThumbOffset() + cuePointRadius;

      // Circles sit on the thumb's vertical centre.
      canvas.drawCircle(xPosition, seekBarDecorator.getThumbCoordinate().y, cuePointRadius, cuePaint);
    }
  }

  /**
   * Set list with cue points
   *
   * @param cuePoints List with cue points
   */
  public void setCuePoints(List<Chapter> cuePoints) {
    // Stored as given. onDraw iterates it directly, so it must not be null.
    this.cuePoints = cuePoints;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setSize(int thumbMinHeight) {
    coreMinHeight = thumbMinHeight;
    // Half of the thumb height, rounded down. Example: 13 gives 6.
    cuePointRadius = thumbMinHeight >> 1;
  }
}
