/*
 * Maps the full VideoDetails fragment onto the Video domain model, filling nearly every field from
 * the source. Most values are copied as they are. Timestamps and durations go through toLong(),
 * added and updated become strings, and nullable lists drop their null elements. Only progress is
 * passed to an injected mapper; images, chapters, episode and the series, movie and special
 * references are built inline. Every result is tagged ContentType.VOD, and isClosedCaption becomes
 * false when absent.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.VideoDetails
import graphql.core.mapper.Mapper
import graphql.core.model.Chapter
import graphql.core.model.ContentType
import graphql.core.model.Episode
import graphql.core.model.EpisodeDisplayMetadata
import graphql.core.model.ImageSizes
import graphql.core.model.Images
import graphql.core.model.Movie
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.SponsorLogo
import graphql.core.model.Video
import graphql.core.model.VideoDisplayMetadata

class VideoDetailsFragmentMapper(
    private val progressFragmentMapper: ProgressFragmentMapper
) : Mapper<VideoDetails, Video> {

    /**
     * For each filterNotNull list below, a null source list stays null, while a present list loses
     * only its null entries; for example, categories [a, null, b] becomes [a, b].
     */
    override fun invoke(model: VideoDetails): Video {
        return Video(
            id = model.id,
            videoType = model.videoType,
            title = model.title,
            description = model.description,
            added = model.added?.toString(),
            updated = model.updated?.toString(),
            availableDate = model.availableDate?.toLong(),
            expirationDate = model.expirationDate?.toLong(),
            rating = model.rating,
            pplId = model.ppl_id?.filterNotNull(),
            analyticsMediaTitle = model.analyticsMediaTitle,
            analyticsVideoCategory = model.analyticsVideoCategory,
            seriesId = model.seriesId,
            programId = model.programId,
            isAudioOnly = model.isAudioOnly,
            isBehindWall = model.isBehindWall,
            isEmbeddable = model.isEmbeddable,
            isFastFollow = model.isFastFollow,
            isHD = model.isHD,
            isLongForm = model.isLongForm,
            mrssLengthType = model.mrssLengthType,
            network = model.network,
            originalAirDate = model.originalAirDate?.toLong(),
            tvNtvMix = model.tvNtvMix,
            clipType = model.clipType,
            omnitureTag = model.omnitureTag,
            publicUrl = model.publicUrl,
            duration = model.duration?.toLong(),
            endCreditsStartTime = model.endCreditsStartTime?.toLong(),
            subRatings = model.subRatings?.filterNotNull(),
            authenticationStartDate = model.authenticationStartDate?.toLong(),
            authenticationEndDate = model.authenticationEndDate?.toLong(),
            canonical = model.canonical,
            tvSeasonNumber = model.tvSeasonNumber,
            tvSeasonEpisodeNumber = model.tvSeasonEpisodeNumber,
            supplierName = model.supplierName,
            categories = model.categories?.filterNotNull(),
            genres = model.genres?.filterNotNull(),
            images = model.images?.sizes?.let {
                // An Images value exists whenever sizes does, even if both sizes are null.
                Images(ImageSizes(noTitle16x9 = it.no_title_16x9, video16x9 = it.video_16x9))
            },
            chapters = model.chapters?.map {
               // Unlike the filtered lists, chapters keeps null entries as Chapter objects with a
               // null startTime, so the mapped list has the same size as the source list.
               Chapter(startTime = it?.startTime?.toLong())
            },
            series = model.series?.let {
                // Series, Movie and Special here are reference stubs holding only the id, plus the
                // title for Series.
                Series(id = it.id, title = it.title)
            },
            movie = model.movie?.let {
                // A movie or special reference is created whenever the source object exists, even
                // when its id is null, whereas the preview mapper drops references without an id.
                Movie(id = it.id)
            },
            special = model.special?.let {
                Special(id = it.id)
            },
            progress = model.progress?.fragments?.progress?.let(progressFragmentMapper::invoke),
            episode = model.episode?.let {
                // sponsorLogo is always a SponsorLogo instance; when the source sponsorLogo is
                // null, both img and text are null. displayMetadata, by contrast, stays null when
                // the source lacks it.
                Episode(
                    id = it.id,
                    title = it.title,
                    displayMetadata = it.displayMetadata?.let { metaData ->
                        EpisodeDisplayMetadata(pubDateMsg = metaData.pubDateMsg, seasonEpisode = metaData.seasonEpisode)
                    },
                    sponsorLogo = SponsorLogo(it.sponsorLogo?.img, it.sponsorLogo?.text)
                )
            },
            restrictionId = model.restrictionId,
            displayMetadata = model.displayMetadata?.let {
                // Only originalAirDateMsg is carried into the display metadata here; the other
                // VideoDisplayMetadata parameters take their constructor defaults.
                VideoDisplayMetadata(originalAirDateMsg = it.originalAirDateMsg)
            },
            contentType = ContentType.VOD,
            isClosedCaption = model.isClosedCaption ?: false,
            amazonA9Genres = model.amazonA9Genres?.filterNotNull()
        )
    }

}
