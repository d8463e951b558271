/*
 * Supplies the downloads screen with navigation targets. Each function forwards its arguments
 * unchanged to the factory of the same name on NavGraphMainDirections and returns the
 * NavDirections it gets back. Nothing is computed or stored here. The default argument values are
 * applied at this layer, so a call such as openMovieDetail("42") reaches the shared factory with
 * empty scrollToVideo, sponsorImg, sponsorText and slug strings.
 */
package com.prinoza.android.tveapps.feature.downloads

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

/**
 * The private constructor leaves the companion object as the only way in, so no instance is ever
 * created.
 */
class DownloadsFragmentDirections private constructor() {
    companion object {
        /**
         * Both listId and list may be null and are passed on as given. The title and sponsor
         * fields default to empty strings, and hideSponsorLogo defaults to false.
         */
        fun openPlaylistFragment(
            listId: String?,
            list: ScreenListItem?,
            title: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            hideSponsorLogo: Boolean = false,
        ): NavDirections = NavGraphMainDirections.openPlaylistFragment(
            listId,
            list,
            title,
            sponsorImg,
            sponsorText,
            hideSponsorLogo,
        )

        fun toWebViewFragment(title: String, url: String): NavDirections =
            NavGraphMainDirections.toWebViewFragment(title, url)

        fun openMovieDetail(
            id: String,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = "",
        ): NavDirections = NavGraphMainDirections.openMovieDetail(id, scrollToVideo, sponsorImg, sponsorText, slug)

        /**
         * Unlike the other detail targets, topicName defaults to null rather than an empty string,
         * so leaving it out forwards null.
         */
        fun openSpecialDetail(
            id: String,
            topicName: String? = null,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = "",
        ): NavDirections = NavGraphMainDirections.openSpecialDetail(
            id,
            topicName,
            scrollToVideo,
            sponsorImg,
            sponsorText,
            slug,
        )

        /**
         * isDocuSeries has no default here and must be chosen by the caller, while
         * openEpisodeDetail defaults it to false. scrollToVideo defaults to an empty string and
         * expandVideo to false.
         */
        fun openSeriesDetail(id: String, isDocuSeries: Boolean, scrollToVideo: String="", expandVideo: Boolean = false): NavDirections =
            NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, scrollToVideo, expandVideo)

        fun openEpisodeDetail(
            id: String,
            isDocuSeries: Boolean = false,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = "",
        ): NavDirections = NavGraphMainDirections.openEpisodeDetail(
            id,
            isDocuSeries,
            scrollToVideo,
            sponsorImg,
            sponsorText,
            slug,
        )

        fun openTopicDetail(id: String, title: String): NavDirections =
            NavGraphMainDirections.openTopicDetail(id, title)

        fun actionToAssetDetailFragment(): NavDirections =
            NavGraphMainDirections.actionToAssetDetailFragment()

        fun actionToHomeIndexFragment(): NavDirections = NavGraphMainDirections.actionToHomeIndexFragment()

        fun actionToAllMoviesIndexFragment(): NavDirections =
            NavGraphMainDirections.actionToAllMoviesIndexFragment()

        fun actionToBlankFragment(): NavDirections = NavGraphMainDirections.actionToBlankFragment()

        /**
         * With no argument, this target carries DownloadTab.READY_TO_WATCH as the selected tab.
         */
        fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH): NavDirections =
            NavGraphMainDirections.actionToDownloadsFragment(selectedTab)

        /**
         * assetId and type are nullable and are passed through as they are. autoback is false
         * unless the caller sets it.
         */
        fun toProfileActivity(assetId: String?, type: String?, autoback: Boolean = false): NavDirections =
            NavGraphMainDirections.toProfileActivity(assetId, type, autoback)

        fun toStreamingHub(id: String?, slug: String?): NavDirections =
            NavGraphMainDirections.toStreamingHub(id, slug)

        fun actionToSettingsFragment(): NavDirections = NavGraphMainDirections.actionToSettingsFragment()

        fun actionToSearchFragment(): NavDirections = NavGraphMainDirections.actionToSearchFragment()

        fun actionToDocumentaryIndexFragment(): NavDirections = NavGraphMainDirections.actionToDocumentaryIndexFragment()

        /**
         * isSeries has no default, so every caller must supply the flag explicitly.
         */
        fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections = NavGraphMainDirections.actionToSeriesIndexFragment(isSeries)


    }

}
