/*
 * Turns the home screen GraphQL response into a flat list of ScreenItem models, one per screen
 * entry, choosing each model by the entry's __typename string. invoke picks the section kind. The
 * private helpers walk the nested lists, locations and feature details, and hand each leaf
 * fragment to the injected fragment mapper that matches it. The class keeps no state beyond those
 * mappers, so its calls need no order. Nulls are handled differently at each level: some helpers
 * drop missing sections or fragments, while mapItems keeps them as null or placeholder entries.
 */
package graphql.core.mapper

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery

import graphql.core.mapper.fragment.EpisodePreviewFragmentMapper
import graphql.core.mapper.fragment.FeatureHubPriorityTileFragmentMapper
import graphql.core.mapper.fragment.FeaturePriorityFragmentMapper
import graphql.core.mapper.fragment.ListEpisodeItemFragmentMapper
import graphql.core.mapper.fragment.ListFeatureItemFragmentMapper
import graphql.core.mapper.fragment.ListMovieItemFragmentMapper
import graphql.core.mapper.fragment.ListSeriesItemFragmentMapper
import graphql.core.mapper.fragment.ListSpecialItemFragmentMapper
import graphql.core.mapper.fragment.ListTopicItemFragmentMapper
import graphql.core.mapper.fragment.ListVideoItemFragmentMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import graphql.core.mapper.fragment.SpecialPreviewFragmentMapper
import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.Feature
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationList
import graphql.core.model.LocationListItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.MyListScreenItem
import graphql.core.model.PlaylistItem
import graphql.core.model.PremieresProgramsScreenItem
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem
import graphql.core.model.SponsorLogo
import graphql.core.model.UnknownScreenItem

/**
 * Mapper for the [GetHomeScreenQuery] GraphQL response
 */
class HomeQueryMapper(
    private val listMovieItemFragmentMapper: ListMovieItemFragmentMapper,
    private val moviePreviewFragmentMapper: MoviePreviewFragmentMapper,
    private val episodePreviewFragmentMapper: EpisodePreviewFragmentMapper,
    private val specialPreviewFragmentMapper: SpecialPreviewFragmentMapper,
    private val seriesPreviewFragmentMapper: SeriesPreviewFragmentMapper,
    private val listFeatureItemFragmentMapper: ListFeatureItemFragmentMapper,
    private val listVideoItemFragmentMapper: ListVideoItemFragmentMapper,
    private val listEpisodeItemFragmentMapper: ListEpisodeItemFragmentMapper,
    private val listSeriesItemFragmentMapper: ListSeriesItemFragmentMapper,
    private val listTopicItemFragmentMapper: ListTopicItemFragmentMapper,
    private val listSpecialItemFragmentMapper: ListSpecialItemFragmentMapper,
    private val featurePriorityFragmentMapper: FeaturePriorityFragmentMapper,
    private val featureHubPriorityTileFragmentMapper: FeatureHubPriorityTileFragmentMapper
) : Mapper<GetHomeScreenQuery.Data, List<ScreenItem>> {

    /**
     * Returns an empty list when screens or screenItems is null. A null entry has a null
     * __typename, so it falls to the else branch and becomes UnknownScreenItem instead of being
     * dropped. mapNotNull removes only the premieres, list and locations branches whose helper
     * returns null, which happens when the matching as-cast is null.
     */
    override fun invoke(model: GetHomeScreenQuery.Data): List<ScreenItem> {
        return model.screens?.screenItems?.mapNotNull { item ->
            when (item?.__typename) {
                "DynamicSectionContinueWatching" -> {
                    // The continue-watching and my-list sections take nothing from the response
                    // and are built with null whatever the entry holds.
                    ContinueWatchingScreenItem(null)
                }

                "DynamicSectionMyList" -> {
                    MyListScreenItem(null)
                }

                "DynamicSectionPremieresPrograms" -> {
                    // Gives null, and so no entry in the result, when
                    // asDynamicSectionPremieresPrograms is null.
                    mapDynamicSectionPremieresPrograms(item.asDynamicSectionPremieresPrograms)
                }

                "List" -> {
                    mapList(item.asList)
                }
                "Recommendations" -> {
                    // Like the other dynamic sections, this one reads nothing from the response,
                    // so its id is empty and every other field is null.
                    RecommendationScreenItem("", null, null, null, null, null)
                }

                "Locations" -> {
                    mapLocationsScreenItem(item.asLocations)
                }

                else -> {
                    // Covers unrecognised typenames and null entries alike. UnknownScreenItem is
                    // referenced without a constructor call, so every such entry is the same
                    // value.
                    UnknownScreenItem
                }
            }
        } ?: listOf()
    }

    /**
     * Entries whose typename is not Movie, Episode, Special or Series, or whose preview fragment
     * is missing, are dropped, so the items list can be shorter than the response's. A null items
     * field gives items = null rather than an empty list.
     */
    private fun mapDynamicSectionPremieresPrograms(
        asDynamicSectionPremieresPrograms: GetHomeScreenQuery.AsDynamicSectionPremieresPrograms?
    ): PremieresProgramsScreenItem? {

        return asDynamicSectionPremieresPrograms?.let { dynamicSection ->

            val items = dynamicSection.items?.mapNotNull { item ->
                when (item?.__typename) {
                    "Movie" -> (item.asMovie?.fragments?.moviePreview)?.let {
                        moviePreviewFragmentMapper.invoke(
                            it
                        )
                    }

                    "Episode" -> (item.asEpisode?.fragments?.episodePreview)?.let {
                        episodePreviewFragmentMapper.invoke(
                            it
                        )
                    }

                    "Special" -> (item.asSpecial?.fragments?.specialPreview)?.let {
                        specialPreviewFragmentMapper.invoke(
                            it
                        )
                    }

                    "Series" -> (item.asSeries?.fragments?.seriesPreview)?.let {
                        seriesPreviewFragmentMapper.invoke(
                            it
                        )
                    }

                    else -> {
                        null
                    }
                }
            }

            PremieresProgramsScreenItem(items = items)
        }
    }

    /**
     * Returns null, which drops the entry in invoke, only when asList is null. Items are read
     * through the numbered asXxx1 accessors, not the unnumbered ones that mapItems reads. Unknown
     * typenames and missing fragments are dropped by mapNotNull, so a movie, an unknown item and a
     * video give a list of two. Feature entries go through mapListFeatureItem instead of
     * listFeatureItemFragmentMapper.
     */
    private fun mapList(asList: GetHomeScreenQuery.AsList?): ScreenItem? {
        return asList?.let {
            // The slug falls back to "" when it is null. sponsorLogo uses a plain let rather
            // than ?.let, so it is always a SponsorLogo object, with img and text null when the
            // response has no logo.
            ListScreenItem(
                id = it.listId,
                displayTitle = it.display_title,
                slug = it.slug ?: "",
                items = it.items?.mapNotNull { item ->
                    when (item?.__typename) {
                        "ListEpisodeItem" -> item.asListEpisodeItem1?.fragments?.listEpisodeItem?.let { movieListItem ->
                            listEpisodeItemFragmentMapper.invoke(
                                movieListItem
                            )
                        }

                        "ListTopicItem" -> item.asListTopicItem1?.fragments?.listTopicItem?.let { movieListItem ->
                            listTopicItemFragmentMapper.invoke(
                                movieListItem
                            )
                        }

                        "ListSpecialItem" -> item.asListSpecialItem1?.fragments?.listSpecialItem?.let { movieListItem ->
                            listSpecialItemFragmentMapper.invoke(
                                movieListItem
                            )
                        }

                        "ListSeriesItem" -> item.asListSeriesItem1?.fragments?.listSeriesItem?.let { movieListItem ->
                            listSeriesItemFragmentMapper.invoke(
                                movieListItem
                            )
                        }

                        "ListFeatureItem" -> mapListFeatureItem(item.asListFeatureItem1)
                        "ListMovieItem" -> item.asListMovieItem1?.fragments?.listMovieItem?.let { movieListItem ->
                            listMovieItemFragmentMapper.invoke(
                                movieListItem
                            )
                        }

                        "ListVideoItem" -> item.asListVideoItem1?.fragments?.listVideoItem?.let { movieListItem ->
                            listVideoItemFragmentMapper.invoke(
                                movieListItem
                            )
                        }

                        else -> {
                            null
                        }
                    }
                },
                subtitle = it.subtitle,
                sponsorLogo = it.sponsorLogo.let { sponsor ->
                    SponsorLogo(
                        img = sponsor?.img,
                        text = sponsor?.text
                    )
                }
            )
        }
    }

    /**
     * Builds the feature item by hand from the inline fields instead of a fragment mapper, and its
     * first two arguments are always null. feature_type is stored as its rawValue string, or null
     * when absent. A missing doc still gives a ListFeatureItem with doc = null, so only a null
     * asListFeatureItem1 makes this return null.
     */
    private fun mapListFeatureItem(asListFeatureItem1: GetHomeScreenQuery.AsListFeatureItem1?): PlaylistItem? {
        return asListFeatureItem1?.let {
            ListFeatureItem(
                null,
                null,
                doc = it.doc?.let { doc ->
                    Feature(id = doc.id,
                        title = doc.title,
                        featureType = doc.feature_type?.rawValue,
                        featureDetail = doc.featureDetail?.let { detail ->
                            if (detail.__typename == "FeatureHubPriorityTile") {
                                // Only the exact typename FeatureHubPriorityTile takes the hub
                                // tile mapper.
                                detail.asFeatureHubPriorityTile?.fragments?.featureHubPriorityTile?.let { tile ->
                                    featureHubPriorityTileFragmentMapper.invoke(
                                        tile
                                    )
                                }
                            } else {
                                // Every other typename, known or not, tries the priority fragment,
                                // and featureDetail ends up null when that as-cast or its fragment
                                // is null.
                                detail.asFeaturePriority?.fragments?.featurePriority?.let { priority ->
                                    featurePriorityFragmentMapper.invoke(
                                        priority
                                    )
                                }
                            }
                        })
                }
            )
        }
    }

    /**
     * slug is passed through as is, with no "" fallback as in mapList.
     */
    private fun mapLocationsScreenItem(asLocations: GetHomeScreenQuery.AsLocations?): LocationsScreenItem? {
        // Gives null only when asLocations is null, which drops the entry in invoke. A null
        // location still yields a LocationsScreenItem with location = null.
        return asLocations?.let {
            LocationsScreenItem(
                id = it.locationId,
                title = it.title,
                slug = it.slug,
                location = mapLocation(it.location)
            )
        }
    }

    /**
     * Each level along Location → Lists → items is
     * null when its source is null.
     */
    private fun mapLocation(location: GetHomeScreenQuery.Location?): LocationListItem? {
        return location?.let {
            LocationListItem(
                id = it.id,
                lists = mapLists(it.lists)
            )
        }
    }

    /**
     * Copies both display_title and title. The items keep the input's length, as explained at
     * mapItems.
     */
    private fun mapLists(lists: GetHomeScreenQuery.Lists?): LocationList? {
        return lists?.let {
            LocationList(
                id = it.id,
                displayTitle = it.display_title,
                title = it.title,
                items = mapItems(it.items)
            )
        }
    }

    /**
     * Unlike mapList, this uses map instead of mapNotNull, so the output has one entry per input
     * entry. A known typename whose fragment is missing gives null, and an unknown typename or a
     * null entry gives ListEmptyItem. For example, a movie item with its fragment, then a null
     * entry, then a video item without its fragment becomes the mapped movie, ListEmptyItem, null.
     */
    private fun mapItems(items: List<GetHomeScreenQuery.Item?>?): List<PlaylistItem?>? {
        return items?.map { item ->
            when (item?.__typename) {
                "ListEpisodeItem" -> item.asListEpisodeItem?.fragments?.listEpisodeItem?.let {
                    listEpisodeItemFragmentMapper.invoke(
                        it
                    )
                }

                "ListTopicItem" -> item.asListTopicItem?.fragments?.listTopicItem?.let {
                    listTopicItemFragmentMapper.invoke(
                        it
                    )
                }

                "ListSpecialItem" -> item.asListSpecialItem?.fragments?.listSpecialItem?.let {
                    listSpecialItemFragmentMapper.invoke(
                        it
                    )
                }

                "ListSeriesItem" -> item.asListSeriesItem?.fragments?.listSeriesItem?.let {
                    listSeriesItemFragmentMapper.invoke(
                        it
                    )
                }

                "ListFeatureItem" -> item.asListFeatureItem?.fragments?.listFeatureItem?.let {
                    // Feature items here use the fragment mapper, whereas mapList builds them
                    // through mapListFeatureItem.
                    listFeatureItemFragmentMapper.invoke(
                        it
                    )
                }

                "ListMovieItem" -> item.asListMovieItem?.fragments?.listMovieItem?.let {
                    listMovieItemFragmentMapper.invoke(
                        it
                    )
                }

                "ListVideoItem" -> item.asListVideoItem?.fragments?.listVideoItem?.let {
                    // A null from the video mapper, or a missing fragment, stays in the list as a
                    // null entry, since nothing below filters it out.
                    listVideoItemFragmentMapper.invoke(
                        it
                    )
                }

                else -> {
                    // Unknown or missing types become an empty placeholder
                    ListEmptyItem()
                }
            }
        }
    }
}
