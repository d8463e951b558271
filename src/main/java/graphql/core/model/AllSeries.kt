/*
 * Moshi model of the allSeries result: an optional list of Series.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllSeries(
    val allSeries: List<Series>? = null,
)
