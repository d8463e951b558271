/*
 * Middle layer of the special envelope: it wraps an optional Special.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialHolder(
    val special: Special? = null,
)
