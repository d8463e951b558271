package com.prinoza.mobile.domain.entities.home

import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity
import com.prinoza.mobile.domain.entities.row.ScreenRowItemEntity

/**
 * One row of the home screen: the carousel locations with their tiles, or the continue-watching row.
 */
sealed class ScreensItemEntity {
    data class Locations(val slug: String, val carouselTileEntities: List<CarouselTileEntity>) : ScreensItemEntity()

    data class ContinueWatching(val screenRowItemEntities: List<ScreenRowItemEntity>) : ScreensItemEntity()
}
