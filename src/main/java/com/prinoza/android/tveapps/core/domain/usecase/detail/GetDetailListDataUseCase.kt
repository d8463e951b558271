/*
 * Wraps GetYouMayLikePlaylistUseCase. The abstract base builds one inner instance from its
 * constructor arguments and forwards run to it. Its two subclasses differ only in the ListItemType
 * they pass: BOX_ART for LMC and STANDARD for the rest. Everything else, including the repository,
 * the mapper and the platform and build checks, belongs to the inner use case.
 */
package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider

/**
 * The list under a detail screen: the "you may also like" row of [GetYouMayLikePlaylistUseCase],
 * in the layout of the brand's variant.
 */
abstract class GetDetailListDataUseCase(
    playListRepository: PlayListRepository,
    playlistItemDomainMapper: PlaylistItemDomainMapper,
    resProvider: ResProvider,
    listItemType: GetYouMayLikePlaylistUseCase.ListItemType,
    buildProvider: BuildProvider,
    platformProvider: PlatformProvider,
) : UseCase<GetYouMayLikePlaylistUseCase.Params, ListItem>() {

    /**
     * Built once per instance, while the subclass is constructed, and reused for every call. The
     * listItemType fixed here decides the layout of every row this instance returns.
     */
    private val youMayLike = GetYouMayLikePlaylistUseCase(
        playListRepository, playlistItemDomainMapper, resProvider, listItemType, buildProvider, platformProvider,
    )

    /**
     * Calls run, not invoke, so the inner use case does no error wrapping of its own. Any
     * exception reaches this class's invoke, which turns it into a single Fail, and a
     * no-connection error becomes NoInternetConnectionException.
     */
    override suspend fun run(params: GetYouMayLikePlaylistUseCase.Params): ListItem = youMayLike.run(params)
}

/** Box art, as the LMC brand shows its lists. */
class GetLmcDetailListDataUseCase(
    playListRepository: PlayListRepository,
    playlistItemDomainMapper: PlaylistItemDomainMapper,
    resProvider: ResProvider,
    buildProvider: BuildProvider,
    platformProvider: PlatformProvider,
) : GetDetailListDataUseCase(
    playListRepository, playlistItemDomainMapper, resProvider,
    GetYouMayLikePlaylistUseCase.ListItemType.BOX_ART, buildProvider, platformProvider,
)

/** Standard tiles, for every other brand. */
class GetDefaultDetailListDataUseCase(
    playListRepository: PlayListRepository,
    playlistItemDomainMapper: PlaylistItemDomainMapper,
    resProvider: ResProvider,
    buildProvider: BuildProvider,
    platformProvider: PlatformProvider,
) : GetDetailListDataUseCase(
    playListRepository, playlistItemDomainMapper, resProvider,
    GetYouMayLikePlaylistUseCase.ListItemType.STANDARD, buildProvider, platformProvider,
)
