package com.briridor.common.utility

import com.briridor.common.internal.download.BaseDownloader
import com.briridor.common.manifestparsing.ManifestHashParser
import com.briridor.common.manifeststream.SegmentInfoBase
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Class that is used to  calculate a hash for a given manifest
 *
 * @param downloader - An optional [BaseDownloader] instance that is to be used
 *
 */
internal class ManifestHashCalculator(val downloader: BaseDownloader? = null) {

    val segmentDownloader : BaseDownloader

    init {
        segmentDownloader = downloader ?: BaseDownloader(1, 1)
    }

    /**
     * Given a manifest url, load the url and parse its contents for the Video segment content.
     * Calculate a hash that is a function of the byte size of segments located in specific areas of the manifest.
     * If anything goes wrong, return "unknown".
     */
    fun calculateHashForManifestUrl(manifestUrl: String) : String {
        var hash = "unknown"
        try {
            // we're going to download a couple of segments, so don't do this on main thread
            runBlocking(Dispatchers.IO) {
                val manifestParser = ManifestHashParser()
                manifestParser.parseManifestForFirstVideoSegments(manifestUrl)
                if (manifestParser.segments.isNotEmpty()) {
                    hash = calculateHashForSegments(manifestParser.segments, manifestParser.segmentDuration)
                }
            }
        } catch (e : Exception) {
            Logger.w("  ${e.message}")
        }
        return hash
    }

    /**
     * Calculate a hash for a a list of segments
     * @param segments List of segments to build a hash
     * @param segmentDuration Duration of each segment
     * @return Hash which is a function of the segment count and byte size of sampled segments
     */
    suspend fun calculateHashForSegments(segments: List<SegmentInfoBase>, segmentDuration: Int) : String {
        var hash = "unknown"
        try {
            // to create a checksum we will get the content length of a select number of tracks
            val selectedSegments = mutableListOf<SegmentInfoBase>()
            if (segmentDuration > 0) {
                // there may be repeat bumpers at the start or end to get rid of them trim them off before getting segments
                val start = min(segments.size, 180 / segmentDuration)
                val end = max(0, segments.size - 300 / segmentDuration)
                val trimmedEnd = min(end, segments.size - 1)
                val duration = trimmedEnd - start
                if (duration > 100) {
                    selectedSegments.add(segments[start])
                    selectedSegments.add(segments[start + (duration * 0.25).toInt()])
                    selectedSegments.add(segments[start + (duration * 0.5).toInt()])
                    selectedSegments.add(segments[start + (duration * 0.75).toInt()])
                    selectedSegments.add(segments[trimmedEnd])
                }
            }
            // fallback in case the segment duration is off and hasn't picked up any segments
            if (selectedSegments.size == 0) {
                val length = segments.size
                selectedSegments.add(segments.first())
                selectedSegments.add(segments[(length * 0.25).toInt()])
                selectedSegments.add(segments[(length * 0.5).toInt()])
                selectedSegments.add(segments[(length * 0.75).toInt()])
                selectedSegments.add(segments.last())
            }

            val totalBytesSize = sumSegmentSizes(selectedSegments)
            // a little bit of clarity after all this work:
            hash = "unknown" // for when something goes wrong
            if (totalBytesSize > 0L) {
                hash = "${segments.size}-${totalBytesSize}"
            }
        } catch (e: IOException) {
            Logger.i("Failed to calculate manifest hash for asset: ${e.message}")
        }
        return hash
    }

    /**
     * Given a list of segments, return the sum of all bytes size for all of the segments
     */
    private suspend fun sumSegmentSizes(segments: List<SegmentInfoBase>) : Long {
        var totalBytesSize = 0L
        for (segment in segments) {
            if (segment.byteRangeLength > 0) {
                totalBytesSize += segment.byteRangeLength
            } else {
                var size = segmentDownloader.getContentLength(segment.segmentUrl)
                Logger.v("sumSegmentSizes: ${size} $ ${segment.segmentUrl}")
                if (size <= 0L) {
                    Logger.e("Segment size invalid for segment URL ${segment.segmentUrl}. Retrying with GET request for Content-Length.")
                    size = segmentDownloader.getContentRange(segment.segmentUrl)
                    if (size <= 0L) {
                        Logger.e("Segment size invalid for segment URL ${segment.segmentUrl}. GET request for Content-Length failed, giving up.")
                        return 0L
                    }
                    else Logger.v("sumSegmentSizes: ${size} $ ${segment.segmentUrl}")
                }
                totalBytesSize += size
            }
        }
        return totalBytesSize
    }
}
