/*
 * Data of a specials search: a nullable list of nullable Special entries.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSpecials(
    val searchSpecials: List<Special?>? = null,
)
