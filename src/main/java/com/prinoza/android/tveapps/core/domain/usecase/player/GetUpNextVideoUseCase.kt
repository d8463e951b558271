package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * The video that plays next after [Params.videoId] (continuous play), within the playlist
 * [Params.playlistSlug] when the video was started from one; fails (empty) when none follows.
 */
class GetUpNextVideoUseCase(
    private val videoRepository: VideoRepository,
    private val videoDetailsDomainMapper: VideoDetailsDomainMapper,
) : UseCase<GetUpNextVideoUseCase.Params, VideoDetails>() {

    data class Params(val videoId: String, val playlistSlug: String = "")

    override suspend fun run(params: Params): VideoDetails? =
        videoRepository.getUpNextVideo(params.videoId, params.playlistSlug)?.let { videoDetailsDomainMapper(it) }
}
