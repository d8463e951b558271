/*
 * Runs four title searches side by side, waits for all of them and hands one combined list to the
 * search mapper, with programs first and topics last.
 */
package com.prinoza.android.tveapps.core.domain.usecase.search

import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.search.SearchDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Searches series, movies and specials by title, and in SVOD builds documentary topics too (the
 * topic search is an SVOD operation), and lays the hits out as one grid.
 */
class SearchUseCase(
    private val movieRepository: MovieRepository,
    private val showRepository: ShowRepository,
    private val documentaryRepository: DocumentaryRepository,
    private val programDomainMapper: ProgramDomainMapper,
    private val topicDomainMapper: TopicDomainMapper,
    private val searchDomainMapper: SearchDomainMapper,
    private val buildProvider: BuildProvider,
) : UseCase<SearchUseCase.Params, ListItem>() {

    /**
     * coroutineScope waits for every search; if one throws, the others are cancelled and the error
     * propagates.
     */
    override suspend fun run(params: Params): ListItem = coroutineScope {
        val series = async { showRepository.searchSeries(params.query) }
        val movies = async { movieRepository.searchMovies(params.query) }
        val specials = async { documentaryRepository.searchSpecials(params.query) }
        // In non-SVOD builds no topic request is made, and this gives an empty list.
        val topics = async {
            if (buildProvider.isSVODBuild()) documentaryRepository.searchTopics(params.query) else listOf()
        }
        // Series come before movies and specials; programs the mapper cannot convert (null) are
        // dropped.
        val programs = (series.await() + movies.await() + specials.await()).mapNotNull { programDomainMapper(it) }
        // Topics map one to one after the programs, so two matching series and one topic give
        // three entries.
        searchDomainMapper(programs + topics.await().map { topicDomainMapper(it) })
    }

    data class Params(val query: String)
}
