/*
 * Middle layer of the season envelope: it wraps an optional Season.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonHolder(
    val season: Season? = null,
)
