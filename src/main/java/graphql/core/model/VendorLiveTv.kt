/*
 * Holds a required url and switch string, neither with a default.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorLiveTv(
    val url: String,
    val switch: String,
)
