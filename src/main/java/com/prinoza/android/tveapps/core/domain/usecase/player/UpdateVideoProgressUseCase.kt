/*
 * Records one playback position both locally and remotely by running the local and then the remote
 * progress use case with the same id and position. Only the remote call receives the duration.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.utils.model.Second

class UpdateVideoProgressUseCase(
    private val updateRemoteVideoProgressUseCase: UpdateRemoteVideoProgressUseCase,
    private val updateLocalVideoProgressUseCase: UpdateLocalVideoProgressUseCase
) : UseCase<UpdateVideoProgressUseCase.Params, Unit>() {

    data class Params(
        val videoId: String,
        val progress: Second,
        val duration: Second
    )

    override suspend fun run(params: Params) {
        updateLocalVideoProgressUseCase.run(
            UpdateLocalVideoProgressUseCase.Params(
                videoId = params.videoId,
                progress = params.progress
            )
        )
        /**
         * The calls run one after the other, so this one runs only if the local write returned
         * without throwing.
         */
        updateRemoteVideoProgressUseCase.run(
            UpdateRemoteVideoProgressUseCase.Params(
                videoId = params.videoId,
                currentProgressSeconds = params.progress,
                durationSeconds = params.duration
            )
        )
    }
}
