package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A page of newsletters.
 */
@JsonClass(generateAdapter = true)
data class NewsletterList(
    val list: List<NewsletterEntry>? = null,
)
