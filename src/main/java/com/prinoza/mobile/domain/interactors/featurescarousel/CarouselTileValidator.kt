/*
 * Contract deciding whether one carousel tile may be shown on screen.
 */
package com.prinoza.mobile.domain.interactors.featurescarousel

import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity

interface CarouselTileValidator {
    fun shouldDisplay(tile: CarouselTileEntity): Boolean
}
