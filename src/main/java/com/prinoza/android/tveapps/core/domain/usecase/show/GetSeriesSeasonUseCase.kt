/*
 * Loads one season by its identifier and maps it to the domain Season model.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.SeasonDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Season
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSeriesSeasonUseCase(
    private val showRepository: ShowRepository,
    private val seasonDomainMapper: SeasonDomainMapper
) : UseCase<String, Season>() {

    /**
     * The String parameter goes unchanged to ShowRepository.getSeason, and its result goes
     * straight to SeasonDomainMapper with no null check like the one in GetEpisodeUseCase.
     */
    override suspend fun run(params: String): Season = seasonDomainMapper(
        showRepository.getSeason(params)
    )
}
