package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ImagesPreview

import graphql.core.mapper.Mapper
import graphql.core.model.ImageSizes
import graphql.core.model.Images

/**
 * Always returns an Images, wrapping null when sizes is missing.
 */
class ImagesPreviewFragmentMapper: Mapper<ImagesPreview, Images> {
    override fun invoke(model: ImagesPreview): Images {
        return Images(model.sizes?.let {
            // Arguments are positional, so this order must match ImageSizes exactly. Swapping two
            // would silently mislabel sizes.
            ImageSizes(
                it.hero_16x9,
                it.featured_16x9,
                it.no_title_16x9,
                it.priority_feature_title_logo,
                it.video_16x9,
                it.primary_16x9,
                it.boxart_1188x904,
                it.priority_feature_16x9,
                it.primary_2x3,
                it.primary_1x1,
                it.hero_1x1,
                it.no_title_1x1
            )
        })
    }
}
