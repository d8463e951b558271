/*
 * One topic: a required id, optional display data, a list of Program entries, and subTopics of the
 * same type, so topics form a tree.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Topic(
    val id: String,
    val title: String? = null,
    val images: Images? = null,
    val displayMetadata: TopicDisplayMetadata? = null,
    val summary: TopicSummary? = null,
    val programs: List<Program>? = null,
    val subTopics: List<Topic>? = null,
)
