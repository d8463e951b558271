/*
 * Represents one audio rendition taken from an HLS EXT-X-MEDIA entry as a sub-manifest item whose
 * base path is the source url without its last path component. It reads name, group and language
 * from the attributes. It re-emits the media line with the uri pointing at the locally cached
 * manifest, or at the remote uri for fast play.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

import com.briridor.common.internal.hlsparser.M3u8ParserUtils
import com.briridor.common.internal.hlsparser.ParserUtils

internal class HlsAudioStreamItem(sourceUrl: String,
                                  attributes:Map<String, String>,
                                  fastPlay: Boolean,
                                  fastPlaySegmentCount: Int
                                  ):StreamItem(sourceUrl = sourceUrl, type =  StreamItemType.SubManifest,
    manifestType = ManifestType.ManifestTypeAudio, attributes = attributes, basePath = ParserUtils.removeLastPathComponent(sourceUrl), fastPlay = fastPlay, fastPlaySegmentCount = fastPlaySegmentCount, cached = true) {

    /**
     * name and group-id are required, so a missing key throws NullPointerException during
     * construction.
     */
    val name = attributes["name"]!!
    val group = attributes["group-id"]!!
    val language = attributes["language"] ?: ""

    override fun cloneItem(): StreamItem {
        val out = HlsAudioStreamItem(sourceUrl, attributes, fastPlay, fastPlaySegmentCount)
        // The constructor always passes cached = true, so the current flag is copied over
        // afterwards.
        out.cached = cached
        return out
    }

    override fun getManifestLines(): List<String> {
        // Materialise the URI referenced in the EXT-X-MEDIA line.
        val uri = attributes["uri"]
        return if (uri != null) {
            // Pathway for sub manifest
            val cachedManifestName = updatedUri(uri, uuid) ?: return emptyList()
            listOf(M3u8ParserUtils.buildMediaInfLine(
                attributes + Pair("uri",
                cachedManifestName)))
        } else {
            listOf(M3u8ParserUtils.buildMediaInfLine(attributes))
        }
    }
}
