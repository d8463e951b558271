/*
 * Fetches a series by its string parameter from the show repository and maps it to the domain
 * Series model.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Series
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSeriesUseCase(
    private val showRepository: ShowRepository,
    private val seriesDomainMapper: SeriesDomainMapper
) : UseCase<String, Series>() {

    /**
     * The repository result reaches the mapper unchecked, so the mapper alone decides whether run
     * returns null.
     */
    override suspend fun run(params: String): Series? =
        seriesDomainMapper(showRepository.getSeries(params))
}
