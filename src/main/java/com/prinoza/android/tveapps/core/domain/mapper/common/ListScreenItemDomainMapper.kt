package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import graphql.core.model.ListScreenItem

/**
 * Turns a list screen item into its display title paired with its mapped tiles, like
 * RecommendationDomainMapper does for recommendations. A list without items gives null; entries
 * that map to nothing are dropped.
 */
class ListScreenItemDomainMapper(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
) : DomainMapper<ListScreenItem, Pair<String, List<WatchItem>>?> {
    override fun invoke(model: ListScreenItem): Pair<String, List<WatchItem>>? {
        val items = model.items?.mapNotNull { playlistItemDomainMapper(it) } ?: return null
        val title = model.displayTitle?.fromHtml().orEmpty()
        return title to items.withPlaylistName(title)
    }
}
