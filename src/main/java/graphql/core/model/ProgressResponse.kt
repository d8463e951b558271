package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of GetCPlayContinueWatchVideoQuery.
 */
@JsonClass(generateAdapter = true)
data class ProgressResponse(
    val data: ProgressData? = null,
)
