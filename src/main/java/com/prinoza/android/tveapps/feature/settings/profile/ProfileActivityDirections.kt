/*
 * Exposes navigation actions for the profile screen. Every function forwards its arguments, in the
 * same order, to the matching function of SettingsDirections and returns the NavDirections that
 * function builds. The private constructor leaves the companion functions as the only entry
 * points. Defaults declared here fill in any omitted argument before the call is forwarded.
 */
package com.prinoza.android.tveapps.feature.settings.profile

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.SettingsDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

class ProfileActivityDirections private constructor() {
  companion object {
    /**
     * listId and list are nullable but have no default, so callers must pass both, even as null.
     * The three sponsor values default to empty strings and hideSponsorLogo defaults to false.
     */
    public fun openPlaylistFragment(
      listId: String?,
      list: ScreenListItem?,
      title: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      hideSponsorLogo: Boolean = false,
    ): NavDirections = SettingsDirections.openPlaylistFragment(listId, list, title, sponsorImg, sponsorText, hideSponsorLogo)

    public fun toWebViewFragment(title: String, url: String): NavDirections = SettingsDirections.toWebViewFragment(title, url)

    /**
     * Example: openMovieDetail("42") forwards "42" with empty strings for scrollToVideo,
     * sponsorImg, sponsorText and slug.
     */
    public fun openMovieDetail(
      id: String,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = SettingsDirections.openMovieDetail(id, scrollToVideo, sponsorImg, sponsorText, slug)

    public fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = SettingsDirections.openSpecialDetail(id, topicName, scrollToVideo, sponsorImg, sponsorText, slug)

    /**
     * isDocuSeries has no default here, unlike in openEpisodeDetail, so every caller must pass it.
     */
    public fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean,
      scrollToVideo: String = "",
      expandVideo: Boolean = false,
    ): NavDirections = SettingsDirections.openSeriesDetail(id, isDocuSeries, scrollToVideo, expandVideo)

    public fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = SettingsDirections.openEpisodeDetail(id, isDocuSeries, scrollToVideo, sponsorImg, sponsorText, slug)

    public fun openTopicDetail(id: String, title: String): NavDirections = SettingsDirections.openTopicDetail(id, title)

    public fun actionToAssetDetailFragment(): NavDirections = SettingsDirections.actionToAssetDetailFragment()

    public fun actionToHomeIndexFragment(): NavDirections = SettingsDirections.actionToHomeIndexFragment()

    public fun actionToAllMoviesIndexFragment(): NavDirections = SettingsDirections.actionToAllMoviesIndexFragment()

    public fun actionToBlankFragment(): NavDirections = SettingsDirections.actionToBlankFragment()

    /**
     * Omitting selectedTab opens the downloads action with DownloadTab.READY_TO_WATCH.
     */
    public fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH):
        NavDirections = SettingsDirections.actionToDownloadsFragment(selectedTab)

    /**
     * The parameters match the names and types of the ProfileActivityArgs fields, and autoback
     * defaults to false in both. assetId and type have no default here, so callers must give them,
     * possibly as null.
     */
    public fun toProfileActivity(
      assetId: String?,
      type: String?,
      autoback: Boolean = false,
    ): NavDirections = SettingsDirections.toProfileActivity(assetId, type, autoback)

    /**
     * id and slug are both nullable and both required.
     */
    public fun toStreamingHub(id: String?, slug: String?): NavDirections = SettingsDirections.toStreamingHub(id, slug)

    public fun actionToSettingsFragment(): NavDirections = SettingsDirections.actionToSettingsFragment()

    public fun actionToSearchFragment(): NavDirections = SettingsDirections.actionToSearchFragment()

    public fun actionToDocumentaryIndexFragment(): NavDirections =
        SettingsDirections.actionToDocumentaryIndexFragment()

    public fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections =
        SettingsDirections.actionToSeriesIndexFragment(isSeries)
  }
}
