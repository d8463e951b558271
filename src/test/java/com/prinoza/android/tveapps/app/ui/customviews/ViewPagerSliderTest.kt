/*
 * Builds a ViewPagerSlider on a main-looper Handler. After a user touch and a start with
 * START_AFTER_TOUCH, it checks that the slider's timeRunnable is queued on that same handler.
 */
package com.prinoza.android.tveapps.app.ui.customviews

import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The pager's autoscroll: each way of starting it schedules the next slide.
 */
@RunWith(RobolectricTestRunner::class)
class ViewPagerSliderTest {

    @Test
    fun startAfterTouchSchedulesTheNextSlide() {
        val handler = Handler(Looper.getMainLooper())
        // The three numbers are passed by position. Only their effect on the queue matters here,
        // not the timing.
        val slider = ViewPagerSlider(ViewPager(ApplicationProvider.getApplicationContext()), handler, 1000, 3000, 600)

        slider.onUserTouch()
        slider.startScrolling(ViewPagerSlider.START_AFTER_TOUCH)

        assertTrue(handler.hasCallbacks(slider.timeRunnable))
    }
}
