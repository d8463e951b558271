package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of RemoveFromQueueMutation.
 */
@JsonClass(generateAdapter = true)
data class RemoveFromQueueResponse(
    val data: QueueResult? = null,
)
