/*
 * Returns the "My List" entries that belong to one series, as WatchItems. run first reads the
 * brand's home screen ID from the config use case and then fetches the My List playlist with it.
 * From that playlist it takes the first MyListScreenItem and flattens its wrapped items. It keeps
 * the items that matchesSeriesId ties to params.seriesId, matching by type on the episode's
 * series, the series itself or the video's series. The survivors go through playlistDomainMapper.
 */
package com.prinoza.android.tveapps.core.domain.usecase.playlist

import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase

import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListVideoItem
import graphql.core.model.MyListScreenItem
import graphql.core.model.PlaylistItem

class GetSeriesMyListUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    private val getPlayListRepository: PlayListRepository,
    private val playlistDomainMapper: PlaylistItemDomainMapper,
) : UseCase<GetSeriesMyListUseCase.Params, List<WatchItem>>() {

    override suspend fun run(params: Params): List<WatchItem> {
        // Retrieve homeScreenID from configuration
        val config = getConfigUseCase(Unit).getSafeData()
        // Any null along the config chain leaves this null, and the fetch below still runs, using
        // the fallback at the call.
        val homeScreenId = config?.brand?.screens?.homeScreenID

        // Fetch "My List" playlist from repository with homeScreenId
        val playlist = getPlayListRepository.fetchMyList(homeScreenId ?: "")

        // Only the first MyListScreenItem counts. With none, the result is an empty list. Null
        // wrappers, null inner items and items the mapper turns into null are all dropped.
        return playlist
            .filterIsInstance<MyListScreenItem>()
            .firstOrNull()
            ?.let { item ->
                // Flatten and filter items matching the requested series ID
                (item.items
                    ?.mapNotNull { it?.item }
                    ?: emptyList())
                    .filter { matchesSeriesId(it, params.seriesId) }
                    .mapNotNull { playlistDomainMapper(it) }
            }
            ?: emptyList()
    }

    /**
     * Checks whether a [PlaylistItem] belongs to the specified [seriesId].
     */
    private fun matchesSeriesId(
        item: PlaylistItem,
        seriesId: String
    ): Boolean = when (item) {
        is ListEpisodeItem -> item.doc?.series?.id == seriesId
        is ListSeriesItem -> item.doc?.id == seriesId
        is ListVideoItem -> item.doc?.series?.id == seriesId
        else -> false
    }

    data class Params(
        val seriesId: String,
    )
}
