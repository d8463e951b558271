/*
 * Data of a series search: a nullable list of nullable Series entries.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSeries(
    val searchSeries: List<Series?>? = null,
)
