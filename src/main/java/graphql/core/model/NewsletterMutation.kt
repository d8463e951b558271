package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The newsletters mutation root.
 */
@JsonClass(generateAdapter = true)
data class NewsletterMutation(
    val subscribe: NewsletterMutationSubscribe? = null,
)
