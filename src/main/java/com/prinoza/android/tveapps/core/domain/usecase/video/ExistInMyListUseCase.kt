/*
 * Asks the video repository whether a program is on the user's list. It takes the same Params as
 * the add and remove use cases, so one value can drive all three.
 */
package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** Whether a program is on the user's list. */
class ExistInMyListUseCase(
    private val videoRepository: VideoRepository,
) : UseCase<AddToMyListUseCase.Params, Boolean>() {

    override suspend fun run(params: AddToMyListUseCase.Params): Boolean =
        videoRepository.existInMyList(params.contentId, params.programType.type)
}
