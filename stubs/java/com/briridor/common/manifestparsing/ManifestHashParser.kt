// Stand-in for the download SDK's manifest sampler (outside code, not served): hands the playlist parsing on to ExoPlayer's HLS parser.
package com.briridor.common.manifestparsing

import android.net.Uri
import com.briridor.common.manifeststream.SegmentInfoBase
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import java.net.URL

/** Collects the video segments of a manifest: for a master playlist, those of its first variant. */
class ManifestHashParser {
    val segments = mutableListOf<SegmentInfoBase>()
    /** Target segment duration in seconds. */
    var segmentDuration = 0

    fun parseManifestForFirstVideoSegments(manifestUrl: String) {
        var playlist = load(manifestUrl)
        if (playlist is HlsMultivariantPlaylist) {
            val variant = playlist.variants.firstOrNull() ?: return
            playlist = load(variant.url.toString())
        }
        val media = playlist as? HlsMediaPlaylist ?: return
        segmentDuration = (media.targetDurationUs / 1_000_000L).toInt()
        media.segments.forEach {
            val url = URL(URL(media.baseUri), it.url).toString()
            segments.add(if (it.byteRangeLength > 0) SegmentInfoBase(url, it.byteRangeOffset.toInt(), it.byteRangeLength.toInt())
                         else SegmentInfoBase(url))
        }
    }

    private fun load(url: String) = URL(url).openStream().use { HlsPlaylistParser().parse(Uri.parse(url), it) }
}
