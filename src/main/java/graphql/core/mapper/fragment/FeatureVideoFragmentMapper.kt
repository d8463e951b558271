/*
 * Converts a FeatureVideo fragment into the app model. The image object becomes a FeatureImageURL,
 * and the linked document is converted by VideoPreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureVideo

import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

class FeatureVideoFragmentMapper(
    private val videoPreviewFragmentMapper: VideoPreviewFragmentMapper
) : Mapper<FeatureVideo, graphql.core.model.FeatureVideo> {
    override fun invoke(model: FeatureVideo): graphql.core.model.FeatureVideo {
        // Only four values are passed here, namely the image, the two call-to-action fields and
        // the doc.
        return graphql.core.model.FeatureVideo(
            imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
            callToAction = model.call_to_action,
            callToActionOverrideLong = model.call_to_action_override_long,
            doc = model.doc?.fragments?.videoPreview?.let {
                // This runs only when doc carries a videoPreview fragment. Otherwise doc is null.
                videoPreviewFragmentMapper(it)
            }
        )
    }
}
