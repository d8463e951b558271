/*
 * Turns a GraphQL recommendation item into a titled row. Specials and series become NonPlayable
 * items, and movies become NonPlayableMovie items.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.NonPlayable
import com.prinoza.android.tveapps.data.homerow.NonPlayableMovie
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.RecommendationScreenItem

data class Recommendations(
    override val slug: String,
    val title: String,
    val items: List<ScreenRowItem>
) : ScreensItem() {

    companion object {
        fun toRecommendations(item: RecommendationScreenItem): Recommendations {
            // mapNotNull skips other item types and entries whose doc is null. For example, a
            // special with a doc, a movie without one and an episode give a one-item row. A null
            // doc or item list gives an empty row.
            val items = item.doc?.items?.mapNotNull {
                when (it) {
                    is ListSpecialItem -> it.doc?.let { m -> NonPlayable.toNonPlayable(m) }
                    is ListSeriesItem -> it.doc?.let { s -> NonPlayable.toNonPlayable(s) }
                    is ListMovieItem -> it.doc?.let { m -> NonPlayableMovie.toNonPlayableMovie(m) }
                    else -> null
                }
            } ?: listOf()

            // A missing slug or display title becomes an empty string.
            return Recommendations(
                slug = item.slug ?: "",
                title = item.displayTitle ?: "",
                items = items
            )
        }
    }

}
