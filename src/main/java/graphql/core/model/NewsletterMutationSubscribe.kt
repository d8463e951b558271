package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Outcome of a newsletter subscription.
 */
@JsonClass(generateAdapter = true)
data class NewsletterMutationSubscribe(
    val success: Boolean? = null,
    val message: String? = null,
)
