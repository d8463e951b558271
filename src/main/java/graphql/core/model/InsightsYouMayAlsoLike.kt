package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Recommended items for a content type.
 */
@JsonClass(generateAdapter = true)
data class InsightsYouMayAlsoLike(
    val items: List<PlaylistItem?>? = null,
)
