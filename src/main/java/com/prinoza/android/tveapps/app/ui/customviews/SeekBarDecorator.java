package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.R;

import graphql.core.model.Chapter;

import java.util.List;

import lib.app.common.base.StyleableAttrs;

/**
 * Wraps an inflated SeekBarCore and draws cue point markers and a floating duration box over it.
 * The core calls delegateDraw after each of its draws, which stores the drag state and invalidates
 * this view; onDraw then recomputes the thumb coordinate and draws the decorations in the core's
 * track coordinates. The decorations read track width, progress scale, thumb point and offsets
 * back through the ISeekBarDecorator methods, and the public setters forward progress, max,
 * duration and cue points to the core or the decorations.
 */
public class SeekBarDecorator extends FrameLayout implements SeekBarCore.OnDrawListener, ISeekBarDecorator {

    private SeekBarCore seekBar;

    private CuePointDecoration cuePointDecoration;

    private DurationBoxDecoration durationBoxDecoration;

    private float boxHeight;
    /**
     * Cached half of boxWidth, used to keep the box inside the bar horizontally.
     */
    private float boxHalfWidth;
    private float boxWidth;

    private int boxBackgroundColor;

    /**
     * Reused on every draw and returned by getThumbCoordinate, so callers see the latest value
     * rather than a copy.
     */
    private PointF thumbCoordinates = new PointF();

    private float textSize;
    private int textColor;
    private int textFontResId;

    private Rect drawingRect = new Rect();

    /**
     * Copied from the core on each draw; the duration box is drawn only while it is true.
     */
    private boolean viewIsTouch;

    public SeekBarDecorator(Context context) {
        this(context, null);
    }

    public SeekBarDecorator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public SeekBarDecorator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void attachCore() {
        // Padding is cleared so this view's left padding, added in the thumb and offset math,
        // starts at zero.
        setPadding(0, 0, 0, 0);
        LayoutInflater.from(getContext()).inflate(com.prinoza.lifetime.watch.R.layout.player_seek_bar_core, this, true);
        // The inflated layout must contain a SeekBarCore with the exo_progress id, or the cast
        // fails.
        seekBar = (SeekBarCore) findViewById(com.prinoza.lifetime.watch.R.id.exo_progress);
        seekBar.setDelegateListener(this);
    }

    private void createDecorations() {
        cuePointDecoration = new CuePointDecoration(this);
        // Cue markers reuse the box background colour, and their size follows the core's minimum
        // height, so the core must already be inflated.
        cuePointDecoration.createCuePaint(boxBackgroundColor);
        cuePointDecoration.setSize(seekBar.getMinimumHeight());
        Typeface typeface = ResourcesCompat.getFont(getContext(), textFontResId);
        durationBoxDecoration = new DurationBoxDecoration(this);
        // The gap between box and bar is read from a dimension resource in pixels.
        durationBoxDecoration.setSize(boxWidth, boxHeight, getBoxDistanceFromSeekBar());
        durationBoxDecoration.createBoxPaint(boxBackgroundColor);
        durationBoxDecoration.createTextPaint(typeface, textColor, textSize);
    }

    private void getAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SeekBarDecorator, defStyleAttr, 0);
        // Each missing attribute falls back to a dimension, colour or font resource, and the box
        // half width is derived once here.
        textSize = a.getDimension(3, getResources().getDimension(com.prinoza.lifetime.watch.R.dimen.player_duration_text_size));
        boxHeight = a.getDimension(4, getResources().getDimension(com.prinoza.lifetime.watch.R.dimen.player_duration_box_height));
        boxWidth = a.getDimension(5, getResources().getDimension(com.prinoza.lifetime.watch.R.dimen.player_duration_box_width));
        boxHalfWidth = boxWidth / 2.f;
        boxBackgroundColor = a.getColor(0, ContextCompat.getColor(context, com.prinoza.lifetime.watch.R.color.white));
        textColor = a.getColor(1, ContextCompat.getColor(context, com.prinoza.lifetime.watch.R.color.player_duration_text));
        textFontResId = a.getResourceId(2, com.prinoza.lifetime.watch.R.font.opensans_semibold);
        a.recycle();
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // FrameLayout skips onDraw by default; without this the decorations would never be drawn.
        setWillNotDraw(false);
        // The order matters: the core must exist and the attributes must be read before the
        // decorations are built from both.
        attachCore();
        getAttributes(attrs, defStyleAttr);
        createDecorations();
    }

    /**
     * This methods aims to keep duration box in line with
     * right canvas size, seekbar height and thumb position
     */
    private void updateCoordinates(Drawable thumb) {
        getDrawingRect(drawingRect);
        // Example with a 100px box (half width 50): a thumb centred at x 20 is moved to 50; with a
        // 500px bar and 16px right padding any x above 434 is moved to 434.
        float coordinateX = thumb.getBounds().centerX() + getPaddingLeft();
        // Integer division applies to both halves: a 48px tall bar with 10px bottom padding gives
        // the bar's y plus 24 minus 5.
        float coordinateY = seekBar.getY() + seekBar.getHeight() / 2 - seekBar.getPaddingBottom() / 2;
        if (coordinateX < boxHalfWidth) {
            coordinateX = boxHalfWidth;
        } else if (coordinateX + boxHalfWidth + seekBar.getPaddingRight() > seekBar.getWidth()) {
            coordinateX = seekBar.getWidth() - boxHalfWidth - seekBar.getPaddingRight();
        }
        thumbCoordinates.set(coordinateX, coordinateY);
    }

    @Override
    public void delegateDraw(boolean viewIsTouch) {
        this.viewIsTouch = viewIsTouch;
        // Invalidating this view, not the core, redraws the decorations every time the core
        // redraws.
        invalidate();
    }

    /**
     * Distance between the seek bar and the duration box.
     */
    @Override
    public int getBoxDistanceFromSeekBar() {
        // Resolved from resources on each call rather than cached.
        return getContext().getResources()
                .getDimensionPixelSize(com.prinoza.lifetime.watch.R.dimen.player_seek_bar_floating_cloud_distance);
    }

    @Override
    public int getCoreWidth() {
        // Width of the drawable track only, for example 500 minus 16 and 16 padding gives 468.
        return seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
    }

    @Override
    public float getScale() {
        float scale = 0;
        int max = seekBar.getMax();
        // A max of zero or less gives a scale of 0, avoiding division by zero; for example
        // progress 30 with max 120 gives 0.25.
        if (max > 0) {
            scale = (float) seekBar.getProgress() / max;
        }
        return scale;
    }

    @Override
    public PointF getThumbCoordinate() {
        return thumbCoordinates;
    }

    @Override
    public int getThumbOffset() {
        // The core's thumb offset plus this view's own left padding, which is zero unless padding
        // changes after init.
        return seekBar.getThumbOffset() + getPaddingLeft();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //noinspection ConstantConditions
        updateCoordinates(seekBar.getThumb());
        int layerIndex = canvas.save();
        // Shifts the origin to the start of the core's track so decorations can draw in track
        // coordinates; save and restoreToCount keep the shift from leaking to later drawing.
        canvas.translate(seekBar.getPaddingLeft() - seekBar.getThumbOffset(), seekBar.getPaddingTop());
        cuePointDecoration.onDraw(canvas);
        if (viewIsTouch) {
            durationBoxDecoration.onDraw(canvas);
        }
        canvas.restoreToCount(layerIndex);
    }

    public void setCuePoints(List<Chapter> cuePoints) {
        cuePointDecoration.setCuePoints(cuePoints);
    }

    public void setDuration(long duration) {
        // Both decorations need the duration to map positions along the track.
        cuePointDecoration.setDuration(duration);
        durationBoxDecoration.setDuration(duration);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwards the state so the inner core stops taking input along with this container.
        seekBar.setEnabled(enabled);
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }
}
