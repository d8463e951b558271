/*
 * Shows MVPD messaging tiles only when they belong to the provider of the stored MVPD session, and
 * lets every other tile type through.
 */
package com.prinoza.mobile.domain.interactors.featurescarousel

import com.prinoza.mobile.domain.boundaries.repository.MvpdSessionRepository
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity
import com.prinoza.mobile.domain.entities.featurescarousel.MvpdMessagingTileEntity
import com.prinoza.mobile.domain.entities.featurescarousel.SUPPORTED_TILES

class MvpdMessagingTileValidator(private val mvpdSessionRepository: MvpdSessionRepository) : CarouselTileValidator {
    override fun shouldDisplay(tile: CarouselTileEntity): Boolean {
        return when (tile.type) {
            SUPPORTED_TILES.MVPD_MESSAGING -> {
                // Assumes any tile of type MVPD_MESSAGING is an MvpdMessagingTileEntity; any other
                // class throws ClassCastException here.
                val mvpdProviderId = (tile as MvpdMessagingTileEntity).mvpdProviderId
                val mvpdEntity = mvpdSessionRepository.get()

                mvpdProviderId == mvpdEntity?.id
            }
            else -> true
        }
    }
}
