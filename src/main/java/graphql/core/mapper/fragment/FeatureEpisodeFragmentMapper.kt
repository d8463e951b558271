/*
 * Converts a FeatureEpisode fragment into the app's FeatureEpisode model, renaming the snake_case
 * fields to camelCase. The image object is reduced to a FeatureImageURL that holds only its url.
 * The linked document is handed to EpisodePreviewFragmentMapper, so a featured episode maps
 * exactly like an episode preview.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureEpisode

import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

class FeatureEpisodeFragmentMapper(
    private val episodePreviewFragmentMapper: EpisodePreviewFragmentMapper
) : Mapper<FeatureEpisode, graphql.core.model.FeatureEpisode> {
    override fun invoke(model: FeatureEpisode): graphql.core.model.FeatureEpisode {
        return graphql.core.model.FeatureEpisode(
            imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
            callToAction = model.call_to_action,
            callToActionOverrideLong = model.call_to_action_override_long,
            suppresSeasonNumberEpisodeNumber = model.suppress_season_number_episode_number,
            description = model.description,
            doc = model.doc?.fragments?.episodePreview?.let {
                // doc is null when the document is missing or carries no episodePreview fragment.
                episodePreviewFragmentMapper(it)
            },
            subheading = model.subheading,
            style = model.style
        )
    }
}
