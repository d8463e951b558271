/*
 * Holds one required url string; JSON without it fails to parse.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pulse(
    val url: String,
)
