/*
 * Links each see-all tile model class to the layout that draws it. All four entries take their
 * width and height dimension resources from the constructor defaults. The companion object looks
 * an entry up either by model class or by layout resource.
 */
package com.prinoza.android.tveapps.data.seeall

import com.prinoza.android.tveapps.data.homerow.NonPlayable
import com.prinoza.android.tveapps.data.homerow.NonPlayableMovie
import com.prinoza.android.tveapps.data.homerow.Playable
import com.prinoza.android.tveapps.data.homerow.PlayableEpisode
import com.prinoza.lifetime.watch.R

/**
 * Maps a see-all item type to its tile layout and size dimensions.
 */
enum class SeeAllItem(
    val itemType: Class<*>,
    val layout: Int,
    val percentageWidthDimen: Int = R.dimen.see_all_item_width,
    val percentageHeightDimen: Int = R.dimen.see_all_item_height
) {
    PLAYABLE_EPISODE(itemType = PlayableEpisode::class.java, layout = R.layout.episode_row_tile_view),
    PLAYABLE(itemType = Playable::class.java, layout = R.layout.video_row_tile_view),
    NON_PLAYABLE(itemType = NonPlayable::class.java, layout = R.layout.non_playable_row_tile_view),
    NON_PLAYABLE_MOVIE(itemType = NonPlayableMovie::class.java, layout = R.layout.non_playable_row_tile_view);

    companion object {
        /**
         * Compares classes exactly, so a subclass of a listed type finds nothing; first throws
         * NoSuchElementException when no entry matches.
         */
        fun findByItemType(itemType: Class<*>): SeeAllItem = values().first {
            it.itemType == itemType
        }

        /**
         * NON_PLAYABLE and NON_PLAYABLE_MOVIE share one layout, so that layout always returns
         * NON_PLAYABLE, the earlier entry in declaration order.
         */
        fun findByLayout(layout: Int): SeeAllItem = values().first {
            it.layout == layout
        }
    }
}
