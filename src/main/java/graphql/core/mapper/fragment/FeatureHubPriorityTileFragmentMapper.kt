/*
 * Converts a FeatureHubPriorityTile fragment into the app model of the same name without needing
 * any other mapper. Image, logo, title, description and call-to-action fields are copied
 * unchanged.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureHubPriorityTile

import graphql.core.mapper.Mapper

class FeatureHubPriorityTileFragmentMapper :
    Mapper<FeatureHubPriorityTile, graphql.core.model.FeatureHubPriorityTile> {
    override fun invoke(model: FeatureHubPriorityTile): graphql.core.model.FeatureHubPriorityTile {
        return graphql.core.model.FeatureHubPriorityTile(
            tvImageUrl = model.tvImageUrl,
            mobileImageUrl = model.mobileImageUrl,
            logo_url = model.logo_url,
            sponsor_logo_url = model.sponsor_logo_url,
            hub_title = model.hub_title,
            description = model.description,
            call_to_action_override = model.call_to_action_override,
            screen = model.hubDoc?.asScreens?.let {
                // asScreens is null when hubDoc is some other type, so screen ends up null in that
                // case as well as when hubDoc is absent. Only the id, title and slug of the screen
                // are kept.
                graphql.core.model.FeatureHubPriorityTile.ScreenDoc(it.id, it.title, it.slug)
            }
        )
    }
}
