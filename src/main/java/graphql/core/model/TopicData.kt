package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of GetTopicQuery.
 */
@JsonClass(generateAdapter = true)
data class TopicData(
    val topic: Topic? = null,
)
