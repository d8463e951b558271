/*
 * A screen's title and items; an item with an unknown typename arrives as a null entry.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreensItems(
    val screenItems: List<ScreenItem?>? = null,
    val title: String? = null,
)
