package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The video to continue watching.
 */
@JsonClass(generateAdapter = true)
data class ContinueWatchVideo(
    val video: Video? = null,
)
