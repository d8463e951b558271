/*
 * Converts an ImagesPreview fragment into the app's Images model by copying each named image size
 * from snake_case to camelCase, for example hero_16x9 to hero16x9. The episode and series mappers
 * call it for every image block they meet.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ImagesPreview

import graphql.core.mapper.Mapper
import graphql.core.model.ImageSizes
import graphql.core.model.Images

class ImagesPreviewFragmentMapper: Mapper<ImagesPreview, Images> {
    override fun invoke(model: ImagesPreview): Images {
        // When sizes is null, the result is still an Images object whose sizes are null, never a
        // null Images.
        return Images(model.sizes?.let {
            // Each of the twelve sizes is copied as it is, so a size missing from the response
            // stays null while the rest are kept.
            ImageSizes(
                hero16x9 = it.hero_16x9,
                featured16x9 = it.featured_16x9,
                noTitle16x9 = it.no_title_16x9,
                priorityFeatureTitleLogo = it.priority_feature_title_logo,
                video16x9 = it.video_16x9,
                primary16x9 = it.primary_16x9,
                boxart1188x904 = it.boxart_1188x904,
                priorityFeature16x9 = it.priority_feature_16x9,
                primary2x3 = it.primary_2x3,
                primary1x1 = it.primary_1x1,
                hero1x1 = it.hero_1x1,
                noTitle1x1 = it.no_title_1x1
            )
        })
    }
}
