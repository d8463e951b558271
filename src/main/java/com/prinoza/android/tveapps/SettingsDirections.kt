/*
 * Each function passes its arguments, in order, to the NavGraphMainDirections function of the same
 * name and returns that result unchanged. The settings graph therefore offers the same targets,
 * arguments and action ids as the main graph, and a change to one of those main graph functions
 * needs the matching change here.
 */
package com.prinoza.android.tveapps

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

/**
 * Directions of the settings graph. It is included in the main graph, so its global actions are
 * the main graph's; each function forwards to NavGraphMainDirections.
 */
class SettingsDirections private constructor() {
    companion object {
        /**
         * listId and list are nullable but have no default, so callers must pass both, even as
         * null. The display fields default to empty strings and false.
         */
        fun openPlaylistFragment(
            listId: String?,
            list: ScreenListItem?,
            title: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            hideSponsorLogo: Boolean = false
        ): NavDirections = NavGraphMainDirections.openPlaylistFragment(listId, list, title, sponsorImg,
            sponsorText, hideSponsorLogo)

        fun toWebViewFragment(title: String, url: String): NavDirections =
            NavGraphMainDirections.toWebViewFragment(title, url)

        /**
         * Only id is required; the other four arguments default to empty strings.
         */
        fun openMovieDetail(
            id: String,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = ""
        ): NavDirections = NavGraphMainDirections.openMovieDetail(id, scrollToVideo, sponsorImg, sponsorText, slug)

        /**
         * topicName is the one optional argument that defaults to null rather than to an empty
         * string.
         */
        fun openSpecialDetail(
            id: String,
            topicName: String? = null,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = ""
        ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, scrollToVideo, sponsorImg,
            sponsorText, slug)

        /**
         * isDocuSeries has no default here, while openEpisodeDetail defaults it to false.
         */
        fun openSeriesDetail(
            id: String,
            isDocuSeries: Boolean,
            scrollToVideo: String = "",
            expandVideo: Boolean = false
        ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, scrollToVideo, expandVideo)

        fun openEpisodeDetail(
            id: String,
            isDocuSeries: Boolean = false,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = ""
        ): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, scrollToVideo, sponsorImg,
            sponsorText, slug)

        fun openTopicDetail(id: String, title: String): NavDirections =
            NavGraphMainDirections.openTopicDetail(id, title)

        fun actionToAssetDetailFragment(): NavDirections = NavGraphMainDirections.actionToAssetDetailFragment()

        fun actionToHomeIndexFragment(): NavDirections = NavGraphMainDirections.actionToHomeIndexFragment()

        fun actionToAllMoviesIndexFragment(): NavDirections = NavGraphMainDirections.actionToAllMoviesIndexFragment()

        fun actionToBlankFragment(): NavDirections = NavGraphMainDirections.actionToBlankFragment()

        /**
         * With no tab given, READY_TO_WATCH is passed as the selected tab.
         */
        fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH): NavDirections =
            NavGraphMainDirections.actionToDownloadsFragment(selectedTab)

        /**
         * assetId and type may be null; autoback defaults to false.
         */
        fun toProfileActivity(assetId: String?, type: String?, autoback: Boolean = false): NavDirections =
            NavGraphMainDirections.toProfileActivity(assetId, type, autoback)

        /**
         * Both id and slug are nullable yet required, so a caller must pass null explicitly for
         * either one.
         */
        fun toStreamingHub(id: String?, slug: String?): NavDirections = NavGraphMainDirections.toStreamingHub(id, slug)

        fun actionToSettingsFragment(): NavDirections = NavGraphMainDirections.actionToSettingsFragment()

        fun actionToSearchFragment(): NavDirections = NavGraphMainDirections.actionToSearchFragment()

        fun actionToDocumentaryIndexFragment(): NavDirections = NavGraphMainDirections.actionToDocumentaryIndexFragment()

        /**
         * isSeries has no default and is passed straight through.
         */
        fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections =
            NavGraphMainDirections.actionToSeriesIndexFragment(isSeries)
    }
}
