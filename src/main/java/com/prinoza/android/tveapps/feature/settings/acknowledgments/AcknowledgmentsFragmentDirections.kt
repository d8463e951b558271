/*
 * Every function in the companion forwards its arguments unchanged to the function of the same
 * name on SettingsDirections and returns the NavDirections it builds. The acknowledgments screen
 * can therefore create navigation actions to playlists, detail pages, index screens, downloads,
 * profile, search and the streaming hub without defining any routes of its own. No state is kept
 * and no call order is required. Each call is a pure delegation, so any change to a
 * SettingsDirections signature must be mirrored here.
 */
package com.prinoza.android.tveapps.feature.settings.acknowledgments

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.SettingsDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

/**
 * The private constructor prevents instances; callers use only the companion functions, such as
 * AcknowledgmentsFragmentDirections.toWebViewFragment(title, url).
 */
class AcknowledgmentsFragmentDirections private constructor() {
  companion object {
    /**
     * listId and list are both nullable and passed through as they are, so nothing here requires
     * either one to be set.
     */
    fun openPlaylistFragment(
      listId: String?,
      list: ScreenListItem?,
      title: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      hideSponsorLogo: Boolean = false
    ): NavDirections = SettingsDirections.openPlaylistFragment(
        listId = listId,
        list = list,
        title = title,
        sponsorImg = sponsorImg,
        sponsorText = sponsorText,
        hideSponsorLogo = hideSponsorLogo
    )

    fun toWebViewFragment(title: String, url: String): NavDirections =
        SettingsDirections.toWebViewFragment(title = title, url = url)

    /**
     * Every argument is passed to SettingsDirections by name and explicitly, so the defaults
     * declared in this file, not any defaults on SettingsDirections, decide what is sent. For
     * example, openMovieDetail("42") sends empty scrollToVideo, sponsorImg, sponsorText and slug.
     */
    fun openMovieDetail(
      id: String,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
    ): NavDirections = SettingsDirections.openMovieDetail(
        id = id,
        scrollToVideo = scrollToVideo,
        sponsorImg = sponsorImg,
        sponsorText = sponsorText,
        slug = slug
    )

    fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
    ): NavDirections = SettingsDirections.openSpecialDetail(
        id = id,
        topicName = topicName,
        scrollToVideo = scrollToVideo,
        sponsorImg = sponsorImg,
        sponsorText = sponsorText,
        slug = slug
    )

    /**
     * Unlike openEpisodeDetail, which defaults isDocuSeries to false, this function makes the
     * caller state isDocuSeries.
     */
    fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean,
      scrollToVideo: String = "",
      expandVideo: Boolean = false
    ): NavDirections = SettingsDirections.openSeriesDetail(
        id = id,
        isDocuSeries = isDocuSeries,
        scrollToVideo = scrollToVideo,
        expandVideo = expandVideo
    )

    fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
    ): NavDirections = SettingsDirections.openEpisodeDetail(
        id = id,
        isDocuSeries = isDocuSeries,
        scrollToVideo = scrollToVideo,
        sponsorImg = sponsorImg,
        sponsorText = sponsorText,
        slug = slug
    )

    fun openTopicDetail(id: String, title: String): NavDirections =
        SettingsDirections.openTopicDetail(id = id, title = title)

    fun actionToAssetDetailFragment(): NavDirections =
        SettingsDirections.actionToAssetDetailFragment()

    fun actionToHomeIndexFragment(): NavDirections = SettingsDirections.actionToHomeIndexFragment()

    fun actionToAllMoviesIndexFragment(): NavDirections =
        SettingsDirections.actionToAllMoviesIndexFragment()

    fun actionToBlankFragment(): NavDirections = SettingsDirections.actionToBlankFragment()

    /**
     * With no argument, the downloads screen is opened on DownloadTab.READY_TO_WATCH.
     */
    fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH):
        NavDirections = SettingsDirections.actionToDownloadsFragment(selectedTab = selectedTab)

    /**
     * assetId and type may be null, and autoback is false unless the caller asks for it.
     */
    fun toProfileActivity(
      assetId: String?,
      type: String?,
      autoback: Boolean = false
    ): NavDirections = SettingsDirections.toProfileActivity(
        assetId = assetId,
        type = type,
        autoback = autoback
    )

    fun toStreamingHub(id: String?, slug: String?): NavDirections =
        SettingsDirections.toStreamingHub(id = id, slug = slug)

    fun actionToSettingsFragment(): NavDirections = SettingsDirections.actionToSettingsFragment()

    fun actionToSearchFragment(): NavDirections = SettingsDirections.actionToSearchFragment()

    fun actionToDocumentaryIndexFragment(): NavDirections =
        SettingsDirections.actionToDocumentaryIndexFragment()

    fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections =
        SettingsDirections.actionToSeriesIndexFragment(isSeries = isSeries)
  }
}
