/*
 * Converts a GraphQL ScreensItems response into a domain Screen made of ListItem variants. invoke
 * drops null screen items and routes each one by its concrete type through mapScreenItem, then
 * reorders the result so one featured hub leads. A list screen item is routed by the feature
 * detail of its first element: link and streaming-ribbon details become StreamingRibbon items,
 * event banners go to the event-banner mapper, and other features become a featured hub. Plain
 * lists go to the list mapper and become grids or sections. The constructor's ListItemType picks
 * standard or box-art variants for every list this instance maps.
 */
package com.prinoza.android.tveapps.core.domain.mapper.hub

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.addPlaylistInfo
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.Screen
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.RibbonType
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbonTargetType
import com.prinoza.android.tveapps.core.utils.fromHtml

import graphql.core.model.DocStreamingRibbonType
import graphql.core.model.FeatureEventBanner
import graphql.core.model.FeatureLink
import graphql.core.model.FeatureType
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.PlaylistItem
import graphql.core.model.ScreenItem
import graphql.core.model.ScreensItems
import graphql.core.model.StreamingRibbon

/** Mapping ScreensItems model from data layer into Screen. */
class HubScreenDomainMapper(
    private val listItemType: ListItemType,
    private val featuredHubDomainMapper: FeaturedHubDomainMapper,
    private val listScreenItemDomainMapper: ListScreenItemDomainMapper,
    private val eventBannerDomainMapper: EventBannerDomainMapper
) : DomainMapper<ScreensItems, Screen> {

    /**
     * Maps [ScreensItems] into [Screen] domain model.
     */
    override fun invoke(model: ScreensItems?): Screen {
        // A null model gives an empty default Screen, never null.
        if (model == null) return Screen()
        // Unsupported screen item types map to null and are dropped by mapNotNull. A null
        // screenItems list becomes an empty item list through orEmpty below.
        val items = model.screenItems
            ?.filterNotNull()
            ?.mapNotNull { mapScreenItem(it) }
            ?.let { filterOnlyFirstFeatureHub(it) }
        return Screen(
            title = model.title,
            items = items.orEmpty()
        )
    }

    // Keeps only the first featured hub and moves it to the front of the list.
    private fun filterOnlyFirstFeatureHub(items: List<ListItem>?): List<ListItem>? {
        // Example: [SectionA, Hub1, SectionB, Hub2] gives firstFeatureHub = [Hub1] and the result
        // [Hub1, SectionA, SectionB]; Hub2 is discarded.
        val firstFeatureHub = items
            ?.filterIsInstance<ListItem.FeaturedHub>()
            ?.takeIf { it.isNotEmpty() }
            ?.take(1)
        // With no featured hub, the original list is returned in its original order.
        return firstFeatureHub?.let { it + items.orEmpty().filterNot { item -> item is ListItem.FeaturedHub } } ?: items
    }

    /**
     * Only LocationsScreenItem and ListScreenItem produce items; every other type yields null and
     * is skipped by the caller.
     */
    private fun mapScreenItem(screenItem: ScreenItem): ListItem? {
        return when (screenItem) {
            is LocationsScreenItem -> mapLocationsScreenItem(screenItem)
            is ListScreenItem -> mapListScreenItem(screenItem)
            // add logic for other kind of ScreenItems
            else -> null
        }
    }

    private fun mapLocationsScreenItem(screenItem: LocationsScreenItem): ListItem? {
        // A null anywhere in the location, lists or items chain yields null, and the screen item
        // is dropped.
        return screenItem.location?.lists?.items?.let { items ->
            toListItemFeatureHub(items)
        }
    }

    /**
     * Entries that are not ListFeatureItem are skipped, and features the hub mapper maps to null
     * are dropped. A non-null list with no usable features still yields a FeaturedHub with empty
     * items; only a null list yields null.
     */
    private fun toListItemFeatureHub(items: List<PlaylistItem?>?): ListItem.FeaturedHub? {
        return items?.filterIsInstance<ListFeatureItem>()
            ?.mapNotNull { featureItem ->
                featuredHubDomainMapper.invoke(featureItem)
            }?.let { hubs -> ListItem.FeaturedHub(items = hubs) }
    }

    private fun mapListScreenItem(screenItem: ListScreenItem): ListItem? {
        // Only the first element is inspected. If the list is null or empty, or its first element
        // is not a ListFeatureItem, the whole list takes the plain-list branch even when later
        // elements are features.
        val feature = screenItem.items?.firstOrNull() as? ListFeatureItem

        return when {
            // The order of these branches matters: the ribbon and event-banner checks must run
            // before the generic feature branch, which would otherwise turn them into featured
            // hubs.
            feature != null && (feature.doc?.featureDetail is FeatureLink || feature.doc?.featureDetail is StreamingRibbon) -> {
                mapRibbon(feature)
            }

            feature != null && feature.doc?.featureDetail is FeatureEventBanner -> {
                eventBannerDomainMapper.invoke(feature)
            }

            // Any other feature detail, including a null doc or detail, turns all items of this
            // list into a featured hub.
            feature != null -> {
                toListItemFeatureHub(screenItem.items)
            }

            else -> {
                // A null result from the list mapper drops the item. Otherwise the pair is
                // destructured, and listType picks the layout: only the exact value "grid" gives
                // grid variants, and any other value, including null, gives section variants.
                listScreenItemDomainMapper.invoke(screenItem)?.let { (listItems, info) ->
                    when (screenItem.listType) {
                        "grid" -> {
                            when (listItemType) {
                                ListItemType.STANDARD -> {
                                    // A SponsorLogo is always built, with null fields when the
                                    // screen item has no sponsor logo; on grids it is not
                                    // playlist-wide.
                                    ListItem.StandardGrid(
                                        listItems,
                                        addPlaylistInfo(info, listItems, slug = screenItem.slug),
                                        logo = SponsorLogo(
                                            img = screenItem.sponsorLogo?.img,
                                            text = screenItem.sponsorLogo?.text,
                                            isPlaylistWide = false
                                        )
                                    )
                                }

                                ListItemType.BOX_ART -> {
                                    // Box-art grids carry no sponsor logo.
                                    ListItem.BoxArtGrid(
                                        listItems,
                                        addPlaylistInfo(info, listItems, slug = screenItem.slug)
                                    )
                                }
                            }
                        }

                        else -> {
                            when (listItemType) {
                                ListItemType.STANDARD -> {
                                    // Standard sections convert the HTML subtitle to display text,
                                    // mark the sponsor logo as playlist-wide and keep the slug.
                                    ListItem.StandardSection(
                                        title = listItems,
                                        playlistType = PlaylistType.List,
                                        items = addPlaylistInfo(
                                            info,
                                            listItems,
                                            screenItem.slug
                                        ),
                                        subtitle = screenItem.subtitle?.fromHtml(),
                                        sponsorLogo = SponsorLogo(
                                            img = screenItem.sponsorLogo?.img,
                                            text = screenItem.sponsorLogo?.text,
                                            isPlaylistWide = true
                                        ),
                                        slug = screenItem.slug
                                    )
                                }

                                ListItemType.BOX_ART -> {
                                    // Box-art sections omit the subtitle, sponsor logo and slug.
                                    ListItem.BoxArtSection(
                                        listItems,
                                        playlistType = PlaylistType.List,
                                        items = addPlaylistInfo(info, listItems, screenItem.slug)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun mapStreamingRibbon(ribbon: StreamingRibbon?): ListItem? {
        return ribbon?.let {
            // These defaults remain when the doc is null or not one of the four ribbon types, so a
            // ribbon is still emitted, with blank id, slug and title and an UNKNOWN target.
            var id = ""
            var slug = ""
            var title = ""
            var targetType = StreamingRibbonTargetType.UNKNOWN
            // The four branches copy the same fields and differ only in target type: ScreenRibbon
            // maps to HUB, MovieRibbon to MOVIE, SpecialRibbon to SPECIAL and SeriesRibbon to
            // SERIES.
            when (val doc = it.doc) {
                is DocStreamingRibbonType.ScreenRibbon -> {
                    id = doc.id ?: ""
                    slug = doc.slug ?: ""
                    title = doc.title ?: ""
                    targetType = StreamingRibbonTargetType.HUB
                }

                is DocStreamingRibbonType.MovieRibbon -> {
                    id = doc.id ?: ""
                    slug = doc.slug ?: ""
                    title = doc.title ?: ""
                    targetType = StreamingRibbonTargetType.MOVIE
                }

                is DocStreamingRibbonType.SpecialRibbon -> {
                    id = doc.id ?: ""
                    slug = doc.slug ?: ""
                    title = doc.title ?: ""
                    targetType = StreamingRibbonTargetType.SPECIAL
                }

                is DocStreamingRibbonType.SeriesRibbon -> {
                    id = doc.id ?: ""
                    slug = doc.slug ?: ""
                    title = doc.title ?: ""
                    targetType = StreamingRibbonTargetType.SERIES
                }

                else -> {
                    //Do nothing
                }
            }
            // The doc title only reaches AnalyticInfo as targetTitle; the visible text comes from
            // the ribbon's own text, and missing strings become empty.
            ListItem.StreamingRibbon(
                id = id,
                text = it.text.orEmpty(),
                slug = slug,
                imageUrl = it.imageUrl.orEmpty(),
                mobileImageUrl = it.mobileImageUrl.orEmpty(),
                target = targetType,
                analyticInfo = AnalyticInfo(null, null, null, targetTitle = title),
                type = RibbonType.STREAMING_RIBBON
            )
        }
    }

    private fun mapLinkRibbon(featureLink: FeatureLink?): ListItem? {
        return featureLink?.let {
            // Link ribbons have no id, slug or target. The connected-TV image fills imageUrl, and
            // no analyticInfo is passed here.
            ListItem.StreamingRibbon(
                id = "",
                text = it.title.orEmpty(),
                slug = "",
                imageUrl = it.ctvImageUrl?.url.orEmpty(),
                mobileImageUrl = it.mobileImageUrl?.url.orEmpty(),
                target = StreamingRibbonTargetType.UNKNOWN,
                type = RibbonType.LINK
            )
        }
    }

    private fun mapRibbon(item: ListFeatureItem): ListItem? {
        // This dispatches on featureType2, not on the detail class checked by the caller. If the
        // two disagree, the safe cast yields null and the item is dropped from the screen, as it
        // is for any other feature type.
        return when (item.doc?.featureType2) {
            FeatureType.STREAMING_RIBBON -> {
                item.doc?.featureDetail?.let {
                    mapStreamingRibbon(it as? StreamingRibbon)
                }
            }

            FeatureType.LINK -> {
                item.doc?.featureDetail?.let {
                    mapLinkRibbon(it as? FeatureLink)
                }

            }

            else -> null
        }
    }

    /**
     * The value is fixed per mapper instance and applies to every grid and section that instance
     * maps.
     */
    enum class ListItemType { BOX_ART, STANDARD }
}
