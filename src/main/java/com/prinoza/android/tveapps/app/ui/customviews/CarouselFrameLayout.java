/*
 * FrameLayout whose height is forced to a resource percentage of the screen width, plus room for a
 * page indicator and its top margin. The height spec from the parent is ignored.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.prinoza.lifetime.watch.R;

import lib.app.common.base.util.ViewSizeUtils;

public class CarouselFrameLayout extends FrameLayout {

    int percentHeight = -1;
    int pageIndicatorHeight = -1;

    public CarouselFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getContext().getResources();

        percentHeight = res.getInteger(R.integer.carouselPercentHeight);
        pageIndicatorHeight = res.getDimensionPixelSize(R.dimen.carousel_page_indicator_height);
        // Add top margin
        pageIndicatorHeight += res.getDimensionPixelSize(R.dimen.carousel_circle_indicator_margin_top);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight = calculateNewHeight();

        super.onMeasure(widthMeasureSpec, newHeight);
    }

    private int calculateNewHeight() {
        int screenWidth = ViewSizeUtils.getScreenWidth(this);
        // Multiplies before dividing so integer division keeps precision. Example: width 1080 and
        // percent 56 give 60480 / 100 = 604.
        int displayHeight = screenWidth * percentHeight / 100;
        // EXACTLY makes the frame take this height; for example, 604 plus a 40 px indicator gives
        // 644.
        return View.MeasureSpec.makeMeasureSpec(displayHeight + pageIndicatorHeight, View.MeasureSpec.EXACTLY);
    }
}
