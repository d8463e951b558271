package com.briridor.common.utility

import com.briridor.common.internal.download.BaseDownloader
import com.briridor.common.manifeststream.SegmentInfoBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ManifestHashCalculatorTest {

    /** Segment i has a byte range of i + 1 bytes. */
    private fun segments(count: Int) = List(count) { SegmentInfoBase("http://cdn/seg$it.ts", 0, it + 1) }

    /** Answers every size look-up with the given value. */
    private class FixedSizes(private val size: Long) : BaseDownloader(1, 1) {
        val asked = mutableListOf<String>()
        override suspend fun getContentLength(url: String) = size.also { asked.add(url) }
        override suspend fun getContentRange(url: String) = size.also { asked.add(url) }
    }

    @Test
    fun hashSamplesFiveSegmentsAndAddsTheirSizes() = runBlocking {
        val calculator = ManifestHashCalculator(FixedSizes(-1))
        // 300 six-second segments: 3 minutes trimmed at the start and 5 at the end, then sampled at
        // 0, 1/4, 1/2, 3/4 and the end of segments 30..250
        assertEquals("300-${31 + 86 + 141 + 196 + 251}", calculator.calculateHashForSegments(segments(300), 6))
        // too short to trim: sampled over the whole list
        assertEquals("10-${1 + 3 + 6 + 8 + 10}", calculator.calculateHashForSegments(segments(10), 6))
    }

    @Test
    fun segmentsWithoutRangeAreSizedByTheServerAndAnUnknownSizeGivesNoHash() = runBlocking {
        val plain = List(8) { SegmentInfoBase("http://cdn/s$it.ts") }
        val sized = FixedSizes(1000)
        assertEquals("8-5000", ManifestHashCalculator(sized).calculateHashForSegments(plain, 0))
        assertEquals(5, sized.asked.size)

        val unknown = FixedSizes(0)
        assertEquals("unknown", ManifestHashCalculator(unknown).calculateHashForSegments(plain, 0))
        // the HEAD look-up is retried once as a ranged GET, then the hash is given up
        assertEquals(listOf("http://cdn/s0.ts", "http://cdn/s0.ts"), unknown.asked)
    }
}
