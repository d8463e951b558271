/*
 * Builds the detail-screen Program for a Special. The text, images and metadata come from the
 * special and its videos. The curated lists in its extras become collection sections. The same
 * extras lists are also handed whole to the streaming ribbon mapper. Different fields read
 * different videos: info and videoId prefer primaryVideo over previewVideo, while progress, the
 * top-level isBehindWall and the season and episode numbers read model.video. The accessibility
 * text is formatted from a string-array resource chosen by progress.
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
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailBackgroundUrl
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailImage
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond

import graphql.core.model.ListMapCuratedList
import graphql.core.model.Special

class SpecialToProgramDomainMapper(
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val resProvider: ResProvider,
    private val platformProvider: PlatformProvider,
    private val streamingRibbonDomainMapper: StreamingRibbonDomainMapper
) : DomainMapper<Special, Program> {

    override fun invoke(model: Special): Program {
        val backgroundUrl = model.images.getDetailBackgroundUrl()
        // Info falls back to the preview video when there is no primary video. Genres, expireDays
        // and duration read only primaryVideo.
        val video = model.primaryVideo ?: model.previewVideo
        val info = video?.let { it.getInfoString(resProvider.getString(R.string.cc), false) }.orEmpty()
        val title = model.title?.fromHtml().orEmpty()
        val description = model.description.orEmpty()
        val genresString = model.getGenresString()
        val expireDays = model.primaryVideo?.getExpireDays() ?: 0
        val posterUrl = platformProvider.getDetailImage(model.images)
        val shortDescription = model.shortDescription.orEmpty()
        val callWatchMsg = model.displayMetadata?.callToAction.orEmpty()
        val logoUrl = model.images?.sizes?.priorityFeatureTitleLogo.orEmpty()
        val progress = PercentProgress(model.video.getCurrentProgress())
        // The defaults differ on purpose. A missing model.video makes the Program behind the wall,
        // but MetaInfo.isBehindWall defaults to false when primaryVideo is missing.
        val isBehindWall = model.video?.isBehindWall ?: true
        val contentDescription = buildContentDescription(
            prefix = "",
            title = title,
            info = model.primaryVideo?.getGenresString(2).orEmpty(),
            tags = model.shortDescription.orEmpty(),
            progress = model.video.getCurrentProgress()
        )
        val metaInfo = MetaInfo(
            videoId = model.primaryVideo?.id ?: model.previewVideo?.id,
            title = title,
            "",
            "",
            info = info,
            genres = model.primaryVideo?.getGenresString().orEmpty(),
            contentType = ContentType.SPECIAL,
            assetId = model.id,
            isBehindWall = model.primaryVideo?.isBehindWall ?: false,
            seasonNumber = model.video?.tvSeasonNumber?.toString().orEmpty(),
            episodeNumber = model.video?.tvSeasonEpisodeNumber?.toString().orEmpty(),
            videoDuration = model.primaryVideo
                ?.getDurationMillis()
                ?: Millisecond.Zero,
            isLongForm = model.primaryVideo?.isLongForm ?: true
        )

        // Only ListMapCuratedList entries become sections, and any other list type is skipped
        // here. A list with no doc, or whose mapped items come out empty, produces no section.
        // With no extras, the result is an empty list.
        val collections = model.specialExtras
            ?.lists
            ?.filterIsInstance<ListMapCuratedList>()
            ?.mapNotNull { list ->
                list.doc?.let { doc ->
                    val docTitle = doc.displayTitle ?: doc.title
                    // The name shadows the special's title. displayTitle wins over title, and HTML
                    // is converted before use.
                    val title = docTitle?.fromHtml().orEmpty()
                    // Null items and items the playlist mapper cannot turn into an entry are
                    // dropped. addPlaylistInfo then tags each remaining item with the section
                    // title and slug.
                    doc.items
                        ?.mapNotNull { it?.let { item -> playlistItemDomainMapper(item) } }
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { it.addPlaylistInfo(title, doc.slug) }
                        ?.let { items ->
                            ListItem.StandardSection(
                                title = title,
                                subtitle = doc.subtitle?.fromHtml(),
                                playlistType = PlaylistType.List,
                                items = items,
                                sponsorLogo = SponsorLogo(doc.sponsorLogo?.img, doc.sponsorLogo?.text, false),
                                slug = doc.slug
                            )
                        }
                }
            }
            .orEmpty()

        return Program(
            id = model.id,
            title = title,
            description = description,
            shortDescription = shortDescription,
            info = info,
            genres = genresString,
            expireDays = expireDays,
            backgroundUrl = backgroundUrl,
            posterUrl = posterUrl,
            callWatchMsg = callWatchMsg,
            logoUrl = logoUrl,
            contentDescription = contentDescription,
            isBehindWall = isBehindWall,
            progress = progress,
            collections = collections,
            subscriptionLocation = model.subscriptionLocation,
            ratingLogo = "",
            mrssModuleIndex = "",
            metaInfo = metaInfo,
            streamingRibbon = streamingRibbonDomainMapper(model.specialExtras?.lists),
        )
    }

    /**
     * Takes up to two genres joined by ", ", so ["Drama", "Music", "Live"] gives "Drama, Music".
     * The fallback to primaryVideo happens only when the special's genres are null. An empty list
     * gives "" without falling back.
     */
    private fun Special.getGenresString(): String {
        return this.genres?.take(2)?.joinToString(", ")
            ?: this.primaryVideo?.genres?.take(2)?.joinToString(", ")
            ?: ""
    }

    private fun buildContentDescription(
        prefix: String,
        title: String,
        info: String,
        tags: String,
        progress: Int,
    ): String {
        // Maps progress to one of three format strings. 0 and 1 use their own entries, and any
        // other value, such as 37 or -1, uses index 2.
        val index = when (progress) {
            0, 1 -> progress
            else -> 2
        }
        // The array needs at least three entries. Each entry receives prefix, title, info, tags
        // and progress in that order.
        val formatList = resProvider.getStringArray(R.array.cd_featured_placeholder)
        return String.format(formatList[index], prefix, title, info, tags, progress)
    }
}
