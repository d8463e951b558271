package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** Stores whether the audio-description track is chosen (IsAudioDescriptionEnabledUseCase reads it). */
class SetIsAudioDescriptionEnabledUseCase(
    private val videoRepository: VideoRepository,
) : UseCase<Boolean, Unit>() {

    override suspend fun run(params: Boolean) = videoRepository.setIsAudioDescriptionEnabled(params)
}
