package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview

import graphql.core.mapper.Mapper
import graphql.core.model.Progress
import graphql.core.model.Video

/**
 * Builds a Video from the preview fragment and holds no state. Only isClosedCaption and
 * officialVideoAd are named. Every other value relies on position, so the null runs must match
 * Video's parameter order. Genres and images are always null.
 */
class ProgramVideoPreviewFragmentMapper : Mapper<ProgramVideoPreview, Video> {

    override fun invoke(model: ProgramVideoPreview): Video {
        // A missing isClosedCaption becomes false rather than null.
        return Video(
            model.id,
            model.videoType,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null,
            model.isBehindWall,
            null, null, null,
            model.isLongForm,
            null, null, null, null, null, null, null,
            model.duration?.toLong(),
            model.endCreditsStartTime?.toLong(),
            null, null, null, null, null, null, null, null,
            null,
            null,
            null, null, null, null,
            model.progress?.let {
                // Position and runtime become Float. A missing progress gives a null Progress.
                Progress(
                    it.id,
                    it.position?.toFloat(),
                    it.runtime?.toFloat(),
                    null,
                    null
                )
            },
            null, null, null,
            isClosedCaption = model.isClosedCaption ?: false,
            officialVideoAd = null
        )
    }
}
