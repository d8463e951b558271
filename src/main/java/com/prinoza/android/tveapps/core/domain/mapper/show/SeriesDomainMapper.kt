/*
 * Converts a GraphQL Series into the domain Series model. invoke maps and orders the seasons, then
 * fills each domain field from the source, using empty strings, zero or false where the source
 * value is missing. Clips, curated lists and previews are built by private helpers, and the latest
 * episode and ribbons by injected mappers. Curated lists, previews and ribbons all come from the
 * same seriesExtras.lists collection: each helper picks out its own list subtype. No state is kept
 * between calls.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.addPlaylistInfo
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.StreamingRibbonDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.toDomain
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.Order
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.domain.model.program.EpisodePreviewPlaylist
import com.prinoza.android.tveapps.core.domain.model.program.Series as DomainSeries
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailBackgroundUrl
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailImage
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import graphql.core.model.ListMapCuratedList
import graphql.core.model.ListMapSeriesPreview
import graphql.core.model.ListVideoItem
import graphql.core.model.Series

/**
 * Holds only injected mappers and providers, so repeated or concurrent invoke calls on the same
 * Series give equal results as far as those collaborators do.
 */
class SeriesDomainMapper(
    private val seasonDomainMapper: SeasonDomainMapper,
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val episodeDomainMapper: EpisodeDomainMapper,
    private val videoDomainMapper: VideoDomainMapper,
    private val resProvider: ResProvider,
    private val previewSeriesEpisodeDomainMapper: SeriesPreviewEpisodeDomainMapper,
    private val platformProvider: PlatformProvider,
    private val streamingRibbonDomainMapper: StreamingRibbonDomainMapper
) : DomainMapper<Series, DomainSeries> {
    /**
     * Builds the season list first because both the seasons field and seasonOrder depend on the
     * order read from the series settings.
     */
    override fun invoke(model: Series): DomainSeries {
        // The when below has only ASC and DESC branches and no null branch, so this value is
        // always one of those two and never null.
        val order = model.seriesExtras?.settings?.seasonDisplayOrderEnum.toDomain()
        // A null seasons list stays null through the sort and becomes an empty list at orEmpty.
        val seasons = model.seasons?.map { seasonDomainMapper(it) }.let {
            when (order) {
                // Seasons numbered 2, 1, 3 come out as 1, 2, 3.
                Order.ASC -> it?.sortedBy { season -> season.seasonNumber }
                // The same seasons 2, 1, 3 come out as 3, 2, 1.
                Order.DESC -> it?.sortedByDescending { season -> season.seasonNumber }
            }
        }.orEmpty()

        // episodeCount arrives as a string: "12" gives 12, while a missing or non-numeric value
        // gives 0. latestEpisode is dropped unless it has a primary video. isLongForm defaults to
        // true when there is no primary video, while the other flags default to false.
        return DomainSeries(
            id = model.id,
            name = model.title?.fromHtml().orEmpty(),
            description = model.description.orEmpty(),
            shortDescription = model.shortDescription.orEmpty(),
            rating = model.rating.orEmpty(),
            tuneInInfo = model.seriesExtras?.tuneInInfo.orEmpty(),
            previewUrl = model.images?.getDetailBackgroundUrl().orEmpty(),
            detailImage = platformProvider.getDetailImage(model.images),
            logo = model.images?.sizes?.priorityFeatureTitleLogo.orEmpty(),
            cta = model.displayMetadata?.callToAction.orEmpty(),
            seasonOrder = order,
            // Seasons without episodes are kept only when they have previews or curated lists
            seasons = seasons.filter { it.episodesSize > 0 || (it.episodesSize == 0 && (it.previewPlaylistList.isNotEmpty() || it.playlistCount > 0)) },
            episodeCount = model.displayMetadata?.episodeCount?.toIntOrNull() ?: 0,
            episodesFrontWall = model.summary?.episodesFrontWall ?: 0,
            episodesBehindWall = model.summary?.episodesBehindWall ?: 0,
            clips = parseClips(model),
            curatedLists = parseCuratedListMaps(model),
            seriesPreviews = parsePreviewMaps(model),
            latestEpisode = model.latestEpisode?.takeIf { it.primaryVideo != null }
                ?.let { episodeDomainMapper(it) },
            inPremiere = model.inPremiere ?: false,
            isBehindWall = model.isBehindWall ?: false,
            metaInfo = MetaInfo(
                videoId = model.primaryVideo?.id,
                title = model.title?.fromHtml().orEmpty(),
                showName = "",
                episode = "",
                info = model.primaryVideo?.getInfoString(resProvider.getString(R.string.cc)).orEmpty(),
                genres = model.primaryVideo?.getGenresString().orEmpty(),
                contentType = ContentType.SERIES,
                assetId = model.id,
                genresList = model.genres?.filterNotNull().orEmpty(),
                isBehindWall = model.primaryVideo?.isBehindWall ?: false,
                videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.Zero,
                isLongForm = model.primaryVideo?.isLongForm ?: true
            ),
            slug = model.slug,
            subscriptionLocation = model.subscriptionLocation.orEmpty(),
            ribbons = streamingRibbonDomainMapper.invoke(model.seriesExtras?.lists)
        )
    }

    /**
     * Returns null rather than an empty section when clips are missing or empty. The clip swimlane
     * title string is used both as the playlist name on each item and as the section title.
     */
    private fun parseClips(model: Series) =
        model.clips?.takeIf { it.isNotEmpty() }
            ?.map { videoDomainMapper(it) }?.withPlaylistName(resProvider.getString(R.string.clip_swimlane_title))
            ?.let {
                // Uses the List playlist type, the same as curated sections.
                ListItem.StandardSection(
                    title = resProvider.getString(R.string.clip_swimlane_title),
                    playlistType = PlaylistType.List,
                    items = it
                )
            }

    /**
     * Produces one section per curated list that has at least one mappable item. The title prefers
     * displayTitle over title and is decoded from HTML, so both the section and its items carry
     * the decoded text.
     */
    private fun parseCuratedListMaps(model: Series) =
        model.seriesExtras?.lists?.filterIsInstance<ListMapCuratedList>().orEmpty()
            .mapNotNull { filterModel ->
                val title = (filterModel.doc?.displayTitle ?: filterModel.doc?.title)?.fromHtml().orEmpty()
                // A list whose doc or items is null yields null here, and mapNotNull drops it.
                filterModel.doc
                    ?.items?.mapNotNull {
                        // Null entries inside items are skipped rather than mapped.
                        it?.let { it1 -> playlistItemDomainMapper(it1) }
                    }?.ifEmpty {
                        // A list with no non-null items becomes null, so no empty section is
                        // emitted.
                        null
                    }?.addPlaylistInfo(title, slug = filterModel.doc?.slug)?.let {
                        // A SponsorLogo is always built, even when the doc has none, in which case
                        // its image and text are null.
                        ListItem.StandardSection(
                            title = title,
                            playlistType = PlaylistType.List,
                            items = it,
                            subtitle = filterModel.doc?.subtitle?.fromHtml(),
                            sponsorLogo = SponsorLogo(
                                filterModel.doc?.sponsorLogo?.img,
                                filterModel.doc?.sponsorLogo?.text,
                                true
                            ),
                            slug = filterModel.doc?.slug
                        )
                    }
            }

    /**
     * Only ListMapSeriesPreview entries are used, and within them only ListVideoItem entries with
     * a non-null doc. For example, three items made up of one non-video item, one video with a
     * null doc and one complete video give a one-episode playlist. Playlists that end up with no
     * episodes are dropped.
     */
    private fun parsePreviewMaps(model: Series) =
        model.seriesExtras?.lists?.filterIsInstance<ListMapSeriesPreview>().orEmpty()
            .map { seriesPreviewModel ->
                EpisodePreviewPlaylist(
                    title = (seriesPreviewModel.doc?.displayTitle ?: seriesPreviewModel.doc?.title)
                        ?.fromHtml().orEmpty(),
                    list = seriesPreviewModel.doc?.items?.filterIsInstance<ListVideoItem>()
                        .orEmpty()
                        .mapNotNull { item -> item.doc }.map { previewSeriesEpisodeDomainMapper(it) })
            }.filter { it.list.isNotEmpty() }
}
