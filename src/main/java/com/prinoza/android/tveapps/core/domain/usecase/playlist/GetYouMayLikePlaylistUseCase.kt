/*
 * Builds the "you may also like" recommendation section for a content type. run turns the
 * ContentType into a resource string and fetches the recommendation playlist. It then drops null
 * entries and applies a row cap that is set only on SVOD builds on TV, followed by params.limit.
 * The remaining items are mapped to domain items, and the asset being viewed is removed. A null
 * fetch or an empty final list throws EmptyResponseException. Otherwise the items are wrapped as a
 * standard or box-art section, chosen by the injected listItemType and titled from the same string
 * resource.
 */
package com.prinoza.android.tveapps.core.domain.usecase.playlist

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.isTv
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.PlaylistItem

class GetYouMayLikePlaylistUseCase(
    private val playListRepository: PlayListRepository,
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val resProvider: ResProvider,
    private val listItemType: ListItemType,
    private val buildProvider: BuildProvider,
    private val platformProvider: PlatformProvider,
) : UseCase<GetYouMayLikePlaylistUseCase.Params, ListItem>() {

    override suspend fun run(params: Params): ListItem {
        val recommendation = playListRepository
            .fetchYouMayLikeMoviePlaylist(mapContentType(params.contentType))
            ?: throw EmptyResponseException()

        // The cap applies before params.limit, so the smaller of the two wins: with a cap of 10
        // and a limit of 5 you get 5, and with the default limit you get 10. The current asset is
        // removed only after truncation, so one fewer item than the limit can come back.
        val items = recommendation.items?.filterNotNull()
            ?.let(::takeMaxItems)
            ?.take(params.limit)
            ?.mapNotNull { playlistItemDomainMapper(it) }
            ?: emptyList()
        
        // Exclude the asset being viewed if assetId is provided
        val filteredItems =
            if (params.assetId != null) {
                items.filter { it.metaInfo.assetId != params.assetId }
            } else {
                items
            }

        // Callers get an exception rather than an empty section, even when the only recommended
        // item was the current asset.
        if (filteredItems.isEmpty()) throw EmptyResponseException()

        // The when covers both enum values with no else, so adding a ListItemType value forces a
        // new branch here.
        return when (listItemType) {
            ListItemType.STANDARD -> {
                val title = resProvider.getString(R.string.you_may_also_like)
                ListItem.StandardSection(
                    title,
                    PlaylistType.Recommendation,
                    filteredItems.withPlaylistName(title),
                )
            }

            ListItemType.BOX_ART -> {
                val title = resProvider.getString(R.string.you_may_also_like)
                ListItem.BoxArtSection(
                    title,
                    PlaylistType.Recommendation,
                    filteredItems.withPlaylistName(title),
                )
            }
        }
    }

    /**
     * With no cap, the list passes through unchanged.
     */
    private fun takeMaxItems(source: List<PlaylistItem>): List<PlaylistItem> =
        getMaxItemCount()?.let { maxCount ->
            source.take(maxCount)
        } ?: source

    /**
     * The cap needs both conditions, an SVOD build and a TV platform; every other combination
     * leaves the list uncapped.
     */
    private fun getMaxItemCount(): Int? =
        if (buildProvider.isSVODBuild() && platformProvider.isTv) {
            resProvider.getInteger(R.integer.svod_tv_playlist_max_item_count)
        } else {
            null
        }

    /**
     * The else branch also catches VIDEO, which is Params' default, so a default Params sends an
     * empty string to the repository.
     */
    private fun mapContentType(contentType: ContentType) =
        when (contentType) {
            ContentType.MOVIE -> resProvider.getString(R.string.content_type_movie)
            ContentType.SPECIAL -> resProvider.getString(R.string.content_type_special)
            ContentType.EPISODE -> resProvider.getString(R.string.content_type_episode)
            ContentType.SERIES -> resProvider.getString(R.string.content_type_series)
            else -> ""
        }

    /**
     * The default limit of Integer.MAX_VALUE puts no bound on the count beyond the platform cap.
     */
    data class Params(
        val contentType: ContentType = ContentType.VIDEO,
        val limit: Int = Integer.MAX_VALUE,
        val assetId: String? = null,
    )

    enum class ListItemType {
        BOX_ART,
        STANDARD
    }
}
