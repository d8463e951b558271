/*
 * Holds an optional tuneInInfo, nullable ListMap entries and SeriesSettings for a series.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesExtras(
    val tuneInInfo: String? = null,
    val lists: List<ListMap?>? = null,
    val settings: SeriesSettings? = null,
)
