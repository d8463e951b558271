package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.SeriesPreview

import graphql.core.mapper.Mapper
import graphql.core.model.Episode
import graphql.core.model.Progress
import graphql.core.model.Series
import graphql.core.model.SeriesDisplayMetadata
import graphql.core.model.SeriesExtras
import graphql.core.model.SponsorLogo
import graphql.core.model.Video
import graphql.core.model.VideoCountSummary

/**
 * Builds a Series from the preview fragment. Nested objects carry only the fields the fragment
 * supplies, and the rest are positional nulls.
 */
class SeriesPreviewFragmentMapper(private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper) :
    Mapper<SeriesPreview, Series> {

    override fun invoke(model: SeriesPreview): Series {
        return Series(
            model.id,
            model.title,
            model.description,
            model.shortDescription,
            model.longDescription,
            null, null, null, null, null, null,
            model.images?.fragments?.imagesPreview?.let { imagesPreviewFragmentMapper(it) },
            null,
            null,
            model.seriesExtras?.let {
                // Only tuneInInfo is set; the other two extras are always null.
                SeriesExtras(it.tuneInInfo, null, null)
            },
            null,
            model.summary?.let {
                // Only episodesFrontWall is filled; the other counts are null.
                VideoCountSummary(it.episodesFrontWall, null, null, null, null, null, null)
            },
            model.displayMetadata?.let {
                // The first metadata field is always null.
                SeriesDisplayMetadata(null, it.episodeCount, it.callToAction)
            },
            null,
            null,
            model.latestEpisode?.let {
                // The latest episode carries only its id, a partial primary video and a sponsor
                // logo. That video keeps only its id, end-credits time and progress, and
                // isClosedCaption is not passed. A SponsorLogo is always created, even when
                // sponsorLogo is null, in which case both of its fields are null.
                Episode(
                    it.id,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null,
                    it.primaryVideo?.let { video ->
                        Video(
                            video.id,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null,
                            video.endCreditsStartTime?.toLong(),
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null,
                            video.progress?.let { progress ->
                                Progress(
                                    progress.id,
                                    progress.position?.toFloat(),
                                    progress.runtime?.toFloat(),
                                    null,
                                    null
                                )
                            },
                            null, null, null,
                            officialVideoAd = null
                        )
                    },
                    null,
                    null,
                    SponsorLogo(it.sponsorLogo?.img, it.sponsorLogo?.text),
                    null
                )
            },
            null,
            model.isBehindWall
        )
    }
}
