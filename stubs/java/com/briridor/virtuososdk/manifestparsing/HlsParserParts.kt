// Stand-in for the download SDK's HLS parser parts (outside code, not served): the track selector,
// observer, result and connection types and the master-playlist blocks that HlsManifestParser calls.
package com.briridor.virtuososdk.manifestparsing

import com.briridor.common.internal.hlsparser.ParserUtils
import com.briridor.common.utility.Logger
import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI
import com.briridor.virtuososdk.internal.impl.hlsparser.PlaylistParser
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsAudioStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsInlineVideoStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.VideoStreamBase
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import okio.Buffer
import okio.BufferedSource

/** Outcome of a manifest parse: 0 is success, other codes are the parser's error codes. */
data class ParserResult(val resultCode: Int, val message: String)

/** A parse failure that carries its own result code. */
class HLSParseException(val errorCode: Int, message: String) : Exception(message)

/** An opened manifest request: the body source only for 200 and 201 replies. */
class ParserConnection(
    val responseCode: Int,
    val source: BufferedSource?,
    val httpConnection: HttpURLConnection?,
    val errorCode: Int,
    val connectedURL: URL?
)

/** Receives what the parser collects. */
internal interface HLSParserObserver {
    fun populateManifestForDownload(streamItem: StreamItem, manifestLines: List<String>)
    fun selectedSupportStreamsPreview(streamItems: List<StreamItem>)
    fun onDAIDocument(document: VirtuosoDAI)
    fun finalOutputManifest(manifestLines: List<String>)
}

/**
 * Chooses the renditions to download: the video variant with the highest bitrate not above the
 * desired one (else the lowest), and the audio renditions of its audio group. The others are left uncached.
 */
internal open class HLSTrackSelector(
    val desiredVideoBitrate: Int = Int.MAX_VALUE,
    val fastPlay: Boolean = false,
    val fastplaySegmentCount: Int = 5
) {
    open fun selectTracks(streamItems: List<StreamItem>) {
        val videos = streamItems.filterIsInstance<VideoStreamBase>()
        val chosen = videos.filter { it.bitRate <= desiredVideoBitrate }.maxByOrNull { it.bitRate }
            ?: videos.minByOrNull { it.bitRate } ?: return
        videos.forEach { it.cached = it === chosen }
        val audioGroup = (chosen as? HlsVideoStreamItem)?.audioGroup ?: ""
        streamItems.filterIsInstance<HlsAudioStreamItem>().forEach { it.cached = audioGroup.isEmpty() || it.group == audioGroup }
    }
}

private const val STREAM_ITEM_MARKER = "//MANIFEST_STREAM_ITEM="

/**
 * Reads the top-level playlist. A master playlist gives one sub-manifest item per variant and audio
 * rendition, each replaced in the returned lines by a marker line with its uuid; a media playlist is
 * parsed in place into one inline item and its own lines are returned.
 */
internal suspend fun topLevelManifestBlock(connection: ParserConnection, parser: HlsManifestParser): List<String> {
    val source = connection.source ?: throw IOException("Manifest not available from http connection")
    val lines = source.use { s -> generateSequence { s.readUtf8Line() }.toList() }
    val selector = parser.trackSelector
    val main = parser.mainManifestItem
    if (lines.none { it.startsWith("#EXT-X-STREAM-INF") || it.startsWith("#EXT-X-MEDIA:") }) {
        val inline = HlsInlineVideoStreamItem(parser.currentManifestURL.toString(), main.uuid, selector.fastPlay, selector.fastplaySegmentCount)
        val playlist = PlaylistParser(Buffer().writeUtf8(lines.joinToString("\n")), inline, selector.fastPlay, selector.fastplaySegmentCount)
        val state = playlist.parse()
        if (!state.success) throw HLSParseException(3, state.errorMessage)
        parser.subManifests.add(inline)
        return playlist.outputLines
    }
    val output = mutableListOf<String>()
    val seen = mutableSetOf<String>()
    var streamInf: Map<String, String>? = null
    for (raw in lines) {
        val line = raw.trim()
        val attributes = streamInf
        when {
            line.startsWith("#EXT-X-STREAM-INF:") -> streamInf = ParserUtils.parseAttributes(line)
            line.startsWith("#EXT-X-MEDIA:") -> {
                val media = ParserUtils.parseAttributes(line)
                val uri = media["uri"]
                if (uri != null && media["type"] == "AUDIO") {
                    val item = HlsAudioStreamItem(ParserUtils.resolve(main.basePath, uri), media, selector.fastPlay, selector.fastplaySegmentCount)
                    parser.subManifests.add(item)
                    output.add(STREAM_ITEM_MARKER + item.uuid)
                } else {
                    output.add(line)
                }
            }
            attributes != null && line.isNotEmpty() && !line.startsWith("#") -> {
                val url = ParserUtils.resolve(main.basePath, line)
                val item = HlsVideoStreamItem(url, attributes, ParserUtils.removeLastPathComponent(url), selector.fastPlay, selector.fastplaySegmentCount)
                item.duplicate = !seen.add(url)
                parser.subManifests.add(item)
                output.add(STREAM_ITEM_MARKER + item.uuid)
                streamInf = null
            }
            else -> output.add(line)
        }
    }
    return output
}

/** A sub-manifest that is itself a master playlist: nesting is not supported by this stand-in. */
internal suspend fun secondaryManifestBlock(source: BufferedSource, streamItem: StreamItem, parser: HlsManifestParser): List<String> {
    source.close()
    throw HLSParseException(3, "Nested master playlist at ${streamItem.sourceUrl}")
}

/** Runs beside the sub-manifest downloads; this stand-in only logs what was found. */
internal suspend fun launchedManifestBlock(parser: HlsManifestParser) {
    Logger.d("Manifest ${parser.originalManifestURL}: ${parser.subManifests.size} sub-manifests")
}
