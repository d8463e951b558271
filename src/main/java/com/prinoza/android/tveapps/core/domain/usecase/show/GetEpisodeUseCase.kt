/*
 * Fetches one episode by id from the repository and maps it to the domain Episode model.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.mapper.show.EpisodeDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetEpisodeUseCase(
    private val episodeDomainMapper: EpisodeDomainMapper,
    private val showRepository: ShowRepository
) : UseCase<GetEpisodeUseCase.Params, Episode>() {

    /**
     * A null from the repository becomes an EmptyResponseException naming the id, so the mapper is
     * never called with null and callers see a failure rather than an empty episode.
     */
    override suspend fun run(params: Params): Episode = episodeDomainMapper(
        showRepository.getEpisode(params.episodeId)
            ?: throw EmptyResponseException("Episode with id=${params.episodeId} haven't found.")
    )

    data class Params(val episodeId: String)
}
