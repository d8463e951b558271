/*
 * Turns a recommendation screen item into a pair: its HTML-decoded display title, and the watch
 * items mapped from its doc items by PlaylistItemDomainMapper and tagged with that title through
 * withPlaylistName.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml

import graphql.core.model.RecommendationScreenItem

class RecommendationDomainMapper constructor(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
) : DomainMapper<RecommendationScreenItem, Pair<String, List<WatchItem>>?> {
    override fun invoke(model: RecommendationScreenItem): Pair<String, List<WatchItem>>? {
        // Null entries and items the playlist mapper turns into null are dropped; a missing doc or
        // items list returns null, while an empty list still yields a pair.
        val list = model.doc?.items?.map { item ->
            item?.let {
                playlistItemDomainMapper.invoke(it)
            }
        }?.filterNotNull() ?: return null
        // A missing title becomes an empty string, and that same string labels the items.
        return (model.displayTitle?.fromHtml() ?: "").let {
            Pair(
                it, list.withPlaylistName(it)
            )
        }
    }
}
