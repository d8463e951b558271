/*
 * Links each row item class to the tile layout that draws it, with a shared width and height
 * dimension unless an entry overrides them. Both lookups use first, which throws
 * NoSuchElementException when no entry matches.
 */
package com.prinoza.android.tveapps.data.homerow

import com.prinoza.lifetime.watch.R

enum class RowItem(val itemType: Class<*>, val layout: Int,
                   val percentageWidthDimen: Int = R.dimen.row_item_width,
                   val percentageHeightDimen: Int = R.dimen.row_item_height) {
    PLAYABLE_EPISODE(PlayableEpisode::class.java, R.layout.episode_row_tile_view),
    PLAYABLE(Playable::class.java, R.layout.video_row_tile_view),
    NON_PLAYABLE(NonPlayable::class.java, R.layout.non_playable_row_tile_view),
    /**
     * This entry shares its layout with NON_PLAYABLE, so findByLayout on that layout always
     * returns NON_PLAYABLE, the earlier entry.
     */
    NON_PLAYABLE_MOVIE(NonPlayableMovie::class.java, R.layout.non_playable_row_tile_view),
    SEE_ALL(SeeAll::class.java, R.layout.see_all_tile_view);

    companion object {
        fun findByItemType(itemType: Class<*>) = values().first { it.itemType == itemType }

        fun findByLayout(layout: Int) = values().first { it.layout == layout }
    }
}
