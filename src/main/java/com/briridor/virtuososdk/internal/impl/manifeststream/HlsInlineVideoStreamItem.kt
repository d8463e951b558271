package com.briridor.virtuososdk.internal.impl.manifeststream

/**
 * This implementation of VideoStreamBase is a video with the parents manifest on disk and an
 * override of the manifest lines
 */
internal class HlsInlineVideoStreamItem(
    sourceUrl: String,
    private val parentUuid: String,
    fastPlay: Boolean,
    fastPlaySegmentCount: Int
)
: HlsVideoStreamBase(
    sourceUrl = sourceUrl,
    attributes = mapOf(),
    basePath = sourceUrl,
    fastPlay = fastPlay,
    fastPlaySegmentCount = fastPlaySegmentCount,
    cached = false
){
    /**
     * Uses the parent's uuid instead of a random one, so it resolves to the parent's identifier.
     */
    override val uuid = parentUuid

    //we just directly copy in the file leave blank to be very aware.
    private val manifestLines: List<String> = listOf<String>()

    override fun getManifestLines(): List<String> {
        return manifestLines
    }


    /**
     * The maximum value makes it rank above any parsed bandwidth.
     */
    override fun resolveBitrate(): Int {
        return Int.MAX_VALUE
    }

    override fun resolveCodecs(): String {
        return ""
    }

    override fun cloneItem(): StreamItem {
        val out = HlsInlineVideoStreamItem(sourceUrl, parentUuid, fastPlay, fastPlaySegmentCount)
        out.cached = cached
        return out
    }
}
