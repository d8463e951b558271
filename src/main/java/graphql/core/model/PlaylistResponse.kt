package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of PlaylistQuery and UpNextRecommendationsQuery.
 */
@JsonClass(generateAdapter = true)
data class PlaylistResponse(
    val data: PlaylistResponseData? = null,
)
