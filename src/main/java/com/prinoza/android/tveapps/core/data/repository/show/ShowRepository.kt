/*
 * Loads series, seasons, episodes and search results from the Yoga service. Only the series index
 * is kept in the shared IndexCache, under that cache's mutex.
 */
package com.prinoza.android.tveapps.core.data.repository.show

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import graphql.core.YogaService
import graphql.core.model.Episode
import graphql.core.model.ScreenItem
import graphql.core.model.Season
import graphql.core.model.Series
import graphql.core.model.Video
import kotlinx.coroutines.sync.withLock

class ShowRepository(
    private val yogaService: YogaService,
    private val indexCache: IndexCache
) {
    /** The series index screen, from the index cache when it holds the slug. */
    suspend fun getAllShows(slug: String): List<ScreenItem> = indexCache.cacheMutex.withLock {
        // This runs under the lock, so concurrent callers for one slug fetch only once, and the
        // lock stays held during the fetch. An empty cached list counts as missing and is fetched
        // again.
        if (indexCache.cache[slug].isNullOrEmpty()) {
            indexCache.cache[slug] = yogaService.getSeriesScreen(null, slug)
        }
        indexCache.cache[slug] ?: emptyList()
    }

    /**
     * The throwing getters turn a null answer into EmptyResponseException, whereas getEpisode and
     * searchSeries return whatever the service gives.
     */
    suspend fun getSeries(id: String): Series = yogaService.getSeries(id) ?: throw EmptyResponseException()

    suspend fun getSeason(id: String): Season = yogaService.getSeason(id) ?: throw EmptyResponseException()

    suspend fun getEpisode(id: String): Episode? = yogaService.getEpisodeById(id)

    suspend fun getSeriesContinueWatchVideo(seriesId: String): Video =
        yogaService.getSeriesContinueWatchVideo(seriesId) ?: throw EmptyResponseException()

    suspend fun getSeriesIdBySlug(slug: String): String =
        yogaService.getSeriesIDBySlug(slug) ?: throw EmptyResponseException()

    suspend fun searchSeries(searchQuery: String): List<Series> = yogaService.getSeriesSearchResults(searchQuery)
}
