// Stand-in for the download SDK's segment record (outside code, not served).
package com.briridor.common.manifeststream

/** One media segment: its absolute URL and, when the playlist gives one, its byte range (-1 when none). */
open class SegmentInfoBase(
    val segmentUrl: String,
    val byteRangeStart: Int = -1,
    val byteRangeLength: Int = -1,
    val duration: Double = 0.0
)
