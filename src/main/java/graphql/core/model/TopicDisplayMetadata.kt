/*
 * Holds a topic's optional logline and videoCount, both strings.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicDisplayMetadata(
    val logline: String? = null,
    val videoCount: String? = null,
)
