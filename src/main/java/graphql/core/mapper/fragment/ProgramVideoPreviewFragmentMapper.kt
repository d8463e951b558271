/*
 * Converts a ProgramVideoPreview fragment into a Video and copies the id, type, wall flag and
 * long-form flag unchanged. MoviePreviewFragmentMapper uses it for preview videos.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview

import graphql.core.mapper.Mapper
import graphql.core.model.Progress
import graphql.core.model.Video

/**
 * Builds a Video from the preview fragment and holds no state. Genres and images are always null.
 */
class ProgramVideoPreviewFragmentMapper : Mapper<ProgramVideoPreview, Video> {

    /**
     * Duration and end-credits time widen to Long. A null isClosedCaption becomes false, so that
     * field is never null.
     */
    override fun invoke(model: ProgramVideoPreview): Video {
        return Video(
            id = model.id,
            videoType = model.videoType,
            isBehindWall = model.isBehindWall,
            isLongForm = model.isLongForm,
            duration = model.duration?.toLong(),
            endCreditsStartTime = model.endCreditsStartTime?.toLong(),
            progress = model.progress?.let {
                // Progress is built only when the fragment has one, and position and runtime
                // become Float, so 42 becomes 42.0f.
                Progress(
                    id = it.id,
                    position = it.position?.toFloat(),
                    runtime = it.runtime?.toFloat()
                )
            },
            isClosedCaption = model.isClosedCaption ?: false
        )
    }
}
