/*
 * Stores a video's playback position in DownloadsRepository, keyed by video id, after converting
 * the Second wrapper into a Kotlin Duration.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.utils.model.Second
import kotlin.time.Duration.Companion.seconds

/**
 * Use case to save the progress of a video in the downloads repository
 */
class UpdateLocalVideoProgressUseCase(
    private val downloadsRepository: DownloadsRepository
) : UseCase<UpdateLocalVideoProgressUseCase.Params, Unit>() {

    data class Params(
        val videoId: String,
        val progress: Second
    )

    override suspend fun run(params: Params) {
        /**
         * The Second's numeric value becomes a Duration through the seconds extension, so a value
         * of 90 reaches the repository as 90s.
         */
        return downloadsRepository.updateVideoProgress(params.videoId, params.progress.value.seconds)
    }
}
