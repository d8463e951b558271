/*
 * Outer special envelope: data holds a SpecialHolder, which holds the Special.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialResponse(
    val data: SpecialHolder? = null,
)
