package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of NewslettersSubscribeMutation.
 */
@JsonClass(generateAdapter = true)
data class NewsletterMutationData(
    val newsletters: NewsletterMutation? = null,
)
