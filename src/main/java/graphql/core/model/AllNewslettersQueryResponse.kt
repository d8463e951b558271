package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of AllNewslettersQuery.
 */
@JsonClass(generateAdapter = true)
data class AllNewslettersQueryResponse(
    val data: AllNewslettersData? = null,
)
