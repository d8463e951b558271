/*
 * Turns a GraphQL Movie into the app's Program detail model. invoke picks one video (the movie's
 * own, else its first clip) and reads info, expiry, progress and paywall fields from it, while
 * images, genres and descriptions come from the movie itself. Curated lists in the movie extras
 * become sections whose items go through PlaylistItemDomainMapper, and the same raw lists are
 * passed to StreamingRibbonDomainMapper. Resource strings and the build type decide the content
 * description and the slug.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.addPlaylistInfo
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getExpireDays
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailBackgroundUrl
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailImage
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import graphql.core.model.ListMapCuratedList
import graphql.core.model.Movie

/**
 * Holds no state besides its injected collaborators, so one instance can map any number of movies,
 * each call building a fresh Program.
 */
class MovieToProgramDomainMapper(private val playlistItemDomainMapper: PlaylistItemDomainMapper,
                                 private val resProvider: ResProvider,
                                 private val platformProvider: PlatformProvider,
                                 private val buildProvider: BuildProvider,
                                 private val streamingRibbonDomainMapper: StreamingRibbonDomainMapper) : DomainMapper<Movie, Program> {
    /**
     * Converts the [model] movie to a [Program]
     */
    override fun invoke(model: Movie): Program {
        val backImage = model.images.getDetailBackgroundUrl()
        // With no video and no clips this is null: the Program then gets empty info, zero expire
        // days and isBehindWall true, while MetaInfo gets a null id and isBehindWall false.
        val video = (model.video) ?: model.clips?.firstOrNull()
        // Decoded from HTML once and reused for the Program title, the content description and
        // MetaInfo, so all three match.
        val title = model.title?.fromHtml() ?: ""
        // Arguments are positional up to the sections list, so their order must follow Program's
        // constructor. Season, episode, duration and long-form flag come from primaryVideo, not
        // from the chosen video; a missing primaryVideo gives empty numbers, zero duration and
        // isLongForm true.
        return Program(
                model.id,
                title,
                model.description ?: "",
                model.shortDescription ?: "",
                video?.getInfoString(resProvider.getString(R.string.cc), false) ?: "",
                getGenresString(model),
                video?.getExpireDays() ?: 0,
                backImage,
                platformProvider.getDetailImage(model.images),
                model.displayMetadata?.callToAction ?: "",
                model.images?.sizes?.priorityFeatureTitleLogo ?: "",
                PercentProgress(video.getCurrentProgress()),
                video?.isBehindWall ?: true,
                buildContentDescription("", title, video?.getGenresString(2) ?: "", model.shortDescription ?: "", video.getCurrentProgress()),
                "",
                "",
                MetaInfo(
                        video?.id,
                        title = title,
                        showName = "",
                        episode = "",
                        info = video?.getInfoString(resProvider.getString(R.string.cc)) ?: "",
                        genres = video?.getGenresString() ?: "",
                        contentType = ContentType.MOVIE,
                        assetId = model.id,
                        isBehindWall = video?.isBehindWall ?: false,
                        seasonNumber = model.primaryVideo?.tvSeasonNumber?.toString() ?: "",
                        episodeNumber = model.primaryVideo?.tvSeasonEpisodeNumber?.toString() ?: "",
                        videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                        isLongForm = model.primaryVideo?.isLongForm ?: true,
                        slug = getSlug()
                ),
                model.movieExtras?.lists?.filterIsInstance<ListMapCuratedList>()?.mapNotNull {
                    // Lists without a doc are skipped. If a doc's items are null or all map to
                    // null, the empty result becomes null through ifEmpty and the labelled return
                    // drops the whole section.
                    it.doc?.let { doc ->
                        val sectionTitle = (doc.displayTitle ?: doc.title)?.fromHtml() ?: ""
                        // Items are tagged with the same sectionTitle and slug the section
                        // carries; the sponsor logo is built even when the doc has none, with null
                        // image and text.
                        ListItem.StandardSection(
                                title = sectionTitle,
                                playlistType = PlaylistType.List,
                                items = doc.items?.mapNotNull { item -> item?.let { playlistItemDomainMapper(it) } }?.ifEmpty { null }?.addPlaylistInfo(
                                        sectionTitle, doc.slug
                                ) ?: return@mapNotNull null,
                                subtitle = doc.subtitle?.fromHtml(),
                                slug = doc.slug,
                                sponsorLogo = com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo(
                                        doc.sponsorLogo?.img,
                                        doc.sponsorLogo?.text,
                                        false
                                )
                        )
                    }
                } ?: emptyList(),
                subscriptionLocation = model.subscriptionLocation,
                streamingRibbon = streamingRibbonDomainMapper(model.movieExtras?.lists)
        )
    }

    /**
     * Takes at most the first two movie genres, e.g. [Drama, Comedy, Horror] gives "Drama,
     * Comedy". primaryVideo genres are used only when the movie's list is null; an empty list
     * yields "" with no fallback.
     */
    private fun getGenresString(model: Movie) = model.genres?.take(2)?.joinToString(", ") ?: model.primaryVideo?.genres?.take(2)?.joinToString(", ") ?: ""

    private fun buildContentDescription(logoContentDescription: String, title: String?, ratingString: String, credits: String, currentProgress: Int): String {
        // Chooses the template: progress 0 and 1 index their own entries, and any other value,
        // such as 45 or -1, uses index 2, so the array needs at least three entries.
        val progress = currentProgress.takeIf { it == 0 || it == 1 } ?: 2
        // Format arguments are positional: logo text, title, rating string, credits, then the raw
        // progress. The caller passes an empty logo, video genres as the rating string and the
        // short description as credits.
        return resProvider.getStringArray(R.array.cd_featured_placeholder)[progress].format(logoContentDescription, title, ratingString, credits, currentProgress)
    }
    private fun getSlug(): String {
        // Non-SVOD builds get the movie_slug resource; SVOD builds get an empty slug.
        return if (!buildProvider.isSVODBuild()) {
            resProvider.getString(R.string.movie_slug)
        } else {
            ""
        }
    }
}
