/*
 * Turns the GraphQL screen items of the movie index into domain ListItem rows. The public invoke
 * sends each item through a type dispatch, which hands it to one private mapper per screen-item
 * kind. Those mappers delegate to the injected featured, recommendation, list, program and video
 * mappers, and take section titles from the resource provider. Items of unhandled types, and items
 * whose mapper returns null, are dropped, so the output can be shorter than the input. No state is
 * kept between calls.
 */
package com.prinoza.android.tveapps.core.domain.mapper.movie

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.addPlaylistInfo
import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.AllMoviesFilteredByNetworkItem
import graphql.core.model.DynamicSectionAllMovies
import graphql.core.model.DynamicSectionAllMoviesFilteredByGenre
import graphql.core.model.DynamicSectionMoviePreviews
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.MoviePreviewsFilteredByNetworkItem
import graphql.core.model.Program
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem
import graphql.core.model.Video

class MovieIndexDomainMapper(
    private val featuredItemDomainMapper: FeaturedItemDomainMapper,
    private val recommendationDomainMapper: RecommendationDomainMapper,
    private val listScreenItemDomainMapper: ListScreenItemDomainMapper,
    private val programDomainMapper: ProgramDomainMapper,
    private val videoDomainMapper: VideoDomainMapper,
    private val resProvider: ResProvider
) :
    DomainMapper<List<ScreenItem>, List<ListItem>?> {
        override fun invoke(model: List<ScreenItem>): List<ListItem> {
            // The input order is kept and null results are skipped. For example, five screen items
            // where one has an unhandled type give four rows.
            return model.mapNotNull { screenItem -> mapScreenItem(screenItem) }
        }

        /**
         * DynamicSectionAllMovies and DynamicSectionAllMoviesFilteredByGenre call the same name,
         * but overload resolution uses the smart-cast type. The genre variant therefore reaches
         * the overload that builds an untitled grid. A null screenItem falls to the else branch.
         */
        private fun mapScreenItem(screenItem: ScreenItem?): ListItem? {
            return when (screenItem) {
                is ListScreenItem -> mapListScreenItem(screenItem)
                is LocationsScreenItem -> mapLocationsScreenItem(screenItem)
                is RecommendationScreenItem -> mapRecommendation(screenItem)
                is DynamicSectionAllMovies -> mapDynamicSectionAllMovies(screenItem)
                is DynamicSectionMoviePreviews -> mapDynamicSectionMoviePreviews(screenItem)
                is DynamicSectionAllMoviesFilteredByGenre -> mapDynamicSectionAllMovies(screenItem)
                is MoviePreviewsFilteredByNetworkItem -> mapMoviePreviewsFilteredByNetworkItem(screenItem)
                is AllMoviesFilteredByNetworkItem -> mapAllMoviesFilteredByNetworkItem(screenItem)
                else -> null
            }
        }

    private fun mapLocationsScreenItem(screenItem: LocationsScreenItem): ListItem? {
        // If location, lists or items is missing, the whole row is dropped. An empty items list
        // still yields an empty FeaturedList.
        val items = screenItem.location?.lists?.items ?: return null
        val featuredItems = items
            .filterNot { it is ListEmptyItem }
            .mapNotNull { listFeatureItem -> featuredItemDomainMapper.invoke(listFeatureItem) }
        return ListItem.FeaturedList(featuredItems)
    }

    private fun mapListScreenItem(screenItem: ListScreenItem): ListItem? {
        // Only the first entry decides the shape. If it is a ListFeatureItem, that single entry
        // becomes a one-item featured list and any later entries are ignored. A null or empty
        // items list takes the else branch.
        val listScreenFirstItem = screenItem.items?.firstOrNull()
        if (listScreenFirstItem is ListFeatureItem) {
            val featuredItem = featuredItemDomainMapper(listScreenFirstItem)
            return featuredItem?.let { ListItem.FeaturedList(listOf(it)) }
        } else {
            // The mapper returns a pair: first becomes the section title and second the entries,
            // which pass through addPlaylistInfo with that title and the slug. A SponsorLogo is
            // always built; when sponsorLogo is null, its image and text are null.
            return listScreenItemDomainMapper(screenItem)?.let { mappedItems ->
                ListItem.StandardSection(
                    mappedItems.first,
                    PlaylistType.List,
                    addPlaylistInfo(mappedItems.second, mappedItems.first, screenItem.slug),
                    screenItem.subtitle,
                    SponsorLogo(
                        screenItem.sponsorLogo?.img,
                        screenItem.sponsorLogo?.text,
                        false
                    ),
                    screenItem.slug
                )
            }
        }
    }


    /**
     * This uses the same pair shape as list sections, but tags the playlist as Recommendation and
     * sets no subtitle or sponsor logo.
     */
    private fun mapRecommendation(screenItem: RecommendationScreenItem): ListItem? =
        recommendationDomainMapper(screenItem)?.let { mappedItems ->
            ListItem.StandardSection(
                mappedItems.first,
                PlaylistType.Recommendation, addPlaylistInfo(mappedItems.second, mappedItems.first, screenItem.slug),
                slug = screenItem.slug
            )
        }

    private fun mapDynamicSectionAllMovies(screenItem: DynamicSectionAllMovies): ListItem? {
        // Null entries are removed and every remaining entry is cast to Program. Programs the
        // mapper rejects are skipped. A null items list drops the row, while an empty one gives an
        // empty grid.
        val items = screenItem.items?.filterNotNull()
            ?.mapNotNull { programDomainMapper(it as Program) }
            ?: return null
        return ListItem.BoxArtGrid(
            resProvider.getString(R.string.all_movies_title), items
        )
    }

    private fun mapAllMoviesFilteredByNetworkItem(screenItem: AllMoviesFilteredByNetworkItem): ListItem? {
        val items = screenItem.items?.filterNotNull()
            ?.mapNotNull { programDomainMapper(it as Program) }
            ?: return null
        // This grid uses the same title as the unfiltered all-movies grid.
        return ListItem.BoxArtGrid(resProvider.getString(R.string.all_movies_title), items)
    }

    private fun mapDynamicSectionMoviePreviews(screenItem: DynamicSectionMoviePreviews): ListItem? {
        // Here map is used rather than mapNotNull, so each non-null entry yields exactly one video
        // item in a standard list section.
        val items = screenItem.items?.filterNotNull()
            ?.map { videoDomainMapper(it as Video) }
            ?: return null

        return ListItem.StandardSection(
            resProvider.getString(R.string.title_movie_previews),
            PlaylistType.List,
            items
        )
    }

    private fun mapMoviePreviewsFilteredByNetworkItem(screenItem: MoviePreviewsFilteredByNetworkItem): ListItem? {
        val items = screenItem.items?.filterNotNull()
            ?.mapNotNull { programDomainMapper(it as Program) } ?: return null

        // The network-filtered previews are mapped as programs into a box-art grid, unlike the
        // unfiltered previews, which become a video list section.
        return ListItem.BoxArtGrid(resProvider.getString(R.string.title_movie_previews), items)
    }

    /**
     * This is the genre-filtered overload. It builds a grid with an empty title and returns null
     * when items is null.
     */
    private fun mapDynamicSectionAllMovies(screenItem: DynamicSectionAllMoviesFilteredByGenre): ListItem.BoxArtGrid? =
        screenItem.items?.filterNotNull()
            ?.mapNotNull { programDomainMapper(it as Program) }
            ?.let { programs -> ListItem.BoxArtGrid("", programs) }


}
