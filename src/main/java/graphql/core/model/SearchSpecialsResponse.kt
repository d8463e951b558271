/*
 * Top-level response wrapping SearchSpecials under the JSON key "data".
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSpecialsResponse(
    val data: SearchSpecials? = null,
)
