package com.prinoza.android.tveapps.utils.extentions

import com.prinoza.android.tveapps.utils.model.Second
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExtentionsTest {

    /** The share watched and the duration in minutes that the video analytics report. */
    @Test
    fun percentOfIsWholePercentAndZeroWithoutAPositiveTotalAndMinutesTruncate() {
        assertEquals(33, Second(10).percentOf(Second(30)))
        assertEquals(0, Second(10).percentOf(Second.Zero))
        assertEquals(0, (null as Second?).percentOf(Second(30)))
        assertEquals(1L, Second(119).toMinute())
    }

    /** Where the player seeks to at a share of the video. */
    @Test
    fun toPercentRejectsAnUnknownDuration() {
        assertEquals(500L, toPercent(1000, 50))
        assertNull(toPercent(-1, 50))
    }
}
