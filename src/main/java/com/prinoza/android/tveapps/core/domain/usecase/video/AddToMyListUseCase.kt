package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.ProgramType

/** Adds a program to the user's list; the cached index screens, which show the list, are dropped. */
class AddToMyListUseCase(
    private val videoRepository: VideoRepository,
    private val indexCache: IndexCache,
) : UseCase<AddToMyListUseCase.Params, Unit>() {

    override suspend fun run(params: Params) {
        videoRepository.addToMyList(params.contentId, params.programType.type)
        indexCache.clearAll()
    }

    data class Params(val contentId: String, val programType: ProgramType)
}
