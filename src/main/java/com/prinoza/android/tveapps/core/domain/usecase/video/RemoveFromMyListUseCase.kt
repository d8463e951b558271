package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** Removes a program from the user's list; the cached index screens are dropped. */
class RemoveFromMyListUseCase(
    private val videoRepository: VideoRepository,
    private val indexCache: IndexCache,
) : UseCase<AddToMyListUseCase.Params, Unit>() {

    override suspend fun run(params: AddToMyListUseCase.Params) {
        videoRepository.removeFromMyList(params.contentId, params.programType.type)
        indexCache.clearAll()
    }
}
