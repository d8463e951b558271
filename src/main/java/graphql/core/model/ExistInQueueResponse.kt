package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of ExistsInQueueQuery.
 */
@JsonClass(generateAdapter = true)
data class ExistInQueueResponse(
    val data: QueueResult? = null,
)
