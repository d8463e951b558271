package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of GetCPlayContinueWatchVideoQuery.
 */
@JsonClass(generateAdapter = true)
data class ProgressData(
    val cPlayContinueWatchVideo: ContinueWatchVideo? = null,
)
