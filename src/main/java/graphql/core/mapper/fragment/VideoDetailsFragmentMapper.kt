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

    override fun invoke(model: VideoDetails): Video {
        // Null source values stay null. List fields drop null entries but keep their order, and
        // isClosedCaption becomes false when absent. contentType is always VOD from this mapper.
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
            pplIds = model.ppl_id?.filterNotNull(),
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
            url = model.publicUrl,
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
                // An Images value exists whenever sizes does, even if both sizes are null. Only
                // the third and fifth ImageSizes slots are filled, so the positional nulls must
                // keep that count and order.
                Images(
                    ImageSizes(
                        null,
                        null,
                        it.no_title_16x9,
                        null,
                        it.video_16x9,
                        null, null, null, null, null, null, null
                    )
                )
            },
            chapters = model.chapters?.map {
               // A null chapter entry still yields a Chapter with a null startTime, so the list
               // keeps the source length and indices.
               Chapter(startTime = it?.startTime?.toLong(), null, null, null, null, null)
            },
            series = model.series?.let {
                // Series, Movie and Special here are reference stubs holding only the id, plus the
                // title for Series. Every other positional slot is null, and the number of nulls
                // must match each constructor's parameters.
                Series(
                    it.id, it.title,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null
                )
            },
            movie = model.movie?.let {
                Movie(
                    it.id,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null
                )
            },
            special = model.special?.let {
                Special(
                    it.id,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null
                )
            },
            progress = model.progress?.fragments?.progress?.let(progressFragmentMapper::invoke),
            episode = model.episode?.let {
                // sponsorLogo is always a SponsorLogo, never null, even when the source has none.
                // In that case both of its fields are null.
                Episode(
                    id = it.id,
                    title = it.title,
                    null, null, null, null, null, null, null, null, null, null, null,
                    displayMetaData = it.displayMetadata?.let { metaData ->
                        EpisodeDisplayMetadata(
                        metaData.pubDateMsg,
                        metaData.seasonEpisode,
                        null
                    ) },
                    null, null, null, null,
                    sponsorLogo = SponsorLogo(it.sponsorLogo?.img, it.sponsorLogo?.text),
                    null
                )
            },
            restrictionId = model.restrictionId,
            displayMetaData = model.displayMetadata?.let {
                // Only originalAirDateMsg carries over; the other display messages are null here.
                VideoDisplayMetadata(
                    fullVideoMessage = null,
                    videoSkipMessage = null,
                    originalAirDateMsg = it.originalAirDateMsg,
                    callToAction = null
                )
            },
            contentType = ContentType.VOD,
            isClosedCaption = model.isClosedCaption ?: false,
            amazonA9Genres = model.amazonA9Genres?.filterNotNull()
        )
    }

}
