package com.prinoza.android.tveapps.core.domain.usecase.home

import com.prinoza.android.tveapps.core.data.repository.home.HomeScreenRepository
import com.prinoza.android.tveapps.core.domain.mapper.home.HomeIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * GetHomeScreenDataUseCase
 *
 * Requires a provider for the default slugs: BuildProvider
 **/
class GetHomeScreenDataUseCase(
    private val homeScreenRepository: HomeScreenRepository,
    private val getConfigUseCase: GetConfigUseCase,
    private val homeIndexDomainMapper: HomeIndexDomainMapper,
    private val buildProvider: BuildProvider
) : GetScreenUseCase() {
    override suspend fun run(params: Params): Result {
        // A missing config or any null field along the chain falls back to the build's default
        // slug, so the repository always receives a non-null screen id.
        val homeScreenId = getConfigUseCase(Unit).getSafeData()?.brand?.screens?.homeScreenID ?: getDefaultSlug() // Home screen id from the config, or the default slug
        val screens = homeScreenRepository.getHomeScreen(homeScreenId)
        val items = homeIndexDomainMapper(screens) // Note this is the mapping from response to domain
        return Result(items)

    }

    /**
     * The default slug to call if config doesn't have a default screen id
     */
    fun getDefaultSlug(): String = if (buildProvider.isSVODBuild()) DEFAULT_SLUG_HOME_SVOD else DEFAULT_SLUG_HOME_TVE

    companion object {
        private const val DEFAULT_SLUG_HOME_SVOD = "universal-home-screen"
        private const val DEFAULT_SLUG_HOME_TVE = "web-streaming-and-mobile-home-screen"
    }
}
