/*
 * Holds a playlist carousel tile with its slug, call to action, label and preview row items.
 */
package com.prinoza.android.tveapps.data.carousel

import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity
import com.prinoza.mobile.domain.entities.featurescarousel.SUPPORTED_TILES

data class PlaylistTile(
    val slug: String,
    val callToAction: String,
    val label: String,
    val items: List<ScreenRowItem>,
): CarouselTileEntity() {
    /**
     * Sets the tile type at construction.
     */
    init { type = SUPPORTED_TILES.PLAYLIST }
}
