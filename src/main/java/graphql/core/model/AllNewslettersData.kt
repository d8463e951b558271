package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of AllNewslettersQuery.
 */
@JsonClass(generateAdapter = true)
data class AllNewslettersData(
    val newsletters: NewsletterList? = null,
)
