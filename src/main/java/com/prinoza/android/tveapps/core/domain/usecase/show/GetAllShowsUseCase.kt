/*
 * Loads the series index screen by picking a screen slug, fetching all shows for that slug from
 * the repository and mapping them into the screen result's items. A slug from the brand config
 * wins, and the build type only chooses the fallback.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.ShowIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

class GetAllShowsUseCase(
    private val showRepository: ShowRepository,
    private val mapper: ShowIndexDomainMapper,
    private val buildProvider: BuildProvider,
    private val getConfigUseCase: GetConfigUseCase
) : GetScreenUseCase() {

    companion object {
        const val SLUG_SVOD = "svod-series-index"
        const val SLUG_TVE = "streaming-platforms-series-index-screen"
    }

    override suspend fun run(params: Params): Result {
        // SVOD builds fall back to SLUG_SVOD, all other builds to SLUG_TVE.
        val defaultSlug = if (buildProvider.isSVODBuild()) {
            SLUG_SVOD
        } else {
            SLUG_TVE
        }

        // A null anywhere along config data, brand, screens or seriesScreenID, including a null
        // from getSafeData, means the build-based slug is used.
        val slug = getConfigUseCase(Unit).getSafeData()?.brand?.screens?.seriesScreenID
            ?: defaultSlug

        return Result(items = mapper(showRepository.getAllShows(slug)))
    }
}
