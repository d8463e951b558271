/*
 * Paints a time label above a seek bar thumb. onDraw uses both paints, the size and the duration,
 * so createBoxPaint, createTextPaint, setSize and setDuration must run before it. On every frame,
 * onDraw reads the thumb position and scale from the ISeekBarDecorator and reuses one RectF.
 * formatTime turns the scaled seconds into the label.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Locale;

/**
 * Draws, above a decorated SeekBar's thumb, a box with the playback time that the thumb points at
 * (the bar's scale times the duration, in seconds): "m:ss", or "h:mm:ss" from one hour on.
 */
public class DurationBoxDecoration {

    private final ISeekBarDecorator seekBarDecorator;

    private Paint boxPaint;
    private Paint textPaint;

    private float boxWidth;
    private float boxHeight;
    private int distanceFromSeekBar;

    private long duration;

    private final RectF box = new RectF();

    public DurationBoxDecoration(ISeekBarDecorator seekBarDecorator) {
        this.seekBarDecorator = seekBarDecorator;
    }

    public void createBoxPaint(int color) {
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setColor(color);
    }

    public void createTextPaint(Typeface typeface, int color, float textSize) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(typeface);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSize(float boxWidth, float boxHeight, int distanceFromSeekBar) {
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.distanceFromSeekBar = distanceFromSeekBar;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void onDraw(Canvas canvas) {
        float centerX = seekBarDecorator.getThumbCoordinate().x;
        // The box's bottom edge sits distanceFromSeekBar pixels above the thumb, and the box grows
        // upward from there; with thumb y 200, distance 10 and height 40, it spans y 150 to 190.
        float bottom = seekBarDecorator.getThumbCoordinate().y - distanceFromSeekBar;
        box.set(centerX - boxWidth / 2, bottom - boxHeight, centerX + boxWidth / 2, bottom);
        canvas.drawRect(box, boxPaint);
        // Baseline so the text sits in the middle of the box.
        float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // Scale times duration, cast to long, which drops any fraction; scale 0.5 of 3725 seconds
        // gives 1862, shown as "31:02".
        canvas.drawText(formatTime((long) (seekBarDecorator.getScale() * duration)), centerX, baseline, textPaint);
    }

    /**
     * 3725 seconds is 1 hour, 62 % 60 = 2 minutes and 5 seconds, giving "1:02:05"; 59 gives
     * "0:59". Minutes are zero-padded only when hours are shown, and Locale.US keeps the digits
     * ASCII.
     */
    static String formatTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%d:%02d", minutes, rest);
    }
}
