package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of GetTopicQuery.
 */
@JsonClass(generateAdapter = true)
data class TopicResponse(
    val data: TopicData? = null,
)
