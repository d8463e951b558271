/*
 * Sends a video's position and duration to VideoRepository.saveVideoProgress, always clearing
 * IndexCache first so cached index data is dropped before a remote save. A positive position is
 * sent unchanged, and zero is raised to one second. A negative position matches neither branch, so
 * nothing is cleared or saved.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.utils.model.Second

/**
 * Use case to save the progress of a video in the video repository, clearing the index cache first
 */
class UpdateRemoteVideoProgressUseCase(
    private val videoRepository: VideoRepository,
    private val indexCache: IndexCache
) : UseCase<UpdateRemoteVideoProgressUseCase.Params, Unit>() {

    data class Params(
        val videoId: String,
        val currentProgressSeconds: Second,
        val durationSeconds: Second
    )

    override suspend fun run(params: Params) {
        when {
            params.currentProgressSeconds > Second.zero -> {
                // The cache is cleared before the save, so it stays empty even if
                // saveVideoProgress throws.
                indexCache.clearAll()
                return videoRepository.saveVideoProgress(
                    videoId = params.videoId,
                    progress = params.currentProgressSeconds,
                    duration = params.durationSeconds
                )
            }
            // A zero position is saved as one second
            params.currentProgressSeconds == Second.zero -> {
                indexCache.clearAll()
                return videoRepository.saveVideoProgress(
                    videoId = params.videoId,
                    progress = Second(1),
                    duration = params.durationSeconds
                )
            }
        }
    }
}
