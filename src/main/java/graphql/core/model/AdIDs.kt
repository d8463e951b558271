/*
 * Moshi model of three required ad ID strings: thirty, sixty and onetwenty.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdIDs(
    val thirty: String,
    val sixty: String,
    val onetwenty: String,
)
