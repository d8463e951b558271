package com.prinoza.watch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;

/*
SeekBar that draws tick marks at the cuepoint positions.
mCuepointPositions is always kept in millis, no matter what unit comes in.
*/
public class SeekBarWithCuepoints extends SeekBar {

    private final String TAG = this.getClass().getSimpleName();
    private int[] mCuepointPositions = null;

    public SeekBarWithCuepoints(Context context) {
        super(context);

    }

    public SeekBarWithCuepoints(Context context, AttributeSet attr) {
        super(context, attr);

    }

    public SeekBarWithCuepoints(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

    }

    /**
     * Sets the cuepoint array and converts all values from origUnit to Milliseconds
     *
     * @param cuepoints
     * @param origUnit
     */
    public void setCuepoints(int[] cuepoints, TimeUnit origUnit)  {

        // make sure we are working with milliseconds
        if (origUnit!=TimeUnit.MILLISECONDS){
            // Converts in place, so the caller's array is changed and stays referenced by this
            // view; passing it in again with a non-millisecond unit would scale it twice. Values
            // above 2,147,483 seconds wrap on the int cast.
            for (int i=0; i<cuepoints.length; i++) {
                cuepoints[i] = (int) origUnit.toMillis(cuepoints[i]);
            }
        }

        mCuepointPositions = cuepoints;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        if (mCuepointPositions != null && mCuepointPositions.length != 0) {

            // The width and height of our progress bar view
            int mWidth = this.getMeasuredWidth();
            int mHeight = this.getMeasuredHeight();

            // Vertical offset that centers the tick marks
            int top = Math.round((mHeight - 8) / 2);

            // Calculate the scaling factor to fit the video duration range into the size of the progress bar.
            float scaleFactor = mWidth / (float) this.getMax();

            // Go through the list of duration and draw their tick marks at the correct positions.
            for (int pos : mCuepointPositions) {
                // Cuepoints at zero or below are not drawn.
                if (pos > 0) {
                    int newPos = Math.round(pos * scaleFactor);
                    Paint mPaintPrimary = new Paint();
                    mPaintPrimary.setColor(Color.rgb(255, 255, 255));
                    canvas.drawRect(newPos, top, newPos + 8, top + 8, mPaintPrimary);
                }
            }
        }
        // Apply our changes to the underlying progress bar
        super.onDraw(canvas);
    }
}
