/*
 * ViewPager that hands timing to a ViewPagerSlider, built with a Handler and three timings read
 * from attributes. The pager then drives the slider from view events. Attaching and gaining window
 * focus call onResume, detaching and losing focus call onPause, and a touch down calls
 * onUserTouch. It also reports the current page title as its content description for
 * accessibility.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import lib.app.common.base.StyleableAttrs;

public class AutoScrollViewPager extends ViewPager {

    /*
    Initial delay before scrolling starts
     */
    public static final int SCROLL_INITIAL_DELAY = 1000;

    /*
    Time between scrolls
     */
    public static final int SCROLL_INTERVAL = 3000;

    /*
    Animation duration
     */
    public static final int SCROLL_ANIMATION_DURATION = 600;

    private ViewPagerSlider viewPagerSlider;

    private int scrollInitialDelay;

    private Integer scrollInterval;

    private int scrollAnimationDuration;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AutoScrollViewPager, 0, 0);

        try {
            // Each value falls back to its constant when the attribute is absent; the finally
            // block recycles the array even if a read throws.
            scrollInitialDelay = a.getInt(1, SCROLL_INITIAL_DELAY);
            scrollInterval = a.getInt(2, SCROLL_INTERVAL);
            scrollAnimationDuration = a.getInt(0, SCROLL_ANIMATION_DURATION);
        } finally {
            a.recycle();
        }

        viewPagerSlider = new ViewPagerSlider(this, new Handler(), scrollInitialDelay, scrollInterval,
                scrollAnimationDuration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window focus changes below can call onResume and onPause again after this.
        viewPagerSlider.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewPagerSlider.onPause();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // onInterceptTouchEvent sees the down event before the pages do, so a touch on any child
        // is reported.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            viewPagerSlider.onUserTouch();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // The empty class name keeps the node from reporting the ViewPager type.
        accessibilityNodeInfo.setClassName("");
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        // Make device read pager
        Log.d(AutoScrollViewPager.class.getSimpleName(),
                String.valueOf(getAdapter().getPageTitle(getCurrentItem())));
        // Requires an adapter to be set; a null title leaves the previous description in place.
        CharSequence pageTitle = getAdapter().getPageTitle(getCurrentItem());
        if (pageTitle != null) {
            setContentDescription(pageTitle);
        }
        return super.onRequestSendAccessibilityEvent(child, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            viewPagerSlider.onResume();
        } else {
            viewPagerSlider.onPause();
        }
    }
}
