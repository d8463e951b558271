/*
 * Top-level response wrapping SearchSeries under the JSON key "data".
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSeriesResponse(
    val data: SearchSeries? = null,
)
