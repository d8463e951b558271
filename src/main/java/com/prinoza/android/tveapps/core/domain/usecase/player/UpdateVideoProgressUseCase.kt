package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.utils.model.Second

class UpdateVideoProgressUseCase(
    private val updateRemoteVideoProgressUseCase: UpdateRemoteVideoProgressUseCase,
    private val updateLocalVideoProgress: UpdateLocalVideoProgressUseCase
) : UseCase<UpdateVideoProgressUseCase.Params, Unit>() {

    data class Params(
        val videoId: String,
        val position: Second,
        val duration: Second
    )

    override suspend fun run(params: Params) {
        /**
         * Local progress is written first; if that call throws, the remote save never runs.
         */
        updateLocalVideoProgress.run(
            UpdateLocalVideoProgressUseCase.Params(
                videoId = params.videoId,
                position = params.position
            )
        )
        /**
         * The same position goes to both saves, so a zero is stored locally as 0 but remotely as
         * Second(1).
         */
        updateRemoteVideoProgressUseCase.run(
            UpdateRemoteVideoProgressUseCase.Params(
                videoId = params.videoId,
                position = params.position,
                duration = params.duration
            )
        )
    }
}
