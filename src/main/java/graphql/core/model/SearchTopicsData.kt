package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of GetTopicsSearchResultsQuery.
 */
@JsonClass(generateAdapter = true)
data class SearchTopicsData(
    val searchTopics: List<Topic?>? = null,
)
