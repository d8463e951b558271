/*
 * Holds one video's metadata as Moshi decodes it from JSON, with almost every field nullable and
 * defaulted so absent keys still parse. The methods read the nested progress position and the
 * duration fields in seconds, treat a missing value as 0, and convert to a caller's TimeUnit.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

/**
 * Moshi code generation builds the adapter, and the ppl_id key is read into pplId.
 */
@JsonClass(generateAdapter = true)
data class Video(
    val id: String,
    val videoType: String? = null,
    val title: String? = null,
    val description: String? = null,
    val added: String? = null,
    val updated: String? = null,
    val availableDate: Long? = null,
    val expirationDate: Long? = null,
    val rating: String? = null,
    @Json(name = "ppl_id")
    val pplId: List<String>? = null,
    val analyticsMediaTitle: String? = null,
    val analyticsVideoCategory: String? = null,
    val seriesId: String? = null,
    val programId: String? = null,
    val isAudioOnly: Boolean? = null,
    val isBehindWall: Boolean? = null,
    val isEmbeddable: Boolean? = null,
    val isFastFollow: Boolean? = null,
    val isHD: Boolean? = null,
    val isLongForm: Boolean? = null,
    val mrssLengthType: String? = null,
    val network: String? = null,
    val originalAirDate: Long? = null,
    val tvNtvMix: String? = null,
    val clipType: String? = null,
    val omnitureTag: String? = null,
    val publicUrl: String? = null,
    val duration: Long? = null,
    val endCreditsStartTime: Long? = null,
    val subRatings: List<String>? = null,
    val authenticationStartDate: Long? = null,
    val authenticationEndDate: Long? = null,
    val canonical: String? = null,
    val tvSeasonNumber: Int? = null,
    val tvSeasonEpisodeNumber: Int? = null,
    val supplierName: String? = null,
    val categories: List<String>? = null,
    val genres: List<String>? = null,
    val images: Images? = null,
    val chapters: List<Chapter>? = null,
    val series: Series? = null,
    val movie: Movie? = null,
    val special: Special? = null,
    val progress: Progress? = null,
    val episode: Episode? = null,
    val restrictionId: Int? = null,
    val displayMetadata: VideoDisplayMetadata? = null,
    val contentType: ContentType = ContentType.VOD,
    val isClosedCaption: Boolean = false,
    val amazonA9Genres: List<String?>? = null,
    val vdsEnabled: Boolean? = false,
) {
    // Progress position, duration and end credits start are stored in seconds.
    fun isComplete() = (progress?.position?.toLong() ?: 0L) >= (duration ?: 0L)

    // TimeUnit.convert truncates toward coarser units: a position of 90 gives 90000 in
    // MILLISECONDS but 1 in MINUTES.
    fun getProgress(timeUnit: TimeUnit) = timeUnit.convert(progress?.position?.toLong() ?: 0L, TimeUnit.SECONDS)

    fun getDuration(timeUnit: TimeUnit) = timeUnit.convert(duration ?: 0L, TimeUnit.SECONDS)

    // A null endCreditsStartTime yields 0, which cannot be told apart from credits starting at the
    // very beginning.
    fun getEndCreditsStartTimeSec(timeUnit: TimeUnit) = timeUnit.convert(endCreditsStartTime ?: 0L, TimeUnit.SECONDS)

    // Recomputed on every read by passing the raw, possibly null, videoType string to
    // VideoType.getByType.
    val videoType2: VideoType
        get() = VideoType.getByType(videoType)

    // True for any positive position, so a finished video is both complete and in progress.
    fun isInProgress(): Boolean {
        val progress = progress?.position?.toLong() ?: 0L
        return progress > 0L
    }
}
