/*
 * Chooses and creates the view adapter for one home-screen entry by its concrete type. Each
 * factory gets navigatorEvent, and the row and continue-watching factories also get the tracking
 * use case. Only the locations adapter is filled with data here. Any other entry type, including
 * the Empty that ScreenRowTransformer returns for dropped rows, yields null, so callers must
 * handle having no adapter.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.adapter.carousel.FeaturedCarouselPagerAdapter
import com.prinoza.android.tveapps.adapter.carousel.LocationsAdapterFactory
import com.prinoza.android.tveapps.adapter.continuewatching.ContinueWatchingAdapterFactory
import com.prinoza.android.tveapps.adapter.row.RowAdapterFactory
import com.prinoza.android.tveapps.adapter.screen.ScreenViewAdapter
import com.prinoza.android.tveapps.navigation.ScreenEvent
import com.prinoza.mobile.domain.interactors.analytics.HomeTrackingUseCase
import z.b.m0.b

class ScreenItemAdapterProvider(
    private val locationsAdapterFactory: LocationsAdapterFactory,
    private val continueWatchingAdapterFactory: ContinueWatchingAdapterFactory,
    private val rowAdapterFactory: RowAdapterFactory,
    private val homeTrackingUseCase: HomeTrackingUseCase,
    ) {

    fun provideScreenViewAdapterByType(
        screensItemEntity: ScreensItem,
        navigatorEvent: b<ScreenEvent>
    ): ScreenViewAdapter? {
        return when (screensItemEntity) {
            is Locations -> {
                (locationsAdapterFactory.create(navigatorEvent) as FeaturedCarouselPagerAdapter).apply {
                    // Tiles are pushed at creation, whereas the row and continue-watching adapters
                    // receive no items from this method.
                    updateTiles(screensItemEntity.carouselTileEntities)
                }
            }

            is ContinueWatching -> {
                // The fixed text "Keep Watching" is passed for both string parameters instead of a
                // title from the entry.
                continueWatchingAdapterFactory.create(navigatorEvent, homeTrackingUseCase, "Keep Watching", "Keep Watching")
            }
            is ListItem ->  {
                // The row title fills both string parameters. ListItem, Premiers and
                // Recommendations produce the same call, differing only in the title they supply.
                rowAdapterFactory.create(
                    navigatorEvent,
                    homeTrackingUseCase,
                    screensItemEntity.title,
                    screensItemEntity.title
                )
            }
            is Premiers ->  {
                rowAdapterFactory.create(
                    navigatorEvent,
                    homeTrackingUseCase,
                    screensItemEntity.title,
                    screensItemEntity.title
                )
            }
            is Recommendations -> rowAdapterFactory.create(
                navigatorEvent,
                homeTrackingUseCase,
                screensItemEntity.title,
                screensItemEntity.title
            )
            else -> null
        }
    }
}
