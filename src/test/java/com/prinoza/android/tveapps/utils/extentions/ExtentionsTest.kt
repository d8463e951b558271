package com.prinoza.android.tveapps.utils.extentions

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExtentionsTest {

    @Test
    fun percentOfIsWholePercentAndZeroWithoutAPositiveTotal() {
        assertEquals(33, Second(10).percentOf(Second(30)))
        assertEquals(0, Second(10).percentOf(Second.Zero))
        assertEquals(0, (null as Second?).percentOf(Second(30)))
    }

    @Test
    fun unitConversionsTruncate() {
        assertEquals(Second(1), Millisecond(1999).toSecond())
        assertEquals(1L, Second(119).toMinute())
        assertEquals(2000L, Second(2).toMillis())
    }

    @Test
    fun let2RunsOnlyWithBothValuesAndToPercentRejectsAnUnknownDuration() {
        assertEquals("S2 E5", 2.let2(5) { s, e -> "S$s E$e" })
        assertNull(let2(2, null as Int?) { s, e -> s + e })
        assertEquals(500L, toPercent(1000, 50))
        assertNull(toPercent(-1, 50))
    }
}
