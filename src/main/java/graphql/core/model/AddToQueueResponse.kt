package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of AddToQueueMutation.
 */
@JsonClass(generateAdapter = true)
data class AddToQueueResponse(
    val data: QueueResult? = null,
)
