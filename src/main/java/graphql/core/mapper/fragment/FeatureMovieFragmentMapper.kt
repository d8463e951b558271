/*
 * Converts a FeatureMovie fragment into the app model. Text and style fields are copied, the image
 * object is reduced to a FeatureImageURL, and the linked movie document is delegated to
 * MoviePreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureMovie

import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

class FeatureMovieFragmentMapper(
    private val moviePreviewFragmentMapper: MoviePreviewFragmentMapper
) : Mapper<FeatureMovie, graphql.core.model.FeatureMovie> {
    override fun invoke(model: FeatureMovie): graphql.core.model.FeatureMovie {
        return graphql.core.model.FeatureMovie(
            title = model.title,
            imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
            callToAction = model.call_to_action,
            callToActionOverrideLong = model.call_to_action_override_long,
            description = model.description,
            style = model.style,
            doc = model.doc?.fragments?.moviePreview?.let {
                // This runs only when doc exists and carries the moviePreview fragment. Otherwise
                // doc is null and the other fields are still mapped.
                moviePreviewFragmentMapper(it)
            },
            subheading = model.subheading
        )
    }
}
