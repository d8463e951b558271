/*
 * Returns a slug's screen items from a shared per-slug cache guarded by the cache's mutex. On a
 * missing or empty entry, it makes network-only calls for the home screen, the user's items and
 * video progress. It then reads the home screen cache-first. After that it swaps each my-list,
 * continue-watching and recommendation item for the user's matching item where one exists. The
 * lock is held across the network calls, so concurrent callers wait instead of refreshing twice.
 */
package com.prinoza.android.tveapps.core.data.repository.home

import com.prinoza.android.tveapps.core.data.common.IndexCache
import graphql.core.YogaService
import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.DataSource
import graphql.core.model.MyListScreenItem
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem
import kotlinx.coroutines.sync.withLock

class HomeScreenRepository(
    private val yogaService: YogaService,
    private val indexCache: IndexCache
) {
    suspend fun getHomeScreen(slug: String): List<ScreenItem> {
        val items = indexCache.cacheMutex.withLock {
            // A missing or empty cache entry triggers a network refresh
            (indexCache.cache[slug])?.takeIf { it.isNotEmpty() } ?: indexCache.let {
                // Its return value is unused; the cache-first read of the same slug comes after
                // it.
                yogaService.getHomeScreen(slug, DataSource.APOLLO_NETWORK_ONLY)
                val userItems =
                    yogaService.getUsersScreenItems(slug, DataSource.APOLLO_NETWORK_ONLY)
                yogaService.getHomeVideoProgress(slug, DataSource.APOLLO_NETWORK_ONLY)
                val screenItems = yogaService.getHomeScreen(slug, DataSource.CACHE_FIRST)
                it.cache[slug] = screenItems.map { screenItem ->
                    when (screenItem) {
                        is MyListScreenItem -> {
                            // Only the first matching user item counts. For example, if two
                            // my-list items come back, the second is ignored. With none, the
                            // layout's own item stays.
                            userItems.firstOrNull { it is MyListScreenItem } ?: screenItem
                        }

                        is ContinueWatchingScreenItem -> {
                            userItems.firstOrNull { it is ContinueWatchingScreenItem }
                                ?: screenItem
                        }

                        is RecommendationScreenItem -> {
                            userItems.firstOrNull { it is RecommendationScreenItem }
                                ?: screenItem
                        }

                        else -> {
                            screenItem
                        }
                    }
                }
                // An empty result is still stored, and because of the empty check it triggers
                // another refresh on the next call.
                it.cache[slug]
            } ?: listOf()
        }
        return items
    }
}
