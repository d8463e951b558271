package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Result of a queue mutation or lookup.
 */
@JsonClass(generateAdapter = true)
data class QueueResult(
    val result: Boolean? = null,
)
