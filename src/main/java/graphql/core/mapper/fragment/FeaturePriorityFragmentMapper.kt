/*
 * Copies one FeaturePriority GraphQL fragment into the app model of the same name, which is why
 * the model type is fully qualified. Snake-case fields such as main_image and call_to_action_text
 * map to camel-case properties.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeaturePriority

import graphql.core.mapper.Mapper
import graphql.core.model.Movie
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.Video

/**
 * The call-to-action video keeps only the id, canonical, genres and its program's id.
 */
class FeaturePriorityFragmentMapper : Mapper<FeaturePriority, graphql.core.model.FeaturePriority> {
    /**
     * A missing call-to-action video stays null. Null genre entries are dropped, while a missing
     * genre list stays null. Each of movie, special and series becomes a model holding only its
     * id, or null.
     */
    override fun invoke(model: FeaturePriority): graphql.core.model.FeaturePriority {
        return graphql.core.model.FeaturePriority(
            id = model.id,
            title = model.title,
            description = model.description,
            mainImageUrl = model.main_image,
            logoUrl = model.logo,
            callToActionText = model.call_to_action_text,
            callToActionVideo = model.call_to_action_video?.let { video ->
                Video(
                    id = video.id,
                    canonical = video.canonical,
                    genres = video.genres?.filterNotNull(),
                    movie = video.movie?.let { Movie(id = it.id) },
                    special = video.special?.let { Special(id = it.id) },
                    series = video.series?.let { Series(id = it.id) }
                )
            }
        )
    }
}
