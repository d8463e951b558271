/*
 * Converts a GraphQL locations screen item into a Locations screen entry holding carousel tiles.
 * toLocations walks the item's location lists and passes each feature document to toCarouselTile.
 * toCarouselTile picks a tile creator by the concrete type of the feature detail.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.carousel.createEpisodeTile
import com.prinoza.android.tveapps.data.carousel.createLinkTile
import com.prinoza.android.tveapps.data.carousel.createMovieTile
import com.prinoza.android.tveapps.data.carousel.createMvpdMessagingTile
import com.prinoza.android.tveapps.data.carousel.createPlaylistTile
import com.prinoza.android.tveapps.data.carousel.createSeriesTile
import com.prinoza.android.tveapps.data.carousel.createSpecialTile
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity
import graphql.core.model.Feature
import graphql.core.model.FeatureEpisode
import graphql.core.model.FeatureLink
import graphql.core.model.FeatureMVPDMessaging
import graphql.core.model.FeatureMovie
import graphql.core.model.FeaturePlaylist
import graphql.core.model.FeatureSeries
import graphql.core.model.FeatureSpecial
import graphql.core.model.ListFeatureItem
import graphql.core.model.LocationsScreenItem

data class Locations(
    override val slug: String,
    val carouselTileEntities: List<CarouselTileEntity>
) : ScreensItem() {

    companion object {
        fun toLocations(item: LocationsScreenItem): Locations {
            // Entries that are not ListFeatureItem, or whose doc is null, are dropped, and a null
            // at any level of location, lists or items gives an empty list. Unrecognised features
            // are not dropped: they become CarouselTileEntity.EMPTY entries, so the list can hold
            // EMPTY tiles.
            val list = item.location?.lists?.items?.mapNotNull { it as? ListFeatureItem }
                ?.mapNotNull { it.doc }?.map { toCarouselTile(it) } ?: listOf()

            // A missing slug becomes an empty string.
            return Locations(slug = item.slug ?: "", carouselTileEntities = list)
        }

        fun toCarouselTile(feature: Feature?): CarouselTileEntity {
            // A null feature, a null or unmatched detail, or a null result from any creator all
            // end as CarouselTileEntity.EMPTY, so the caller always gets a tile and never null.
            return when (val detail = feature?.featureDetail) {
                is FeatureSeries -> createSeriesTile(detail)
                is FeatureSpecial -> createSpecialTile(detail) ?: CarouselTileEntity.EMPTY
                is FeatureEpisode -> createEpisodeTile(detail) ?: CarouselTileEntity.EMPTY
                is FeatureMovie -> createMovieTile(detail) ?: CarouselTileEntity.EMPTY
                is FeatureLink -> createLinkTile(detail)
                is FeatureMVPDMessaging -> createMvpdMessagingTile(detail)
                is FeaturePlaylist -> createPlaylistTile(detail)
                else -> CarouselTileEntity.EMPTY
            } ?: CarouselTileEntity.EMPTY
        }
    }
}
