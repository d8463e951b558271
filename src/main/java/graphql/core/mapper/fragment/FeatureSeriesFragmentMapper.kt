/*
 * Converts a FeatureSeries fragment into the app model, copying its call-to-action, description
 * and subheading fields. The image object is wrapped as a FeatureImageURL, and the linked series
 * document is passed to SeriesPreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureSeries

import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

class FeatureSeriesFragmentMapper(
    private val seriesPreviewFragmentMapper: SeriesPreviewFragmentMapper
) : Mapper<FeatureSeries, graphql.core.model.FeatureSeries> {
    override fun invoke(model: FeatureSeries): graphql.core.model.FeatureSeries {
        return graphql.core.model.FeatureSeries(
            imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
            callToAction = model.call_to_action,
            callToActionOverrideLong = model.call_to_action_override_long,
            description = model.description,
            doc = model.doc?.fragments?.seriesPreview?.let {
                // This is reached only when doc is present with a seriesPreview fragment. In any
                // other case the resulting doc is null.
                seriesPreviewFragmentMapper(it)
            },
            subheading = model.subheading
        )
    }
}
