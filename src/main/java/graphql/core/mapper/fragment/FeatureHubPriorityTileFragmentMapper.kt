package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureHubPriorityTile

import graphql.core.mapper.Mapper
import graphql.core.model.HubScreen

/**
 * Uses no other mapper; the hub link is built directly from hubDoc.
 */
class FeatureHubPriorityTileFragmentMapper :
    Mapper<FeatureHubPriorityTile, graphql.core.model.FeatureHubPriorityTile> {
    override fun invoke(model: FeatureHubPriorityTile): graphql.core.model.FeatureHubPriorityTile {
        // hubDoc is read without a null check, so it must be present. The ScreensHolder's fourth
        // argument is always null here.
        return graphql.core.model.FeatureHubPriorityTile(
            mainImageUrl = model.tvImageUrl,
            mobileMainImageUrl = model.mobileImageUrl,
            logoUrl = model.logo_url,
            sponsorLogoUrl = model.sponsor_logo_url,
            title = model.hub_title,
            description = model.description,
            callToActionOverride = model.call_to_action_override,
            doc = model.hubDoc?.asScreens?.let { HubScreen(it.id, it.title, it.slug) }
        )
    }
}
