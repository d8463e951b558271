/*
 * Outer season envelope: data holds a SeasonHolder, which holds the Season.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonResponse(
    val data: SeasonHolder? = null,
)
