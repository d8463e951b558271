package videoplayer.model

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second

/**
 * The server-side ad state of the current stream, as SSAI reports it from the ad events.
 */
sealed class AdsState {
    /** No ad event yet. */
    object None : AdsState()

    data class AdStarted(
        val title: String,
        val description: String,
        val positionInPod: Int,
        val duration: Second,
        val adId: String?,
        val wasTruexStarted: Boolean,
    ) : AdsState()

    data class AdProgress(val currentPosition: Second, val total: Second) : AdsState()

    data class AdBreakStart(
        val duration: Millisecond,
        val isPreroll: Boolean,
        val adId: String?,
        val creativeAdId: String?,
        val description: String?,
        val title: String,
        val adLength: Int,
    ) : AdsState()

    data class AdBreakEnd(
        val duration: Millisecond,
        val isPreroll: Boolean,
        val adId: String?,
        val creativeAdId: String?,
        val description: String?,
        val title: String,
        val adLength: Int,
    ) : AdsState()

    object AdComplete : AdsState()
}

/** An ad plays from its break's start until the break ends or the ad completes. */
val AdsState.isPlaying: Boolean
    get() = this is AdsState.AdStarted || this is AdsState.AdProgress || this is AdsState.AdBreakStart

@JvmName("adIsPlaying")
fun AdsState.isPlaying(): Boolean = isPlaying
