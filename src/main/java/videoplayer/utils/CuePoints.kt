package videoplayer.utils

import com.google.ads.interactivemedia.v3.api.CuePoint

/**
 * The cue point that holds [streamTimeMs], or else the one whose start or end is closest to it.
 */
fun List<CuePoint>.findNearest(streamTimeMs: Long): CuePoint? = minByOrNull {
    when {
        streamTimeMs < it.startTimeMs -> it.startTimeMs - streamTimeMs
        streamTimeMs > it.endTimeMs -> streamTimeMs - it.endTimeMs
        else -> 0L
    }
}
