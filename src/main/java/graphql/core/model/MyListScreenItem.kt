/*
 * A ScreenItem listing MyListItem entries; both the list and each entry may be null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyListScreenItem(
    val items: List<MyListItem?>? = null,
) : ScreenItem()
