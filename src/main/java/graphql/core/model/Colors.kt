/*
 * Moshi model of two optional color strings, dark and accent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Colors(
    val dark: String? = null,
    val accent: String? = null,
)
