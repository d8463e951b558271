/*
 * Base for bitrate variant sub-manifest items. Subclasses supply the bitrate, codecs and
 * resolution, and this class computes each one only once, on first read. toString reads these
 * values, so logging an item triggers that resolution.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

internal abstract class VideoStreamBase(sourceUrl: String,
                               attributes:Map<String, String>,
                               basePath:String,
                               fastPlay: Boolean,
                               fastPlaySegmentCount: Int,
                               cached:Boolean = true
):StreamItem(sourceUrl = sourceUrl, type = StreamItemType.SubManifest,
    manifestType = ManifestType.ManifestTypeBitrate, attributes = attributes, basePath = basePath, fastPlay = fastPlay, fastPlaySegmentCount = fastPlaySegmentCount, cached = cached) {

    abstract fun resolveBitrate():Int
    abstract fun resolveCodecs():String
    abstract fun resolveResolution():String

    /**
     * The lazy delegates defer the abstract calls until first read, so they do not run during base
     * construction, before subclass fields are set.
     */
    private val bitRateLazy = lazy { resolveBitrate() }
    val bitRate : Int by bitRateLazy
    private val codecsLazy = lazy {  resolveCodecs() }
    val codecs : String by codecsLazy
    private val resolutionLazy = lazy { resolveResolution()  }
    val resolution : String by resolutionLazy

    var segmentDuration = 0

    override fun toString(): String {
        // Codecs "avc1,mp4a" give " Codecs: avc1,mp4a". Empty codecs give "no codecs" with no
        // leading space.
        val codecsStr = if (codecs.isNotEmpty()) " Codecs: $codecs" else "no codecs"
        val requestedStr = if (firstRequestedDate > 0) " Requested: $firstRequestedDate " else ""
        return "${this::class.java.simpleName} bitrate: $bitRate$codecsStr sourceUrl: $sourceUrl$requestedStr"
    }

}
