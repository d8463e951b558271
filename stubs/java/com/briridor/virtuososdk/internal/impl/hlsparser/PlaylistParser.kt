// Stand-in for the download SDK's HLS media-playlist parser (outside code, not served).
package com.briridor.virtuososdk.internal.impl.hlsparser

import com.briridor.common.internal.hlsparser.ParserUtils
import com.briridor.virtuososdk.internal.impl.manifeststream.SegmentInfo
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem
import okio.BufferedSource

/**
 * Reads a media playlist into the item's segments. The output lines are the playlist with every
 * segment and key URI made absolute; with fast play only the first fastPlaySegmentCount segments are kept.
 */
internal class PlaylistParser(
    private val source: BufferedSource,
    private val streamItem: StreamItem,
    private val fastPlay: Boolean,
    private val fastPlaySegmentCount: Int
) {
    val outputLines = mutableListOf<String>()

    fun parse(): ParserResultState {
        val first = source.readUtf8Line()?.trim()
        if (first != "#EXTM3U") return ParserResultState(false, "Not an M3U8 playlist")
        outputLines.add(first)
        var duration = 0.0
        var rangeStart = -1
        var rangeLength = -1
        var nextOffset = 0
        var pending = mutableListOf<String>()
        while (true) {
            val line = source.readUtf8Line()?.trim() ?: break
            when {
                line.isEmpty() -> continue
                line.startsWith("#EXTINF:") -> {
                    duration = line.substring(8).substringBefore(',').toDoubleOrNull() ?: 0.0
                    pending.add(line)
                }
                line.startsWith("#EXT-X-BYTERANGE:") -> {
                    val value = line.substring(17)
                    rangeLength = value.substringBefore('@').toIntOrNull() ?: -1
                    rangeStart = if ('@' in value) value.substringAfter('@').toInt() else nextOffset
                    nextOffset = rangeStart + rangeLength
                    pending.add(line)
                }
                line.startsWith("#EXT-X-KEY:") || line.startsWith("#EXT-X-MAP:") -> {
                    val uri = ParserUtils.parseAttributes(line)["uri"]
                    pending.add(if (uri == null) line else line.replace("\"$uri\"", "\"${ParserUtils.resolve(streamItem.basePath, uri)}\""))
                }
                line.startsWith("#EXT-X-ENDLIST") -> pending.add(line)
                line.startsWith("#") -> if (streamItem.segments.isEmpty()) outputLines.add(line) else pending.add(line)
                else -> {
                    if (fastPlay && streamItem.segments.size >= fastPlaySegmentCount) {
                        pending = mutableListOf()
                        continue
                    }
                    val url = ParserUtils.resolve(streamItem.basePath, line)
                    streamItem.segments.add(SegmentInfo(url, rangeStart, rangeLength, duration))
                    outputLines.addAll(pending)
                    outputLines.add(url)
                    pending = mutableListOf()
                    rangeStart = -1
                    rangeLength = -1
                }
            }
        }
        outputLines.addAll(pending.filter { it.startsWith("#EXT-X-ENDLIST") })
        if (fastPlay && outputLines.lastOrNull() != "#EXT-X-ENDLIST") outputLines.add("#EXT-X-ENDLIST")
        return ParserResultState(true, "")
    }
}
