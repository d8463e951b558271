/*
 * Converts a FeatureSpecial fragment into the app model. Style and text fields are copied, the
 * image object becomes a FeatureImageURL holding its url, and the linked document is converted by
 * SpecialPreviewFragmentMapper whenever it carries a specialPreview fragment.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureSpecial

import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

/**
 * Feature special fragment mapper
 *
 */
class FeatureSpecialFragmentMapper constructor(
    private val specialPreviewFragmentMapper: SpecialPreviewFragmentMapper
) : Mapper<FeatureSpecial, graphql.core.model.FeatureSpecial>{

override fun invoke(model: FeatureSpecial): graphql.core.model.FeatureSpecial {
    // A missing image_url or a missing specialPreview fragment leaves imageUrl or doc null without
    // affecting the other fields.
    return graphql.core.model.FeatureSpecial(
        style = model.style,
        imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
        callToAction = model.call_to_action,
        callToActionOverrideLong = model.call_to_action_override_long,
        description = model.description,
        doc = model.doc?.fragments?.specialPreview?.let { specialPreviewFragmentMapper(it) },
        subheading = model.subheading
    )
}

}
