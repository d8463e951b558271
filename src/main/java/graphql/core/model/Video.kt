package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class Video(
    val id: String,
    val videoType: String?,
    val title: String?,
    val description: String?,
    val added: String?,
    val updated: String?,
    val availableDate: Long?,
    val expirationDate: Long?,
    val rating: String?,
    @Json(name = "ppl_id")
    val pplId: List<String>?,
    val analyticsMediaTitle: String?,
    val analyticsVideoCategory: String?,
    val seriesId: String?,
    val programId: String?,
    val isAudioOnly: Boolean?,
    val isBehindWall: Boolean?,
    val isEmbeddable: Boolean?,
    val isFastFollow: Boolean?,
    val isHD: Boolean?,
    val isLongForm: Boolean?,
    val mrssLengthType: String?,
    val network: String?,
    val originalAirDate: Long?,
    val tvNtvMix: String?,
    val clipType: String?,
    val omnitureTag: String?,
    val publicUrl: String?,
    val duration: Long?,
    val endCreditsStartTime: Long?,
    val subRatings: List<String>?,
    val authenticationStartDate: Long?,
    val authenticationEndDate: Long?,
    val canonical: String?,
    val tvSeasonNumber: Int?,
    val tvSeasonEpisodeNumber: Int?,
    val supplierName: String?,
    val categories: List<String>?,
    val genres: List<String>?,
    val images: Images?,
    val chapters: List<Chapter>?,
    val series: Series?,
    val movie: Movie?,
    val special: Special?,
    val progress: Progress?,
    val episode: Episode?,
    val restrictionId: Int?,
    val displayMetadata: VideoDisplayMetadata?,
    val contentType: ContentType = ContentType.VOD,
    val isClosedCaption: Boolean = false,
    val amazonA9Genres: List<String?>?,
    val vdsEnabled: Boolean? = false,
) {
    // Progress position, duration and end credits start are stored in seconds.
    fun isComplete() = (progress?.position?.toLong() ?: 0L) >= (duration ?: 0L)

    // A missing progress or position reads as 0. Converting to a coarser unit truncates: 90
    // seconds gives 1 in MINUTES and 90000 in MILLISECONDS.
    fun getProgress(timeUnit: TimeUnit) = timeUnit.convert(progress?.position?.toLong() ?: 0L, TimeUnit.SECONDS)

    // A missing duration reads as 0. isComplete does the same, so a video without a duration
    // counts as complete.
    fun getDuration(timeUnit: TimeUnit) = timeUnit.convert(duration ?: 0L, TimeUnit.SECONDS)

    fun getEndCreditsStartTimeSec(timeUnit: TimeUnit) = timeUnit.convert(endCreditsStartTime ?: 0L, TimeUnit.SECONDS)

    val videoType2: VideoType
        get() = VideoType.getByType(videoType)

    // True for any position above zero, so a finished video counts as both in progress and
    // complete. A missing progress reads as 0 and gives false.
    fun isInProgress(): Boolean {
        val progress = progress?.position?.toLong() ?: 0L
        return progress > 0L
    }
}
