/*
 * A screen item holding Series entries; the list and any entry may be null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremieresScreenItem(
    val items: List<Series?>? = null,
) : ScreenItem()
