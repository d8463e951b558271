/*
 * Domain boundary that turns home screen items into carousel tiles, emitting the tiles as one
 * list.
 */
package com.prinoza.mobile.domain.boundaries.featurescarousel

import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity
import com.prinoza.mobile.domain.entities.home.ScreensItemEntity

import io.reactivex.Observable as p_2

interface DynamicTileCreatorApi {
    fun create(items: List<ScreensItemEntity>): p_2<List<CarouselTileEntity>>
}
