/*
 * Moshi model of contact info: an optional description and an optional web string.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contact(
    val description: String? = null,
    val web: String? = null,
)
