/*
 * Adapts continue-watching rows for the shared row transformer: it extracts the row's items,
 * rebuilds the row around a replacement list, and turns off the see-all tile. The size properties
 * below bound the row to between 2 and 4 items.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.Playable
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import com.prinoza.android.tveapps.data.homerow.SeeAll
import com.prinoza.mobile.domain.entities.video.VideoType

class ContinueWatchingTransformer : ScreenRowTransformer() {

    override val seeAllSupported: Boolean
        get() = false

    override val type: Class<out ScreensItem>
        get() = ContinueWatching::class.java

    override fun provideEntities(item: ScreensItem): List<ScreenRowItem> {
        // Playables are kept only when they are episodes, movies or specials
        return (item as? ContinueWatching)?.screenRowItemEntities?.filter {
            // Entries that are not Playable are never filtered out, and a non-ContinueWatching
            // item yields an empty list.
            if (it is Playable) {
                (it.videoType == VideoType.EPISODE
                    || it.videoType == VideoType.MOVIE
                    || it.videoType == VideoType.SPECIAL
                        )
            } else
                true
        } ?: emptyList()
    }

    override fun updateEntity(item: ScreensItem, newList: List<ScreenRowItem>): ScreensItem {
        return if (item is ContinueWatching)
            // The rebuilt row takes the default slug rather than copying the original one.
            ContinueWatching(newList)
        else item
    }

    override fun createSeeAllItem(item: ScreensItem): SeeAll?  = null

    override val maxRowSize: Int
        get() = 4

    override val minRowSize: Int
        get() = 2
}
