package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.MoviePreview

import graphql.core.mapper.Mapper
import graphql.core.model.ImageSizes
import graphql.core.model.Images
import graphql.core.model.Movie
import graphql.core.model.MovieDisplayMetadata
import graphql.core.model.Progress
import graphql.core.model.Video

/**
 * Builds a Movie from the preview fragment. Fields the fragment lacks are passed as positional
 * nulls, so they must stay aligned with Movie's parameter order.
 */
class MoviePreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val programVideoPreviewMapper: ProgramVideoPreviewFragmentMapper
) : Mapper<MoviePreview, Movie> {

    override fun invoke(model: MoviePreview): Movie {
        return Movie(
            model.id,
            model.title,
            null,
            null,
            null,
            model.programType?.rawValue,
            model.images?.let {
                imagesPreviewFragmentMapper(it.fragments.imagesPreview)
            },
            model.primaryVideo?.let {
                // The primary video is built inline rather than by a mapper. Only named arguments
                // are safe from reordering: each null run fills Video's parameters by position.
                // Inserting a parameter would shift every later value. The only image size set is
                // boxart_1188x904. Duration and end-credits times widen to Long, progress figures
                // become Float, and a missing isClosedCaption becomes false.
                Video(
                    it.id,
                    it.videoType,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null,
                    it.isBehindWall,
                    null, null, null,
                    it.isLongForm,
                    null, null, null, null, null, null, null,
                    it.duration?.toLong(),
                    it.endCreditsStartTime?.toLong(),
                    null, null, null, null, null, null, null, null,
                    it.genres?.filterNotNull(),
                    it.images?.let { videoImages ->
                        Images(
                            ImageSizes(
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                videoImages.sizes?.boxart_1188x904,
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    },
                    null, null, null, null,
                    it.progress?.let { videoProgress ->
                        Progress(
                            videoProgress.id,
                            videoProgress.position?.toFloat(),
                            videoProgress.runtime?.toFloat(),
                            null,
                            null
                        )
                    },
                    null, null, null,
                    isClosedCaption = it.isClosedCaption ?: false,
                    officialVideoAd = null
                )
            },
            model.previewVideo?.let {
                // The preview video goes through ProgramVideoPreviewFragmentMapper instead. Unlike
                // the primary video, it gets no genres or images.
                programVideoPreviewMapper(it.fragments.programVideoPreview)
            },
            null,
            null,
            model.description,
            model.shortDescription,
            model.longDescription,
            null,
            model.runtime?.toLong(),
            model.displayMetadata?.let {
                MovieDisplayMetadata(it.callToAction)
            },
            null
        )
    }
}
