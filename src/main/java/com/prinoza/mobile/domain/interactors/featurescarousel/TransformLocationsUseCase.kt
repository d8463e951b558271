/*
 * Rebuilds the Locations carousel from one dynamically created tile followed by the remote tiles
 * that pass validation. The remote tiles of the first Locations item are filtered on the thread
 * executor, while DynamicTileCreatorApi builds dynamic tiles from the whole screen list. zip pairs
 * the two results, and combineTiles writes the merged list into every Locations item.
 */
package com.prinoza.mobile.domain.interactors.featurescarousel

import com.prinoza.mobile.domain.boundaries.featurescarousel.DynamicTileCreatorApi
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity
import com.prinoza.mobile.domain.entities.home.ScreensItemEntity
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.executors.ThreadExecutor
import com.prinoza.mobile.domain.interactors.UseCase
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class TransformLocationsUseCase(
    postExecutionThread: PostExecutionThread,
    private val threadExecutor: ThreadExecutor,
    private val dynamicTileCreator: DynamicTileCreatorApi,
    private val carouselTileValidators: List<CarouselTileValidator>,
) : UseCase<List<ScreensItemEntity>, List<ScreensItemEntity>>(threadExecutor, postExecutionThread) {

    private fun combineTiles(
        screenItemEntities: List<ScreensItemEntity>,
        dynamicTiles: List<CarouselTileEntity>,
        remoteTiles: List<CarouselTileEntity>
    ): List<ScreensItemEntity> {
        val concatenatedTiles = mutableListOf<CarouselTileEntity>()

        // Only the first dynamic tile is kept, and it goes in front: dynamic [A, B] with remote
        // [X, Y] gives [A, X, Y].
        val topTile = dynamicTiles.getOrNull(0)
        if (topTile != null) {
            concatenatedTiles.add(topTile)
        }
        concatenatedTiles.addAll(remoteTiles)

        return screenItemEntities.map {
            if (it is ScreensItemEntity.Locations) {
                ScreensItemEntity.Locations(it.slug, concatenatedTiles.toList())
            } else {
                it
            }
        }
    }

    /**
     * A tile passes if any validator accepts it; with no validators, every tile is dropped.
     */
    private fun isCarouselTileValid(carouselTileEntity: CarouselTileEntity): Boolean {
        for (carouselTileValidator in carouselTileValidators) {
            val shouldAddTile = carouselTileValidator.shouldDisplay(carouselTileEntity)

            if (shouldAddTile) {
                return true
            }
        }

        return false
    }

    private fun validateTiles(carouselTileEntities: List<CarouselTileEntity>): Observable<List<CarouselTileEntity>> {
        // Flattens the list into single tiles, filters them, and gathers the survivors back into
        // one list.
        return Observable.just(carouselTileEntities.toList())
            .concatMapIterable { it }
            .filter { carouselTileEntity ->
                return@filter isCarouselTileValid(carouselTileEntity)
            }.toList()
            .toObservable()
            .subscribeOn(Schedulers.from(threadExecutor))
    }

    override fun buildUseCase(screenItemEntities: List<ScreensItemEntity>)
        : Observable<List<ScreensItemEntity>> {

        val carouselTileEntities = screenItemEntities.filterIsInstance<ScreensItemEntity.Locations>()
            .firstOrNull()?.carouselTileEntities.orEmpty()

        // zip emits only once both sources have emitted, so a dynamic source that completes
        // without emitting yields no result.
        return Observable.zip(
            dynamicTileCreator.create(screenItemEntities),
            validateTiles(carouselTileEntities),
        ) { dynamicTiles, remoteTiles -> combineTiles(screenItemEntities, dynamicTiles, remoteTiles) }
    }
}
