// Stand-in for the download SDK's stream-item types (outside code, not served).
package com.briridor.virtuososdk.internal.impl.manifeststream

import com.briridor.common.internal.hlsparser.M3u8ParserUtils
import com.briridor.common.manifeststream.SegmentInfoBase

enum class ManifestType { ManifestTypeMaster, ManifestTypeBitrate, ManifestTypeAudio, ManifestTypeSubtitles }

enum class StreamItemType { Manifest, SubManifest, Segment }

enum class StreamItemProcessingStatus { Continuing, Complete, Failed }

/** A segment of a stream item. */
class SegmentInfo(segmentUrl: String, byteRangeStart: Int = -1, byteRangeLength: Int = -1, duration: Double = 0.0) :
    SegmentInfoBase(segmentUrl, byteRangeStart, byteRangeLength, duration)

/** The master playlist itself. */
internal class MasterManifestStreamItem(sourceUrl: String, override val uuid: String, fastPlay: Boolean, fastPlaySegmentCount: Int) :
    StreamItem(sourceUrl, StreamItemType.Manifest, ManifestType.ManifestTypeMaster,
        com.briridor.common.internal.hlsparser.ParserUtils.removeLastPathComponent(sourceUrl), fastPlay, fastPlaySegmentCount, true)

/** A variant from an EXT-X-STREAM-INF line; duplicate marks a second line for a URL already listed. */
internal class HlsVideoStreamItem(sourceUrl: String, attributes: Map<String, String>, basePath: String,
                                  fastPlay: Boolean, fastPlaySegmentCount: Int) :
    HlsVideoStreamBase(sourceUrl, attributes, basePath, fastPlay, fastPlaySegmentCount) {

    var duplicate = false

    override fun cloneItem(): StreamItem {
        val out = HlsVideoStreamItem(sourceUrl, attributes, basePath, fastPlay, fastPlaySegmentCount)
        out.cached = cached
        out.duplicate = duplicate
        return out
    }

    override fun getManifestLines(): List<String> {
        val uri = updatedUri(sourceUrl, uuid) ?: return emptyList()
        return listOf(M3u8ParserUtils.buildStreamInfLine(attributes), uri)
    }
}
