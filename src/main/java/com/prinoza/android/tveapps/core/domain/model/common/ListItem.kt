package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcelable
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.RibbonType
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbonTargetType
import graphql.core.model.EventBannerActionType
import kotlinx.parcelize.Parcelize

/**
 * One row, grid or banner of a screen.
 */
sealed class ListItem : Parcelable {

    @Parcelize
    data class StandardSection(
        val title: String,
        override val playlistType: PlaylistType,
        val items: List<WatchItem>,
        val subtitle: String? = null,
        val sponsorLogo: SponsorLogo? = null,
        val slug: String? = null,
    ) : ListItem(), Playlist

    @Parcelize
    data class BoxArtSection(
        val title: String,
        override val playlistType: PlaylistType,
        val items: List<WatchItem>,
    ) : ListItem(), Playlist

    @Parcelize
    data class StandardGrid(
        val title: String,
        val items: List<WatchItem>,
        val logo: SponsorLogo? = null,
    ) : ListItem()

    @Parcelize
    data class BoxArtGrid(
        val title: String,
        val items: List<WatchItem>,
    ) : ListItem()

    @Parcelize
    data class ContinueWatchingSection(
        val title: String,
        val items: List<WatchItem>,
    ) : ListItem()

    @Parcelize
    data class FeaturedList(val items: List<Feature>) : ListItem()

    @Parcelize
    data class FeaturedHub(val items: List<FeatureHub>) : ListItem()

    @Parcelize
    data class StreamingRibbon(
        val id: String,
        val text: String,
        val slug: String?,
        val imageUrl: String?,
        val mobileImageUrl: String?,
        val target: StreamingRibbonTargetType?,
        val type: RibbonType? = RibbonType.UNKNOWN,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
    ) : ListItem()

    /**
     * A promoted app: its image, its web site and the package that opens it when installed.
     */
    @Parcelize
    data class Promo(
        val image: String,
        val webSite: String,
        val appPackage: String,
    ) : ListItem()

    /**
     * The movies of the two networks, each as its own rows.
     */
    @Parcelize
    data class LifetimeNetworks(
        val lifetime: List<ListItem>,
        val lmn: List<ListItem>,
    ) : ListItem()

    /**
     * An event banner: title, background and sponsor images, the action of its button and the
     * metadata of the content it opens ([videoMetaInfo]: the season and episode label of the episode
     * that plays).
     */
    @Parcelize
    data class EventBanner(
        val title: String?,
        val backgroundImageUrl: String?,
        val mobileImageUrl: String?,
        val sponsorLogoUrl: String?,
        val actionType: EventBannerActionType?,
        val metaInfo: MetaInfo,
        val videoMetaInfo: String? = null,
    ) : ListItem()
}
