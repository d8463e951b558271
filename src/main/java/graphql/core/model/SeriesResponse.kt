/*
 * Outer series envelope: data holds a SeriesHolder, which holds the Series.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesResponse(
    val data: SeriesHolder? = null,
)
