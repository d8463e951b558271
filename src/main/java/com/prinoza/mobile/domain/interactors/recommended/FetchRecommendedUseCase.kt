/*
 * Exposes the recommended-content executor as an argumentless use case producing a list of grid
 * tiles; the two thread objects are handed to the ArgumentlessUseCase base unchanged.
 */
package com.prinoza.mobile.domain.interactors.recommended

import com.prinoza.mobile.domain.boundaries.newsletter.IFetchRecommendedExecutor
import com.prinoza.mobile.domain.entities.showgrid.GridTile
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.executors.ThreadExecutor
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase
import io.reactivex.Observable as p_2

class FetchRecommendedUseCase(
    val threadExecutor: ThreadExecutor,
    val postExecutionThread: PostExecutionThread,
    private val iFetchRecommendedExecutor: IFetchRecommendedExecutor
) : ArgumentlessUseCase<List<GridTile>>(
    threadExecutor, postExecutionThread) {

    override fun buildUseCase(): p_2<List<GridTile>> {
        // Hands back the executor's Observable as is, adding no transformation or fallback here.
        return iFetchRecommendedExecutor.fetchAllRecommended()
    }

}
