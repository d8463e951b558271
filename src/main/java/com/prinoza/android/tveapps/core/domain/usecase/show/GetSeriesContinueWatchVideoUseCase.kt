/*
 * Resolves the video to play when continuing a series: the repository's continue-watch data for
 * the series id goes to the play-next-episode mapper, which builds the VideoDetails.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPlayNextEpisodeDomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSeriesContinueWatchVideoUseCase(
    private val showRepository: ShowRepository,
    private val seriesPlayNextEpisodeDomainMapper: SeriesPlayNextEpisodeDomainMapper
) : UseCase<GetSeriesContinueWatchVideoUseCase.Params, VideoDetails>() {

    override suspend fun run(params: Params): VideoDetails = seriesPlayNextEpisodeDomainMapper(
        data = showRepository.getSeriesContinueWatchVideo(params.seriesId)
    )

    /**
     * This Params is a plain class, unlike the data class in GetEpisodeUseCase, so it has no value
     * equality or generated toString.
     */
    class Params(val seriesId: String)
}
