package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails

/** The details of an on-demand video; fails (empty) when the backend has no such video. */
class GetVodVideoDetailsUseCase(
    private val videoRepo: VideoRepository,
    private val videoDetailsDomainMapper: VideoDetailsDomainMapper,
) : GetVideoDetailsUseCase() {

    override suspend fun run(params: Params): VideoDetails? =
        videoRepo.getVideo(params.videoId)?.let { videoDetailsDomainMapper(it) }
}
