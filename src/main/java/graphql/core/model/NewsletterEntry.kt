package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * One newsletter that can be subscribed to.
 */
@JsonClass(generateAdapter = true)
data class NewsletterEntry(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val slug: String? = null,
    val subscriptionId: String? = null,
    val source: String? = null,
)
