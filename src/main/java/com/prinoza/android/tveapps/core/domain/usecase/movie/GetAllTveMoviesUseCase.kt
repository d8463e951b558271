/*
 * Builds the TVE movie index as one LifetimeNetworks item holding two mapped movie lists. The
 * Lifetime list comes from the configured movies screen id, or the built-in slug. The LMN list is
 * fetched only when the params ask for it. The network name constants are public and are also
 * matched by the movie promo use case.
 */
package com.prinoza.android.tveapps.core.domain.usecase.movie

import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase

/**
 * GetAllTveMoviesUseCase
 *
 * Requires a movie repository: MovieRepository
 **/
class GetAllTveMoviesUseCase(
    private val repository: MovieRepository,
    private val mapper: MovieIndexDomainMapper,
    private val getConfigUseCase: GetConfigUseCase
) : GetAllMoviesUseCase() {

    override suspend fun run(params: GetScreenUseCase.Params): GetScreenUseCase.Result {
        val moviesScreenID = getConfigUseCase.invoke(Unit).getSafeData()?.brand?.screens?.moviesScreenID ?: SLUG

        val lifetime = mapper(repository.getAllMovies(moviesScreenID, NETWORK_LIFETIME))

        // When loadLMN is false, no LMN request is made and the LMN list is empty. A missing LMN
        // slug in the config becomes an empty string, which is still passed to the repository.
        val lmn = if (params.loadLMN) {
            val lmnMovieSlug = getConfigUseCase.invoke(Unit).getSafeData()?.brand?.screens?.LMNMoviesSlug ?: ""
            mapper(repository.getAllMovies(lmnMovieSlug, NETWORK_LMN))
        } else { listOf() }

        val items: List<ListItem> = listOf(ListItem.LifetimeNetworks(lifetime, lmn))
        return GetScreenUseCase.Result(items = items)
    }

    companion object {
        const val NETWORK_LIFETIME = "Lifetime"
        const val NETWORK_LMN = "LMN"
        const val SLUG = "streaming-platforms-movie-index-screen"

    }
}
