/*
 * Cuts the continue-watching row of a screen list down to at most four items, or drops that row
 * when it has no items. The row's items are read once and wrapped in an Observable. The result
 * either rebuilds the list with a shortened row or falls back to the list without that row, and
 * other items keep their order.
 */
package com.prinoza.mobile.domain.interactors.continuewatching

import com.prinoza.mobile.domain.entities.home.ScreensItemEntity
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.executors.ThreadExecutor
import com.prinoza.mobile.domain.interactors.UseCase
import io.reactivex.Observable

private const val CONTINUE_WATCHING_MAX_LIST_SIZE = 4

class TransformContinueWatchingUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : UseCase<List<ScreensItemEntity>, List<ScreensItemEntity>>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(screenItemEntities: List<ScreensItemEntity>): Observable<List<ScreensItemEntity>> {

        val screenRowItemEntities = screenItemEntities.filterIsInstance<ScreensItemEntity.ContinueWatching>().firstOrNull()?.screenRowItemEntities.orEmpty()
        return Observable.just(screenRowItemEntities)
            .filter { it.isNotEmpty() }
            .map { continueWatchingList ->
                val maxCount = if (continueWatchingList.size < CONTINUE_WATCHING_MAX_LIST_SIZE) continueWatchingList.size else CONTINUE_WATCHING_MAX_LIST_SIZE

                screenItemEntities.map {
                    if (it is ScreensItemEntity.ContinueWatching) {
                        ScreensItemEntity.ContinueWatching(screenRowItemEntities.subList(0, maxCount))
                    } else {
                        it
                    }
                }
            }.defaultIfEmpty(screenItemEntities.filter { it !is ScreensItemEntity.ContinueWatching })
    }
}
