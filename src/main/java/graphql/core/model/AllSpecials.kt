/*
 * Moshi model of the allSpecials result: an optional list of Special.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllSpecials(
    val allSpecials: List<Special>? = null,
)
