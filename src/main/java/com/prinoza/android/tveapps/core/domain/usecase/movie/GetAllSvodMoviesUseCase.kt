/*
 * Builds the SVOD movie index screen. It reads the movies screen id from the config, or falls back
 * to the built-in slug, then fetches and maps that screen. Genre filter tabs are derived from the
 * mapped items. The localized "all" filter label is passed both as the first tab and as the
 * all-category string.
 */
package com.prinoza.android.tveapps.core.domain.usecase.movie

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.provider.ResProvider

/**
 * GetAllSvodMoviesUseCase
 *
 * Requires a movie repository: MovieRepository
 **/
class GetAllSvodMoviesUseCase(
    private val repository: MovieRepository,
    private val mapper: MovieIndexDomainMapper,
    private val resProvider: ResProvider,
    private val getConfigUseCase: GetConfigUseCase
) : GetAllMoviesUseCase() {

    override suspend fun run(params: GetScreenUseCase.Params): GetScreenUseCase.Result {
        val allFilterText = resProvider.getString(R.string.all_filter)
        val slug = getConfigUseCase.invoke(Unit)
            .getSafeData()?.brand?.screens?.moviesScreenID ?: SLUG
        val result = mapper.invoke(repository.getAllMovies(slug))
        // Genres come only from the first BoxArtGrid and lose duplicates but keep first-seen
        // order. For example, items with genres [Drama, Comedy] and [Drama] give tabs [all label,
        // Drama, Comedy]. With no grid, or a grid with no genres, tabs is an empty list rather
        // than just the all label.
        val genres = result.find { it is ListItem.BoxArtGrid }
            ?.let { (it as? ListItem.BoxArtGrid)?.items?.flatMap { it.metaInfo.genresList }?.toSet()?.toList() }
            ?.takeIf { it.isNotEmpty() }
            ?.let { listOf(allFilterText) + it }
            .orEmpty()
        return GetScreenUseCase.Result(
            items = result,
            tabs = genres,
            allCategoryString = allFilterText,
        )
    }

    /**
     * The default slug for the svod movie index
     */
    companion object {
        private const val SLUG = "svod-movie-index"
    }
}
