/*
 * Provides the navigation directions reachable from the provider-profile screen. Each function
 * forwards its arguments unchanged to the function of the same name on SettingsDirections and
 * returns its NavDirections. So the set of destinations and the argument defaults are defined
 * here, while the actual routes come from SettingsDirections.
 */
package com.prinoza.android.tveapps.feature.settings.mvpd

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.SettingsDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

/**
 * The private constructor means no instances; callers use the companion functions only.
 */
class TVProviderProfileFragmentDirections private constructor() {
  companion object {
    /**
     * The defaults take effect when a caller omits an argument; every value is then passed on
     * explicitly, so no defaults of SettingsDirections apply to these parameters.
     */
    public fun openPlaylistFragment(
      listId: String?,
      list: ScreenListItem?,
      title: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      hideSponsorLogo: Boolean = false,
    ): NavDirections = SettingsDirections.openPlaylistFragment(listId, list, title, sponsorImg,
        sponsorText, hideSponsorLogo)

    public fun toWebViewFragment(title: String, url: String): NavDirections =
        SettingsDirections.toWebViewFragment(title, url)

    /**
     * Only id is required; the four strings default to empty before being forwarded.
     */
    public fun openMovieDetail(
      id: String,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = SettingsDirections.openMovieDetail(id, scrollToVideo, sponsorImg, sponsorText,
        slug)

    /**
     * topicName is the one nullable argument here and defaults to null rather than to an empty
     * string.
     */
    public fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = SettingsDirections.openSpecialDetail(id, topicName, scrollToVideo, sponsorImg,
        sponsorText, slug)

    /**
     * isDocuSeries has no default here, unlike in openEpisodeDetail, so each caller has to choose
     * it.
     */
    public fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean,
      scrollToVideo: String = "",
      expandVideo: Boolean = false,
    ): NavDirections = SettingsDirections.openSeriesDetail(id, isDocuSeries, scrollToVideo,
        expandVideo)

    /**
     * Same as openMovieDetail plus isDocuSeries, which defaults to false.
     */
    public fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = SettingsDirections.openEpisodeDetail(id, isDocuSeries, scrollToVideo,
        sponsorImg, sponsorText, slug)

    public fun openTopicDetail(id: String, title: String): NavDirections =
        SettingsDirections.openTopicDetail(id, title)

    public fun actionToAssetDetailFragment(): NavDirections =
        SettingsDirections.actionToAssetDetailFragment()

    public fun actionToHomeIndexFragment(): NavDirections =
        SettingsDirections.actionToHomeIndexFragment()

    public fun actionToAllMoviesIndexFragment(): NavDirections =
        SettingsDirections.actionToAllMoviesIndexFragment()

    public fun actionToBlankFragment(): NavDirections =
        SettingsDirections.actionToBlankFragment()

    /**
     * When no tab is given, the downloads screen is requested with DownloadTab.READY_TO_WATCH.
     */
    public fun actionToDownloadsFragment(selectedTab: DownloadTab =
        DownloadTab.READY_TO_WATCH): NavDirections = SettingsDirections.actionToDownloadsFragment(selectedTab)

    /**
     * assetId and type are nullable and forwarded as given; autoback defaults to false.
     */
    public fun toProfileActivity(
      assetId: String?,
      type: String?,
      autoback: Boolean = false,
    ): NavDirections = SettingsDirections.toProfileActivity(assetId, type, autoback)

    /**
     * Both id and slug may be null and are forwarded without any check.
     */
    public fun toStreamingHub(id: String?, slug: String?): NavDirections =
        SettingsDirections.toStreamingHub(id, slug)

    public fun actionToSettingsFragment(): NavDirections =
        SettingsDirections.actionToSettingsFragment()

    public fun actionToSearchFragment(): NavDirections =
        SettingsDirections.actionToSearchFragment()

    public fun actionToDocumentaryIndexFragment(): NavDirections =
        SettingsDirections.actionToDocumentaryIndexFragment()

    /**
     * isSeries has no default, so each call states which index it wants.
     */
    public fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections =
        SettingsDirections.actionToSeriesIndexFragment(isSeries)
  }
}
