package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of PlaylistQuery and UpNextRecommendationsQuery.
 */
@JsonClass(generateAdapter = true)
data class PlaylistResponseData(
    val list: PlaylistData? = null,
)
