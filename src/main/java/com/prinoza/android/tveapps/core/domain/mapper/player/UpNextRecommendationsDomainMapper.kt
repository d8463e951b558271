package com.prinoza.android.tveapps.core.domain.mapper.player

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import graphql.core.model.PlaylistData

/**
 * Maps the up-next playlist into its tiles, each tagged with the playlist's name. No playlist
 * gives no tiles.
 */
class UpNextRecommendationsDomainMapper(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
) : DomainMapper<PlaylistData?, List<WatchItem>> {
    override fun invoke(model: PlaylistData?): List<WatchItem> {
        val items = model?.items?.mapNotNull { playlistItemDomainMapper(it) } ?: return emptyList()
        return items.withPlaylistName(model.displayTitle?.fromHtml().orEmpty())
    }
}
