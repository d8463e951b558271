/*
 * Turns a MoviePreview GraphQL fragment into a Movie model. Images and the preview video go to the
 * injected images and program-video mappers. The primary video and display metadata are built
 * inline. Each nested object is created only when its source field is non-null, so a missing field
 * gives null rather than an empty object.
 */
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
 * Builds a Movie from the preview fragment. Fields the fragment lacks keep their defaults.
 */
class MoviePreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val programVideoPreviewMapper: ProgramVideoPreviewFragmentMapper
) : Mapper<MoviePreview, Movie> {

    override fun invoke(model: MoviePreview): Movie {
        return Movie(
            id = model.id,
            title = model.title,
            programType = model.programType?.rawValue,
            images = model.images?.let {
                // The imagesPreview fragment is read directly, with no null check, once images
                // itself is non-null.
                imagesPreviewFragmentMapper(it.fragments.imagesPreview)
            },
            primaryVideo = model.primaryVideo?.let {
                // The primary video is built inline rather than by a mapper. The only image size
                // set is boxart_1188x904. Duration and end-credits times widen to Long, progress
                // figures become Float, and a missing isClosedCaption becomes false.
                Video(
                    id = it.id,
                    videoType = it.videoType,
                    isBehindWall = it.isBehindWall,
                    isLongForm = it.isLongForm,
                    duration = it.duration?.toLong(),
                    endCreditsStartTime = it.endCreditsStartTime?.toLong(),
                    genres = it.genres?.filterNotNull(),
                    images = it.images?.let { videoImages ->
                        Images(ImageSizes(boxart1188x904 = videoImages.sizes?.boxart_1188x904))
                    },
                    progress = it.progress?.let { videoProgress ->
                        Progress(
                            id = videoProgress.id,
                            position = videoProgress.position?.toFloat(),
                            runtime = videoProgress.runtime?.toFloat()
                        )
                    },
                    isClosedCaption = it.isClosedCaption ?: false
                )
            },
            previewVideo = model.previewVideo?.let {
                // The preview video goes through ProgramVideoPreviewFragmentMapper, so unlike the
                // inline primary video it gets no genres or images.
                programVideoPreviewMapper(it.fragments.programVideoPreview)
            },
            description = model.description,
            shortDescription = model.shortDescription,
            longDescription = model.longDescription,
            runtime = model.runtime?.toLong(),
            displayMetadata = model.displayMetadata?.let {
                // Only callToAction is copied into the display metadata.
                MovieDisplayMetadata(it.callToAction)
            }
        )
    }
}
