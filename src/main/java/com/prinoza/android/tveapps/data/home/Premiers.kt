/*
 * Builds the premieres row from a GraphQL premieres item by wrapping each non-null entry as a
 * NonPlayable row item.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.NonPlayable
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import graphql.core.model.PremieresScreenItem

data class Premiers(
    override val slug: String,
    val title: String,
    val items: List<ScreenRowItem>
) : ScreensItem() {

    companion object {
        fun toPremiers(item: PremieresScreenItem): Premiers {
            // Null entries are skipped, and a null item list gives an empty row rather than null.
            val items = item.items?.filterNotNull()
                ?.map { NonPlayable.toNonPlayable(it) }
            ?: kotlin.collections.listOf()

            // The slug and title are constants and are not read from the source item.
            return Premiers(
                slug = "shows-in-premiere",
                title = "Shows In Premiere",
                items = items,
            )
        }
    }
}
