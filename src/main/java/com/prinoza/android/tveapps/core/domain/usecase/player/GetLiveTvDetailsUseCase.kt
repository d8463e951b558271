/*
 * Supplies video details for whatever is now playing on live TV. It ignores the request parameters
 * and maps the repository's current live entry to VideoDetails through LiveTvDomainMapper.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.LiveTvDomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails

class GetLiveTvDetailsUseCase(
    private val videoRepository: VideoRepository,
    private val liveTvDomainMapper: LiveTvDomainMapper
) : GetVideoDetailsUseCase() {

    override suspend fun run(params: Params): VideoDetails {
        return liveTvDomainMapper(videoRepository.getNowPlayingLiveTv())
    }
}
