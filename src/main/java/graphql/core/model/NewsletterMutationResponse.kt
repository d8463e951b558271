package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of NewslettersSubscribeMutation.
 */
@JsonClass(generateAdapter = true)
data class NewsletterMutationResponse(
    val data: NewsletterMutationData? = null,
)
