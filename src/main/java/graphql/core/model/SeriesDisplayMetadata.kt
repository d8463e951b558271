/*
 * Holds three optional strings; episodeCount arrives as text, not a number.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesDisplayMetadata(
    val logline: String? = null,
    val callToAction: String? = null,
    val episodeCount: String? = null,
)
