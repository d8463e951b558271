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
 * supplies, and the rest keep their defaults.
 */
class SeriesPreviewFragmentMapper(private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper) :
    Mapper<SeriesPreview, Series> {

    override fun invoke(model: SeriesPreview): Series {
        return Series(
            id = model.id,
            title = model.title,
            description = model.description,
            shortDescription = model.shortDescription,
            longDescription = model.longDescription,
            images = model.images?.fragments?.imagesPreview?.let { imagesPreviewFragmentMapper(it) },
            seriesExtras = model.seriesExtras?.let {
                // Only tuneInInfo is set.
                SeriesExtras(tuneInInfo = it.tuneInInfo)
            },
            summary = model.summary?.let {
                // Only episodesFrontWall is filled; the other counts are null.
                VideoCountSummary(episodesFrontWall = it.episodesFrontWall)
            },
            displayMetadata = model.displayMetadata?.let {
                SeriesDisplayMetadata(episodeCount = it.episodeCount, callToAction = it.callToAction)
            },
            latestEpisode = model.latestEpisode?.let {
                // The latest episode carries only its id, a partial primary video and a sponsor
                // logo. That video keeps only its id, end-credits time and progress. A SponsorLogo
                // is always created, even when sponsorLogo is null, in which case both of its
                // fields are null.
                Episode(
                    id = it.id,
                    primaryVideo = it.primaryVideo?.let { video ->
                        Video(
                            id = video.id,
                            endCreditsStartTime = video.endCreditsStartTime?.toLong(),
                            progress = video.progress?.let { progress ->
                                Progress(
                                    id = progress.id,
                                    position = progress.position?.toFloat(),
                                    runtime = progress.runtime?.toFloat()
                                )
                            }
                        )
                    },
                    sponsorLogo = SponsorLogo(it.sponsorLogo?.img, it.sponsorLogo?.text)
                )
            },
            isBehindWall = model.isBehindWall
        )
    }
}
