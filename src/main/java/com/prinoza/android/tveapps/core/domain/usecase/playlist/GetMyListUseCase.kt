/*
 * Finds the user's list by fetching the home screen's rows, keeping the first my-list row and
 * mapping its items to watch items.
 */
package com.prinoza.android.tveapps.core.domain.usecase.playlist

import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import graphql.core.model.MyListScreenItem

/** The items of the user's list, as the home screen's my-list row carries them. */
class GetMyListUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    private val playListRepository: PlayListRepository,
    private val playlistDomainMapper: PlaylistItemDomainMapper,
) : UseCase<Unit, List<WatchItem>>() {

    override suspend fun run(params: Unit): List<WatchItem> {
        // The home screen id comes from the config; a failed or missing config leaves it null.
        val homeScreenId = getConfigUseCase(Unit).getSafeData()?.brand?.screens?.homeScreenID
        // Without an id an empty string is still sent; null entries, null items and items the
        // mapper rejects are dropped, and with no my-list row the result is an empty list.
        return playListRepository.fetchMyList(homeScreenId ?: "")
            .filterIsInstance<MyListScreenItem>()
            .firstOrNull()
            ?.items
            ?.mapNotNull { it?.item }
            ?.mapNotNull { playlistDomainMapper(it) }
            ?: emptyList()
    }
}
