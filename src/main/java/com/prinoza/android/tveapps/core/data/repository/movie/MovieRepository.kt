/*
 * Caches movie screens in the shared index cache, under the slug alone or "slug/network" (for
 * example "movies/abc"), filling them under the cache's mutex. Searches are not cached and always
 * reach the service.
 */
package com.prinoza.android.tveapps.core.data.repository.movie

import com.prinoza.android.tveapps.core.data.common.IndexCache
import graphql.core.YogaService
import graphql.core.model.Movie
import graphql.core.model.ScreenItem
import kotlinx.coroutines.sync.withLock

class MovieRepository(
    private val yogaService: YogaService,
    private val indexCache: IndexCache
) {
    /** The movies screen, of one network when [network] is given, cached per slug and network. */
    suspend fun getAllMovies(slug: String, network: String? = null): List<ScreenItem> {
        val key = if (network == null) slug else "$slug/$network"
        return indexCache.cacheMutex.withLock {
            // A null or empty entry counts as missing, so an empty screen is fetched again on the
            // next call; the fetch runs under the lock, so concurrent callers wait for it.
            if (indexCache.cache[key].isNullOrEmpty()) {
                indexCache.cache[key] = yogaService.getMovieScreen(slug, network)
            }
            indexCache.cache[key] ?: emptyList()
        }
    }

    suspend fun searchMovies(searchQuery: String): List<Movie> = yogaService.getMoviesSearchResults(searchQuery)
}
