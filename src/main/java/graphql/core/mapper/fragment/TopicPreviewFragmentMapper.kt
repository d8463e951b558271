/*
 * Maps a GraphQL TopicPreview fragment into the app's Topic model and hands the nested images
 * fragment to the injected ImagesPreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.TopicPreview

import graphql.core.mapper.Mapper
import graphql.core.model.Topic
import graphql.core.model.TopicDisplayMetadata

class TopicPreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper
) : Mapper<TopicPreview, Topic> {
    override fun invoke(model: TopicPreview): Topic {
        // images stays null unless images, its fragments and imagesPreview are all present. The
        // display metadata copies only logline and videoCount.
        return Topic(
            id = model.id,
            title = model.title,
            images = model.images?.fragments?.imagesPreview?.let { imagesPreviewFragmentMapper(it) },
            displayMetadata = model.displayMetadata?.let {
                TopicDisplayMetadata(logline = it.logline, videoCount = it.videoCount)
            }
        )
    }
}
