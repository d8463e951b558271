package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.isApplyToContinueWatching
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.ContinueWatchingScreenItem

/**
 * Maps the continue-watching row: only the videos that still count as started (see
 * isApplyToContinueWatching) become tiles. A row without items gives null.
 */
class ContinueWatchingScreenItemDomainMapper(
    private val videoDomainMapper: VideoDomainMapper,
) : DomainMapper<ContinueWatchingScreenItem, List<WatchItem>?> {
    override fun invoke(model: ContinueWatchingScreenItem): List<WatchItem>? =
        model.items
            ?.filter { it.isApplyToContinueWatching() }
            ?.map { videoDomainMapper(it) }
}
