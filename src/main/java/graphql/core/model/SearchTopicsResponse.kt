package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of GetTopicsSearchResultsQuery.
 */
@JsonClass(generateAdapter = true)
data class SearchTopicsResponse(
    val data: SearchTopicsData? = null,
)
