package com.prinoza.android.tveapps.core.data.common

import graphql.core.model.ScreenItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Screen items per index slug (home, documentaries), shared app-wide; callers hold [cacheMutex]. */
class IndexCache {
    val cacheMutex = Mutex()
    val cache: MutableMap<String, List<ScreenItem>> = mutableMapOf()

    suspend fun clearAll() = cacheMutex.withLock { cache.clear() }
}
