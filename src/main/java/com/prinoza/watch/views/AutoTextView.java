/*
 * Shrinks a single line of text until it fits the view's width. When even the smallest size is too
 * wide, it keeps that size and allows up to three lines. The size limits come from the initial
 * text size, scaled by screen density and shrunk further on narrow screens, or from
 * setMinMaxTextSize. Each text change through setText, and each width change, runs a binary search
 * over that range, measuring with a separate Paint.
 */
package com.prinoza.watch.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoTextView extends TextView {
    private final float threshold = 0.5f; // How precise we want to be
    private boolean bInitialized = false;
    /**
     * Reentrancy guard: true while a refit runs, so text-change callbacks during it are ignored.
     */
    private boolean bInternalChange = true;
    @SuppressWarnings("unused")
    static final int mTextColor = 0xFFE3E3E3;

    /**
     * Copy of the view's paint used only for measuring, so trial sizes never touch the displayed
     * text.
     */
    private Paint mTestPaint;
    private float mMaxSize = 20.0f;
    private float mMinSize = 18.0f;
    private float mOriginalTextSize = 20.0f;
    private boolean mbSpecialSize = false;
    private float mScale = 1.0f;

    public AutoTextView(Context context) {
        super(context);
        initialize(context);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        mTestPaint = new Paint();
        mTestPaint.set(this.getPaint());
        // max size defaults to the initially specified text size
        bInternalChange = false;
        mbSpecialSize = false;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScale = dm.density;
        // Original size in density-independent units: the pixel size divided by the density.
        mOriginalTextSize = this.getTextSize() / mScale;
        // On screens narrower than 500 px the scale shrinks further; e.g. 480 px gives a factor of
        // 0.98 and 300 px gives 0.8.
        if (dm.widthPixels < 500) {
            mScale = mScale * (dm.widthPixels / 1000.0f + 0.5f);
        }
        setDefaultMinMaxTextSize();
    }

    private void setDefaultMinMaxTextSize() {
        // The range is 90% to 100% of the original size in pixels, and the added 0.5 rounds up;
        // e.g. size 20 at scale 2 gives 36.5 to 40.5.
        mMinSize = (mOriginalTextSize * 0.9f * mScale) + 0.5f;
        mMaxSize = (mOriginalTextSize * mScale) + 0.5f;
        mbSpecialSize = false;
    }

    /**
     * Arguments use the same unscaled units as the original size and are scaled like the defaults;
     * isSpecialSize then reports true.
     */
    public void setMinMaxTextSize(float minSize, float maxSize) {
        mMinSize = minSize * mScale + 0.5f;
        mMaxSize = maxSize * mScale  + 0.5f;
        mbSpecialSize = true;
    }

    public boolean isSpecialSize(){
        return mbSpecialSize;
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // Clears the guard so the onTextChanged call that follows refits the new text.
        bInternalChange = false;
        super.setText(text, type);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        if (bInternalChange == false) {
            bInternalChange = true;
            refitText(text.toString(), this.getWidth());
            bInternalChange = false;
        }

    }

    private void refitText(String text, int textWidth) {
        if (textWidth <= 0) {
            return;
        }

        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        mTestPaint.set(this.getPaint());
        this.setMaxLines(1);
        float hi = mMaxSize;
        float lo = mMinSize;
        float fittedSize = mMinSize;
        mTestPaint.setTextSize(mMinSize);
        // If the smallest size is already too wide, keep it and allow wrapping to three lines
        // instead of searching.
        if (mTestPaint.measureText(text) >= targetWidth) {
            this.setMaxLines(3);
        } else {
            // Binary search until the range is within the threshold
            while (true) {
                // lo always holds a size that fits and hi one that may not, and each step halves
                // the gap between them; e.g. 36.5 to 40.5 takes three steps to reach a gap of 0.5.
                float diff = hi - lo;
                if (diff <= threshold) {
                    break;
                }
                float textSize = (hi + lo) / 2;
                mTestPaint.setTextSize(textSize);
                if (mTestPaint.measureText(text) >= targetWidth) {
                    hi = textSize; // too big, decrease first half
                } else {
                    lo = textSize; // too small, increase second half
                }
            }
            // The fitted size is applied for this text only; later refits search the full range
            // again.
            fittedSize = lo;
        }
        // Applied in raw pixels because the limits are already multiplied by the scale.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a refit, since the fit depends on width alone.
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }
}
