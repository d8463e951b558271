package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** The id of the series with the slug given as params (deep links name series by slug). */
class GetSeriesIDBySlugUseCase(
    private val showRepository: ShowRepository
) : UseCase<String, String>() {
    override suspend fun run(params: String): String = showRepository.getSeriesIdBySlug(params)
}
