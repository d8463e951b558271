/*
 * Reads the captions setting from the video repository, adding no caching or default of its own.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** Whether captions are switched on. */
class IsCcEnabledUseCase(
    private val videoRepository: VideoRepository,
) : UseCase<Unit, Boolean>() {

    /**
     * The Unit params are ignored.
     */
    override suspend fun run(params: Unit): Boolean = videoRepository.isCcEnabled()
}
