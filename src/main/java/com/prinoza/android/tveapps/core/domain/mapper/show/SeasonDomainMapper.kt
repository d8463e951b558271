/*
 * Turns a GraphQL Season into the domain Season. It computes the episode counts, builds curated
 * sections, preview lists and the playable episode list, and passes each item to the injected
 * mappers. The counts come from the loaded episode list when there is one and otherwise fall back
 * to the summary totals. seasonExtras.lists is filtered by type twice: curated lists become
 * sections and season-preview lists become preview playlists.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.addPlaylistInfo
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.program.EpisodePreviewPlaylist
import com.prinoza.android.tveapps.core.utils.fromHtml
import graphql.core.model.ListMapCuratedList
import graphql.core.model.ListMapSeasonPreview
import graphql.core.model.ListVideoItem
import graphql.core.model.Season

class SeasonDomainMapper(
    private val episodeDomainMapper: EpisodeDomainMapper,
    private val previewEpisodeDomainMapper: PreviewEpisodeDomainMapper,
    private val previewSeasonEpisodeDomainMapper: SeasonPreviewEpisodeDomainMapper,
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
) : DomainMapper<Season, com.prinoza.android.tveapps.core.domain.model.program.Season> {
    override fun invoke(model: Season): com.prinoza.android.tveapps.core.domain.model.program.Season {
        // A null episodes list falls back to summary, so summary.episodes = 12 gives 12; an empty
        // but non-null list gives 0 even if the summary says 12.
        val episodesSize = model.episodes?.size ?: model.summary?.episodes ?: 0
        // Episodes whose primaryVideo is null match neither count, so frontPack + backPack can be
        // less than episodesSize when both come from the list.
        val backPack =
            model.episodes?.count { it.primaryVideo?.isBehindWall == true } ?: model.summary?.episodesBehindWall ?: 0
        val frontPack =
            model.episodes?.count { it.primaryVideo?.isBehindWall == false } ?: model.summary?.episodesFrontWall ?: 0

        // Sections without a playlist document or without items are skipped
        val headerList = model.seasonExtras?.lists?.filterIsInstance<ListMapCuratedList>()?.mapNotNull {
            // A curated list with no doc or no items yields null, so mapNotNull drops that
            // section.
            val playlistItem = it.doc ?: return@mapNotNull null
            // displayTitle wins over title; if both are null, the section title and the playlist
            // info title become "".
            val title = playlistItem.displayTitle ?: playlistItem.title
            val items = playlistItem.items ?: return@mapNotNull null
            ListItem.StandardSection(
                title = title?.fromHtml() ?: "",
                playlistType = PlaylistType.List,
                items = items.mapNotNull { item ->
                    item?.let { playlistItemDomainMapper(it) }
                }.addPlaylistInfo(
                    title = title?.fromHtml() ?: "",
                    slug = playlistItem.slug
                ),
                subtitle = playlistItem.subtitle?.fromHtml(),
                slug = playlistItem.slug
            )
        }.orEmpty()

        val previewEpisodeList =
            model.episodes?.filter { it.previewVideo != null }
                ?.mapNotNull { it.previewVideo?.let { video -> previewEpisodeDomainMapper(video) } }
                .orEmpty()

        // Only ListVideoItem entries with a non-null doc are kept. Each video is copied with this
        // season's tvSeasonNumber so the preview mapper builds its season label from the season,
        // and playlists left empty are dropped.
        val previewPlayList = model.seasonExtras?.lists?.filterIsInstance<ListMapSeasonPreview>()?.map {
            val title = it.doc?.title
            EpisodePreviewPlaylist(title = title?.fromHtml() ?: "", list = it.doc?.items?.filterIsInstance<ListVideoItem>()
                ?.mapNotNull { episodeItem ->
                    episodeItem.doc
                }?.map { epModel ->
                    previewSeasonEpisodeDomainMapper(epModel.copy(tvSeasonNumber = model.tvSeasonNumber))
                }.orEmpty())
        }?.filter { it.list.isNotEmpty() }.orEmpty()

        // playlistCount counts every curated list, including ones skipped above, so it can exceed
        // episodeCollectionList's size.
        return com.prinoza.android.tveapps.core.domain.model.program.Season(
            id = model.id,
            seasonNumber = model.tvSeasonNumber ?: 0,
            episodesSize = episodesSize,
            frontPack = frontPack,
            backPack = backPack,
            episodeCollectionList = headerList,
            previewEpisodeList = previewEpisodeList,
            previewPlaylistList = previewPlayList,
            episodeList = model.episodes
                ?.filter { ep -> ep.primaryVideo != null }
                ?.map { item ->
                    episodeDomainMapper(item)
                }
                .orEmpty(),
            playlistCount = model.seasonExtras?.lists?.filterIsInstance<ListMapCuratedList>()?.size ?: 0
            )
    }
}
