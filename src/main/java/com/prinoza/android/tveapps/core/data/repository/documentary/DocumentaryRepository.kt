/*
 * Serves documentary screen items per slug through a shared IndexCache guarded by its mutex, and
 * passes topic detail and topic or special search straight to YogaService without caching.
 */
package com.prinoza.android.tveapps.core.data.repository.documentary

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import graphql.core.YogaService
import graphql.core.model.ScreenItem
import graphql.core.model.Special
import graphql.core.model.Topic
import kotlinx.coroutines.sync.withLock

class DocumentaryRepository(
    private val yogaService: YogaService,
    private val indexCache: IndexCache
) {
    /** Returns documentary screen items from in-memory cache, fetching only on miss. */
    suspend fun getAll(slug: String): List<ScreenItem> {
        val cache = indexCache
        // The lock is held across the network fetch, so concurrent calls for any slug wait for it
        // rather than fetching twice.
        return cache.cacheMutex.withLock {
            // An empty list counts as a miss, so an empty screen is fetched again on every call.
            if (cache.cache[slug].isNullOrEmpty()) {
                cache.cache[slug] = yogaService.getDocumentaryScreen(null, slug)
            }
            cache.cache[slug] ?: emptyList()
        }
    }

    /**
     * A null topic becomes EmptyResponseException.
     */
    suspend fun getTopicDetails(id: String): Topic =
        yogaService.getTopicDetails(id) ?: throw EmptyResponseException()

    suspend fun searchTopics(searchQuery: String): List<Topic> =
        yogaService.getTopicsSearchResults(searchQuery)

    suspend fun searchSpecials(searchQuery: String): List<Special> =
        yogaService.getSpecialsSearchResults(searchQuery)
}
