/*
 * Builds a titled home list row from a GraphQL list screen item, mapping each playlist entry by
 * its concrete type. Series and specials become non-playables, movies become non-playable movies,
 * and episodes and videos become playables. Entries of other types or without a doc are left out,
 * and a missing slug or title falls back to an empty string.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.NonPlayable
import com.prinoza.android.tveapps.data.homerow.NonPlayableMovie
import com.prinoza.android.tveapps.data.homerow.Playable
import com.prinoza.android.tveapps.data.homerow.PlayableEpisode
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem

import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListScreenItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.ListVideoItem
import graphql.core.model.PlaylistItem

data class ListItem(
    override val slug: String,
    val title: String,
    val screenRowItemEntities: List<ScreenRowItem>

) : ScreensItem() {

    companion object {

        /**
         * Returns null for a null entry, an unrecognised subclass or a null doc, so the caller's
         * mapNotNull drops that entry.
         */
        private fun transformToScreenRowItem(listItem: PlaylistItem?): ScreenRowItem? {
            return listItem?.let {
                if (it is ListSeriesItem) {
                    it.doc?.let { doc -> NonPlayable.toNonPlayable(doc) }
                } else if (it is ListMovieItem) {
                    it.doc?.let { doc -> NonPlayableMovie.toNonPlayableMovie(doc) }
                } else if (it is ListSpecialItem) {
                    it.doc?.let { doc -> NonPlayable.toNonPlayable(doc) }
                } else if (it is ListEpisodeItem) {

                    it.doc?.let { doc -> PlayableEpisode.toPlayableEpisode(doc) }
                } else if (it is ListVideoItem) {
                    it.doc?.let { doc -> Playable.toPlayable(doc) }
                } else {
                    null
                }
            }
        }


        /**
         * Entry order is preserved, and a null items list gives an empty row.
         */
        fun toListItem(item: ListScreenItem): ListItem {
            return ListItem(
                (item.slug ?: ""),
                (item.displayTitle ?: ""),
                item.items?.mapNotNull { transformToScreenRowItem(it) } ?:
                emptyList()

            )
        }
    }
}
