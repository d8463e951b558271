/*
 * Converts a list of GraphQL screen items into a Screens holder of ScreensItem entries. Each item
 * is routed by its concrete type to the factory on Locations, ListItem, ContinueWatching, Premiers
 * or Recommendations.
 */
package com.prinoza.android.tveapps.data.home

import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.PremieresScreenItem
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem

data class Screens(
    val screenItemEntities: List<ScreensItem> = emptyList()
) {
    companion object {
        fun toScreens(items: List<ScreenItem>): Screens {
            return Screens(
                items.mapNotNull {
                    // Items of any other ScreenItem subtype map to null and are dropped by
                    // mapNotNull. The result keeps input order but can be shorter, and an empty
                    // input gives an empty Screens.
                    when (it) {
                        is LocationsScreenItem -> Locations.toLocations(it)
                        is ListScreenItem -> ListItem.toListItem(it)
                        is ContinueWatchingScreenItem -> ContinueWatching.toContinueWatching(it)
                        is PremieresScreenItem -> Premiers.toPremiers(it)
                        is RecommendationScreenItem -> Recommendations.toRecommendations(it)
                        else -> null
                    }
                }
            )
        }
    }
}
