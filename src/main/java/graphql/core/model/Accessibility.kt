/*
 * Moshi model of accessibility texts; the snake-case keys link_prefix and link_bold map onto
 * camel-case properties, and all three are optional.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Accessibility(
    val title: String? = null,
    @Json(name = "link_prefix") val linkPrefix: String? = null,
    @Json(name = "link_bold") val linkBold: String? = null,
)
