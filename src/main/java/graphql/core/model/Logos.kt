/*
 * An image set for an MVPD; only a phone logo string is read.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Logos(
    val phone: String? = null,
)
