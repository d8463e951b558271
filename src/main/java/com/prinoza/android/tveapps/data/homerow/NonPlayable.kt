/*
 * Builds a NonPlayable row tile from either a GraphQL Series or a Special. Missing fields are
 * replaced with defaults, and the tile is tagged with SERIES or SPECIAL so callers can tell the
 * two sources apart.
 */
package com.prinoza.android.tveapps.data.homerow

import graphql.core.model.Series
import graphql.core.model.Special

data class NonPlayable(
    val id: String,
    val title: String,
    val numberOfEpisodes: Int,
    val imageUrl: String,
    val screenTileType: ScreenTileType
) : ScreenRowItem() {

    companion object {
        /**
         * A series without a summary reports 0 episodes, and a missing title or image becomes an
         * empty string.
         */
        fun toNonPlayable(series: Series): NonPlayable {
            return NonPlayable(
                id = series.id,
                title = series.title ?: "",
                numberOfEpisodes = series.summary?.episodesUnsuppressWA ?: 0,
                imageUrl = series.images?.sizes?.noTitle16x9 ?: "",
                screenTileType = ScreenTileType.SERIES
            )
        }

        fun toNonPlayable(special: Special): NonPlayable {
            // The video count is converted to Int and kept only if positive, so a null, zero or
            // negative count becomes 1; for example, 0 gives 1 and 3 gives 3.
            val episodeCount =
                special.displayMetadata?.videoCount?.toInt()?.takeIf { it > 0 } ?: 1
            // Specials take their image from featured16x9, while series use noTitle16x9.
            return NonPlayable(
                id = special.id,
                title = special.title ?: "",
                numberOfEpisodes = episodeCount,
                imageUrl = special.images?.sizes?.featured16x9 ?: "",
                screenTileType = ScreenTileType.SPECIAL
            )
        }
    }
}
