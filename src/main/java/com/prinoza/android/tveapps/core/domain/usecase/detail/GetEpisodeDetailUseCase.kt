package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.mapper.common.EpisodeToProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * Loads one episode by the id passed as params and maps it into the Program model of the detail
 * screens, like the movie and special detail.
 */
class GetEpisodeDetailUseCase(
    private val showRepository: ShowRepository,
    private val mapper: EpisodeToProgramDomainMapper,
) : UseCase<String, Program>() {

    override suspend fun run(params: String): Program =
        mapper(showRepository.getEpisode(params) ?: throw EmptyResponseException("Episode with id=$params haven't found."))
}
