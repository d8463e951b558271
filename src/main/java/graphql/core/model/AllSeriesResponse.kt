/*
 * Response envelope in which "data" holds AllSeries and defaults to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllSeriesResponse(
    val data: AllSeries? = null,
)
