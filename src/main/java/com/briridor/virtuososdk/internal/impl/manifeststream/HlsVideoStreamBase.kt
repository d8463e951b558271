package com.briridor.virtuososdk.internal.impl.manifeststream

import com.briridor.common.utility.Logger

internal open class HlsVideoStreamBase(sourceUrl: String,
                                attributes:Map<String, String>,
                                basePath: String,
                                fastPlay: Boolean,
                                fastPlaySegmentCount: Int,
                                cached:Boolean = true
):VideoStreamBase(sourceUrl,attributes, basePath, fastPlay, fastPlaySegmentCount, cached) {

    val subtitleGroup = attributes["subtitles"] ?: ""
    /**
     * An empty or NONE closed-captions value means no group. Otherwise the attribute value is
     * used.
     */
    val ccGroup = if (attributes["closed-captions"].isNullOrEmpty() || attributes["closed-captions"] == "NONE") "" else attributes["closed-captions"]!!
    val audioGroup = attributes["audio"] ?: ""
    //some streams provide this, when available it is used in preference to the bandwidth value for the bit rate.
    @get:JvmName("hasAverageBitrate")
    val averageBitrate = attributes.containsKey("average-bandwidth")

    /**
     * Always builds the base type, so subclass overrides are lost. The cached flag is carried
     * through.
     */
    override fun cloneItem(): StreamItem {
        return HlsVideoStreamBase(sourceUrl,attributes, basePath, fastPlay, fastPlaySegmentCount, cached)
    }

    /**
     * average-bandwidth wins over bandwidth. A missing value gives 0, as does text that toInt
     * rejects, such as decimals or numbers above Int.MAX_VALUE.
     */
    override fun resolveBitrate(): Int {
        return try {
            val strVal = attributes["average-bandwidth"] ?: attributes["bandwidth"]
            if (strVal != null) {
                strVal.toInt()
            } else {
                Logger.Forest.w("Video bitrate missing")
                0
            }
        } catch (e:NumberFormatException) {
            Logger.Forest.w("Video bitrate parse failed")
            0
        }
    }

    /**
     * Example: "mp4a.40.2, avc1.64001f" gives "avc1.64001f,mp4a.40.2".
     */
    override fun resolveCodecs(): String {
        // Pull the codecs out of the manifest, split, trim, order by name and join into one string
        // so that the same codecs listed in a different order give the same value.
        return attributes["codecs"]?.split(",")?.map { it.trim() }?.sorted()?.joinToString(",") ?: ""
    }

    override fun resolveResolution(): String {
        return attributes["resolution"] ?: ""
    }
}
