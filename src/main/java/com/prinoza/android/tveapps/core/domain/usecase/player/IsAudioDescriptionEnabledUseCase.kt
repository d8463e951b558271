/*
 * Reads the stored audio-description choice from the video repository;
 * SetIsAudioDescriptionEnabledUseCase writes the same setting.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** Whether the audio-description track is chosen. */
class IsAudioDescriptionEnabledUseCase(
    private val videoRepository: VideoRepository,
) : UseCase<Unit, Boolean>() {

    /**
     * The answer depends only on the repository.
     */
    override suspend fun run(params: Unit): Boolean = videoRepository.isAudioDescriptionEnabled()
}
