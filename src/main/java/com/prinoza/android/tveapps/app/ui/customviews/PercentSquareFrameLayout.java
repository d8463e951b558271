/*
 * Percent-based frame layout that forces itself square, using its width as the size for both
 * dimensions.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentFrameLayout;

public class PercentSquareFrameLayout extends PercentFrameLayout {

    public PercentSquareFrameLayout(Context context) {
        super(context);
    }

    public PercentSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentSquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too, so the measured height equals the
        // measured width; for example a 300px wide layout measures as 300x300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Reports the width as the new height as well, keeping size-change handling in the parent
        // consistent with the square measure.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
