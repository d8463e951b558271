/*
 * Converts a FeatureMVPDMessaging fragment into the app model, copying the title, provider id and
 * external URL, and wrapping each present image object's url in a FeatureImageURL.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureMVPDMessaging

import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

class FeatureMVPDMessagingFragmentMapper :
    Mapper<FeatureMVPDMessaging, graphql.core.model.FeatureMVPDMessaging> {
    override fun invoke(model: FeatureMVPDMessaging): graphql.core.model.FeatureMVPDMessaging {
        // The image and mobile image are mapped independently, so either one may be null while the
        // other is set.
        return graphql.core.model.FeatureMVPDMessaging(
            title = model.title,
            mvpdProviderId = model.mvpd_provider_id,
            imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
            mobileImageUrl = model.mobile_image_url?.let { FeatureImageURL(it.url) },
            externalUrl = model.external_url
        )
    }
}
