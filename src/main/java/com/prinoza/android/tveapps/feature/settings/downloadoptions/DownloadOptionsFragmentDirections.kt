/*
 * Gives the download options screen its navigation destinations by forwarding every call to
 * SettingsDirections with the same arguments in the same order. Each method returns that
 * NavDirections unchanged, so any route or argument change only needs to be made in
 * SettingsDirections. This class adds only its own parameter defaults. Those defaults must be kept
 * in step by hand, because a default here is applied before the call reaches SettingsDirections.
 */
package com.prinoza.android.tveapps.feature.settings.downloadoptions

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.SettingsDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

/**
 * The private constructor blocks instantiation, so callers use only the companion methods, for
 * example DownloadOptionsFragmentDirections.actionToSettingsFragment().
 */
class DownloadOptionsFragmentDirections private constructor() {
  companion object {
    /**
     * Both listId and list are nullable and have no default, so callers must pass them, even as
     * null. The sponsor and title strings default to empty and hideSponsorLogo defaults to false.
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

    public fun openMovieDetail(
      id: String,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = SettingsDirections.openMovieDetail(id, scrollToVideo, sponsorImg, sponsorText,
        slug)

    /**
     * topicName is the only nullable field here and defaults to null. The remaining strings
     * default to empty, the same as in openMovieDetail.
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
     * isDocuSeries has no default here, so every caller must choose it. openEpisodeDetail below
     * defaults the same flag to false.
     */
    public fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean,
      scrollToVideo: String = "",
      expandVideo: Boolean = false,
    ): NavDirections = SettingsDirections.openSeriesDetail(id, isDocuSeries, scrollToVideo,
        expandVideo)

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

    public fun actionToBlankFragment(): NavDirections = SettingsDirections.actionToBlankFragment()

    /**
     * When no tab is passed, the downloads screen opens with DownloadTab.READY_TO_WATCH selected.
     */
    public fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH):
        NavDirections = SettingsDirections.actionToDownloadsFragment(selectedTab)

    /**
     * assetId and type may be null. autoback defaults to false and is forwarded as given.
     */
    public fun toProfileActivity(
      assetId: String?,
      type: String?,
      autoback: Boolean = false,
    ): NavDirections = SettingsDirections.toProfileActivity(assetId, type, autoback)

    public fun toStreamingHub(id: String?, slug: String?): NavDirections =
        SettingsDirections.toStreamingHub(id, slug)

    public fun actionToSettingsFragment(): NavDirections =
        SettingsDirections.actionToSettingsFragment()

    public fun actionToSearchFragment(): NavDirections = SettingsDirections.actionToSearchFragment()

    public fun actionToDocumentaryIndexFragment(): NavDirections =
        SettingsDirections.actionToDocumentaryIndexFragment()

    public fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections =
        SettingsDirections.actionToSeriesIndexFragment(isSeries)
  }
}
