/*
 * Converts the home screen's GraphQL rows into domain ListItem sections, in the same order. invoke
 * first rewrites rows by position, then sends each row by its runtime type to a private mapper.
 * Those mappers hand item conversion to the injected per-type mappers, take titles from string
 * resources or the row itself, and return null to drop a row. Most row types finish in
 * getListItem, where the injected listItemType picks a box-art or a standard section for every row
 * in this instance.
 */
package com.prinoza.android.tveapps.core.domain.mapper.home

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.addPlaylistInfo
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.mapper.common.ContinueWatchingScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.toListScreenItem
import com.prinoza.android.tveapps.core.utils.toLocationScreenItem
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.InsightsScreenItem
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.MyListScreenItem
import graphql.core.model.PremieresProgramsScreenItem
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem

class HomeIndexDomainMapper(
    private val featuredItemDomainMapper: FeaturedItemDomainMapper,
    private val listScreenItemDomainMapper: ListScreenItemDomainMapper,
    private val playlistItemDomainMapper: PlaylistItemDomainMapper,
    private val recommendationDomainMapper: RecommendationDomainMapper,
    private val continueWatchingScreenItemDomainMapper: ContinueWatchingScreenItemDomainMapper,
    private val programDomainMapper: ProgramDomainMapper,
    private val resProvider: ResProvider,
    private val listItemType: ListItemType
) : DomainMapper<List<ScreenItem>, List<ListItem>> {

    /**
     * Two passes: map keeps size and order, and mapNotNull then drops rows that map to null. For
     * example, [List A, Locations B, MyList C] becomes [Locations(A), List(B), C] before mapping;
     * if C has null items, only two sections come out.
     */
    override fun invoke(model: List<ScreenItem>): List<ListItem> =
        model.map { screenItem ->
            mapTheFirstToFeaturedTile(screenItem = screenItem, model = model)
        }.mapNotNull { screenItem ->
            mapScreenItem(screenItem)
        }

    // Only the first row is shown as a location (featured) row; later location rows become plain lists.
    private fun mapTheFirstToFeaturedTile(
        screenItem: ScreenItem,
        model: List<ScreenItem>
    ): ScreenItem = when {
        // A first row that is already a LocationsScreenItem falls through to else and is kept as
        // it is.
        screenItem == model.firstOrNull() && screenItem is ListScreenItem -> {
            screenItem.toLocationScreenItem()
        }

        // A ListScreenItem that is not first also falls through unchanged, as do all other row
        // types.
        screenItem != model.firstOrNull() && screenItem is LocationsScreenItem -> {
            screenItem.toListScreenItem()
        }

        else -> screenItem
    }

    private fun mapLocationsScreenItem(screenItem: LocationsScreenItem): ListItem? {
        // A null location, lists or items anywhere in the chain drops the whole row, but an empty
        // items list still yields a FeaturedList with no entries.
        val items = screenItem.location?.lists?.items ?: return null
        return ListItem.FeaturedList(
            items = items
                .filterNot { it is ListEmptyItem }
                .mapNotNull { featuredItemDomainMapper(it) })
    }

    /**
     * Any ScreenItem subtype not listed here maps to null, and invoke's mapNotNull then removes
     * it.
     */
    private fun mapScreenItem(screenItem: ScreenItem) = when (screenItem) {
        is ContinueWatchingScreenItem -> mapContinueWatchingScreenItem(
            screenItem
        )

        is MyListScreenItem -> mapMyListScreenItem(screenItem)
        is PremieresProgramsScreenItem -> mapInPremiereProgramsScreenItem(screenItem)
        is InsightsScreenItem -> mapInsightsScreenItem(screenItem)
        is ListScreenItem -> mapListScreenItem(screenItem)
        is LocationsScreenItem -> mapLocationsScreenItem(screenItem)
        is RecommendationScreenItem -> mapRecommendationScreenItem(screenItem)
        else -> null
    }

    /**
     * This section is built directly and does not pass through getListItem, so listItemType has no
     * effect on it.
     */
    private fun mapContinueWatchingScreenItem(screenItem: ContinueWatchingScreenItem): ListItem.ContinueWatchingSection? {
        // The resource title is read only after items exist, and every item is labelled with that
        // title through withPlaylistName.
        val items = continueWatchingScreenItemDomainMapper(screenItem) ?: return null
        val title = resProvider.getString(R.string.continue_watching)
        return ListItem.ContinueWatchingSection(
            title = title,
            items = items.withPlaylistName(title)
        )
    }

    private fun mapMyListScreenItem(screenItem: MyListScreenItem): ListItem? {
        // A null items list drops the row. A list that holds only "video" entries or null items
        // still gives an empty section, not null.
        val myListItems = screenItem.items?.filterNotNull()
        val items = myListItems
            ?.filter { myListItem ->
                myListItem.contentType != "video"
            }?.mapNotNull { myListItem ->
                myListItem.item?.let { playlistItemDomainMapper(it) }
            } ?: return null

        val title = resProvider.getString(R.string.my_list)
        // getListItem attaches the title to the items again, so the playlist name is set both here
        // and there.
        return getListItem(
            title = title,
            type = PlaylistType.MyList,
            items = items.withPlaylistName(title)
        )
    }

    private fun mapInPremiereProgramsScreenItem(screenItem: PremieresProgramsScreenItem): ListItem? {
        // Null entries are removed, and entries that programDomainMapper cannot convert are
        // dropped in the mapNotNull below.
        val items = screenItem.items?.filterNotNull() ?: return null

        val title = resProvider.getString(R.string.show_premiere)

        return getListItem(
            title = title,
            type = PlaylistType.List,
            items = items
                .mapNotNull { programDomainMapper(it) }
                .withPlaylistName(title)
        )
    }

    private fun mapInsightsScreenItem(screenItem: InsightsScreenItem): ListItem? {
        val items = screenItem.items?.filterNotNull() ?: return null

        // HTML in the row title is converted with fromHtml. A missing title gives an empty title
        // but still keeps the row.
        val title = screenItem.title?.fromHtml() ?: ""

        return getListItem(
            title = title,
            type = PlaylistType.Recommendation,
            items = items
                .mapNotNull { playlistItemDomainMapper.invoke(it) }
                .withPlaylistName(title)
        )
    }

    private fun mapListScreenItem(screenItem: ListScreenItem): ListItem? {
        // Only the first entry is checked. If it is a ListFeatureItem, the row becomes a one-tile
        // FeaturedList, the remaining entries are ignored, and a null from the featured mapper
        // drops the row.
        val featuredTile = screenItem.items?.firstOrNull()
        return if (featuredTile is ListFeatureItem) {
            val item = featuredItemDomainMapper(featuredTile)
            item?.let { ListItem.FeaturedList(listOf(it)) }
        } else {
            // data is a pair of title and items. A null result from the list mapper drops the row.
            val data = listScreenItemDomainMapper(screenItem)?: return null

            getListItem(
                title = data.first,
                type = PlaylistType.List,
                items = data.second.withPlaylistName(data.first),
                subtitle = screenItem.subtitle?.fromHtml(),
                slug = screenItem.slug,
                sponsorLogo = SponsorLogo(
                    screenItem.sponsorLogo?.img,
                    screenItem.sponsorLogo?.text,
                    true
                )
            )
        }
    }

    private fun mapRecommendationScreenItem(screenItem: RecommendationScreenItem): ListItem? {
        // As with list rows, the result pairs a title with its items, and a null result drops the
        // row.
        val data = recommendationDomainMapper(screenItem)

        return data?.let {
            getListItem(
                title = data.first,
                type = PlaylistType.Recommendation,
                items = data.second.withPlaylistName(data.first)
            )
        }
    }

    /**
     * With BOX_ART only title, type and items are kept, and items are labelled with
     * withPlaylistName. Otherwise a StandardSection also keeps subtitle, slug and sponsor logo,
     * and addPlaylistInfo attaches both title and slug to the items.
     */
    private fun getListItem(
        title: String,
        type: PlaylistType,
        items: List<WatchItem>,
        subtitle: String? = null,
        slug: String? = null,
        sponsorLogo: SponsorLogo? = null
    ): ListItem = if (listItemType == ListItemType.BOX_ART) {
        ListItem.BoxArtSection(
            title = title,
            playlistType = type,
            items = items.withPlaylistName(title)
        )
    } else {
        ListItem.StandardSection(
            title = title,
            playlistType = type,
            items = items.addPlaylistInfo(title, slug),
            subtitle = subtitle,
            sponsorLogo = sponsorLogo,
            slug = slug
        )
    }
}
