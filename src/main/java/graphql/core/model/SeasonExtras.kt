/*
 * Holds a season's optional lists; both the list and each of its entries may be null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonExtras(
    val lists: List<ListMap?>? = null,
)
