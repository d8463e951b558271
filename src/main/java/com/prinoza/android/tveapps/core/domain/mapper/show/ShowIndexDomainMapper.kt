/*
 * Converts the GraphQL screen items of a shows index into UI list items, producing at most one
 * output per input. invoke sends each item to mapScreenItem, which dispatches on its concrete type
 * to a per-type builder. Unknown types and builders that return null are dropped, so the result
 * can be shorter than the input. Feature and location items become FeaturedList, and list and
 * recommendation items become StandardSection through the injected sub-mappers. Dynamic sections
 * become StandardGrid after their series are filtered with the imported brand-new-series
 * predicate.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.addPlaylistInfo
import com.prinoza.android.tveapps.core.domain.mapper.filterBrandNewSeries as isBrandNewSeries
import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.DynamicSectionAllSeries
import graphql.core.model.DynamicSectionAllSeriesAndSpecials
import graphql.core.model.DynamicSectionAllShowsFilteredByGenre
import graphql.core.model.DynamicSectionShowsSpecialsPreviews
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.Program
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem
import graphql.core.model.Series
import graphql.core.model.Video

class ShowIndexDomainMapper(
    private val featuredItemDomainMapper: FeaturedItemDomainMapper,
    private val recommendationDomainMapper: RecommendationDomainMapper,
    private val listScreenItemDomainMapper: ListScreenItemDomainMapper,
    private val programDomainMapper: ProgramDomainMapper,
    private val videoDomainMapper: VideoDomainMapper,
    private val resProvider: ResProvider
) : DomainMapper<List<ScreenItem>, List<ListItem>> {

    /**
     * Order is kept. For inputs of a mappable ListScreenItem, an unrecognized ScreenItem and a
     * DynamicSectionAllSeries with null items, the output holds one entry, from the first item.
     */
    override fun invoke(model: List<ScreenItem>) = model.mapNotNull { screenItem ->
        mapScreenItem(screenItem)
    }

    private fun mapScreenItem(screenItem: ScreenItem): ListItem? {
        // A ScreenItem subtype with no branch here falls to else and yields no output.
        return when (screenItem) {
            is ListScreenItem -> mapListScreenItem(screenItem)
            is LocationsScreenItem -> mapLocationsScreenItem(screenItem)
            is RecommendationScreenItem -> mapRecommendation(screenItem)
            is DynamicSectionAllSeries -> mapDynamicSectionAllSeries(screenItem)
            is DynamicSectionShowsSpecialsPreviews -> mapDynamicSectionShowsSpecialsPreviews(screenItem)
            is DynamicSectionAllSeriesAndSpecials -> mapDynamicSectionAllSeriesAndSpecials(screenItem)
            is DynamicSectionAllShowsFilteredByGenre -> mapDynamicSectionAllShowsFilteredByGenre(screenItem)
            else -> null
        }
    }

    /**
     * A null at any step (no location, lists or items) yields null. ListEmptyItem placeholders are
     * removed first, and items the featured mapper rejects are skipped. A list holding only empty
     * items therefore gives an empty FeaturedList rather than null.
     */
    private fun mapLocationsScreenItem(screenItem: LocationsScreenItem) =
        screenItem.location
            ?.lists
            ?.items
            ?.filterNot { it is ListEmptyItem }
            ?.mapNotNull { viewModel -> featuredItemDomainMapper(viewModel) }
            ?.let { features -> ListItem.FeaturedList(features) }

    private fun mapListScreenItem(screenItem: ListScreenItem): ListItem? {
        // Only the first item decides the shape. If it is a ListFeatureItem, the remaining items
        // are ignored and the result holds that single feature.
        val featuredItem = screenItem.items?.firstOrNull()

        if (featuredItem is ListFeatureItem) {
            return featuredItemDomainMapper(featuredItem)?.let { listOf(it) }?.let { ListItem.FeaturedList(it) }
        } else {
            // The sub-mapper's result is destructured into the section title and its items, and
            // playlist info is attached using that title and the slug. SponsorLogo is built even
            // when sponsorLogo is null, carrying a null image and text.
            return listScreenItemDomainMapper.invoke(screenItem)?.let { (contentType, watchItems) ->
                ListItem.StandardSection(
                    title = contentType,
                    playlistType = PlaylistType.List,
                    items = watchItems.addPlaylistInfo(contentType, screenItem.slug),
                    subtitle = screenItem.subtitle?.fromHtml(),
                    sponsorLogo = SponsorLogo(screenItem.sponsorLogo?.img, screenItem.sponsorLogo?.text, true),
                    slug = screenItem.slug
                )
            }
        }
    }

    /**
     * Same shape as the list branch, but tagged PlaylistType.Recommendation and without a subtitle
     * or sponsor logo.
     */
    private fun mapRecommendation(screenItem: RecommendationScreenItem) =
        recommendationDomainMapper.invoke(screenItem)?.let { (contentType, watchItems) ->
            ListItem.StandardSection(
                title = contentType,
                playlistType = PlaylistType.Recommendation,
                items = watchItems.addPlaylistInfo(contentType, screenItem.slug),
                slug = screenItem.slug
            )
        }

    /**
     * Null items gives null and drops the section. An empty list after filtering still produces a
     * grid with no items. Series the program mapper rejects are skipped.
     */
    private fun mapDynamicSectionAllSeries(screenItem: DynamicSectionAllSeries) = screenItem
        .items
        ?.filterNotNull()
        ?.filterBrandNewSeries()
        ?.mapNotNull { programDomainMapper.invoke(it) }
        ?.let { watchItems -> ListItem.StandardGrid(title = resProvider.getString(R.string.all_shows_title), items = watchItems) }

    /**
     * Uses map rather than mapNotNull, so every video that passes the filter is kept as mapped.
     */
    private fun mapDynamicSectionShowsSpecialsPreviews(screenItem: DynamicSectionShowsSpecialsPreviews) = screenItem
        .items
        ?.filterNotNull()
        ?.filterBrandNewSeriesVideo()
        ?.map { videoDomainMapper(it) }
        ?.let { ListItem.StandardGrid(title = resProvider.getString(R.string.airing_soon_title), items = it) }

    private fun mapDynamicSectionAllSeriesAndSpecials(screenItem: DynamicSectionAllSeriesAndSpecials) = screenItem
        .items
        ?.filterNotNull()
        ?.filterBrandNewSeriesProgram()
        ?.mapNotNull { programDomainMapper.invoke(it) }
        ?.let { watchItems -> ListItem.StandardGrid(title = resProvider.getString(R.string.all_shows_title), items = watchItems) }

    /**
     * Shares the all-shows filtering but leaves the grid title empty.
     */
    private fun mapDynamicSectionAllShowsFilteredByGenre(screenItem: DynamicSectionAllShowsFilteredByGenre) = screenItem
        .items
        ?.filterNotNull()
        ?.filterBrandNewSeries()
        ?.mapNotNull { programDomainMapper.invoke(it) }
        ?.let { watchItems -> ListItem.StandardGrid(title = "", items = watchItems) }

    private fun List<Series>.filterBrandNewSeries(): List<Series> = filter { it.isBrandNewSeries() }

    /**
     * Programs that are not Series always pass; a Series passes only when the predicate holds.
     */
    private fun List<Program>.filterBrandNewSeriesProgram(): List<Program> = filter { (it as? Series)?.isBrandNewSeries() ?: true }

    /**
     * A video with no series always passes; otherwise its series must satisfy the predicate.
     */
    private fun List<Video>.filterBrandNewSeriesVideo(): List<Video> = filter { it.series?.isBrandNewSeries() ?: true }
}
