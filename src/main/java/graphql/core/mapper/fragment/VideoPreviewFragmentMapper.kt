/*
 * Maps the lighter VideoPreview fragment onto the same Video model used for full details, setting
 * each field the preview does not map to an explicit null. Images for the video and for its
 * episode, movie and special all go through the injected ImagesPreviewFragmentMapper, and progress
 * goes through ProgressFragmentMapper. Series, movie and special references are kept only when
 * their id is non-null. contentType is not passed, so Video's own default applies instead of the
 * VOD tag the details mapper sets.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.VideoPreview
import graphql.core.mapper.Mapper
import graphql.core.model.Episode
import graphql.core.model.EpisodeDisplayMetadata
import graphql.core.model.Movie
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.SponsorLogo
import graphql.core.model.Video
import graphql.core.model.VideoDisplayMetadata

class VideoPreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val progressFragmentMapper: ProgressFragmentMapper,
) : Mapper<VideoPreview, Video> {

    override fun invoke(model: VideoPreview): Video {
        // A field passed as null here looks the same on the resulting Video as a details field
        // whose source value was absent, so code reading a Video cannot tell which mapper produced
        // the null.
        return Video(
            id = model.id,
            videoType = model.videoType,
            title = model.title,
            description = model.description,
            added = null,
            updated = null,
            availableDate = null,
            expirationDate = null,
            rating = null,
            pplId = model.ppl_id?.filterNotNull(),
            analyticsMediaTitle = null,
            analyticsVideoCategory = null,
            seriesId = null,
            programId = null,
            isAudioOnly = null,
            isBehindWall = model.isBehindWall,
            isEmbeddable = null,
            isFastFollow = null,
            isHD = null,
            isLongForm = null,
            mrssLengthType = null,
            network = null,
            originalAirDate = null,
            tvNtvMix = null,
            clipType = null,
            omnitureTag = null,
            publicUrl = null,
            duration = model.duration?.toLong(),
            endCreditsStartTime = model.endCreditsStartTime?.toLong(),
            subRatings = null,
            authenticationStartDate = null,
            authenticationEndDate = null,
            canonical = null,
            tvSeasonNumber = model.tvSeasonNumber,
            tvSeasonEpisodeNumber = model.tvSeasonEpisodeNumber,
            supplierName = null,
            categories = null,
            genres = model.genres?.filterNotNull(),
            images = model.images?.fragments?.imagesPreview?.let(imagesPreviewFragmentMapper::invoke),
            chapters = null,
            series = model.series?.takeIf {
                // takeIf returns null when id is null, so the whole reference is dropped; for
                // example, a series {id = null, title = "X"} maps to series = null, and its title
                // is lost.
                it.id != null
            }?.let {
                Series(id = it.id, title = it.title)
            },
            movie = model.movie?.takeIf {
                it.id != null
            }?.let {
                // Movie and Special stubs here also carry images, mapped only when the full
                // preview chain is present.
                Movie(
                    id = it.id,
                    images = it.images?.fragments?.imagesPreview?.let(imagesPreviewFragmentMapper::invoke)
                )
            },
            special = model.special?.takeIf {
                it.id != null
            }?.let {
                Special(
                    id = it.id,
                    images = it.images?.fragments?.imagesPreview?.let(imagesPreviewFragmentMapper::invoke)
                )
            },
            progress = model.progress?.fragments?.progress?.let(progressFragmentMapper::invoke),
            episode = model.episode?.let {
                // The episode's description is copied from the video's own description, not from
                // the episode fragment. Its season numbers are set to null even though the
                // video-level tvSeasonNumber and tvSeasonEpisodeNumber are mapped above.
                // sponsorLogo is always created, holding nulls when the source lacks one.
                Episode(
                    id = it.id,
                    title = it.title,
                    displayMetadata = it.displayMetadata?.let { metaData ->
                        EpisodeDisplayMetadata(seasonEpisode = metaData.seasonEpisode)
                    },
                    images = it.images?.fragments?.imagesPreview?.let(imagesPreviewFragmentMapper::invoke),
                    tvSeasonNumber = null,
                    tvSeasonEpisodeNumber = null,
                    description = model.description,
                    sponsorLogo = SponsorLogo(it.sponsorLogo?.img, it.sponsorLogo?.text)
                )
            },
            restrictionId = null,
            displayMetadata = model.displayMetadata?.let {
                // This metadata carries seasonEpisode, durationSkipSecs and callToAction and
                // forces originalAirDateMsg to null, the reverse of the details mapper, which
                // fills only originalAirDateMsg.
                VideoDisplayMetadata(
                    seasonEpisode = it.seasonEpisode,
                    durationSkipSecs = it.durationSkipSecs,
                    originalAirDateMsg = null,
                    callToAction = it.callToAction
                )
            },
            isClosedCaption = model.isClosedCaption ?: false,
            amazonA9Genres = null,
        )
    }

}
