/*
 * Builds the navigation actions the settings screen can fire, each a NavDirections that pairs an
 * action id from R with a Bundle of arguments. Destinations local to settings use private data
 * classes, whose arguments getter copies their properties into a new Bundle under fixed string
 * keys; destinations without arguments use ActionOnlyNavDirections. Shared destinations are
 * forwarded unchanged to SettingsDirections. Callers reach all of this only through the companion
 * functions, since the class cannot be constructed. Each key string must match the argument name
 * the navigation graph declares for that destination, or the receiver will not find the value.
 */
package com.prinoza.android.tveapps.feature.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.SettingsDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

/**
 * The private constructor leaves the class as a namespace for its companion functions.
 */
class SettingsFragmentDirections private constructor() {
    /**
     * Both fields default to empty strings, so a call with no arguments still writes both keys,
     * each holding "".
     */
    private data class ActionToAcknowlegmentsFragment(
        val settingsItemType: String = "",
        val title: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_acknowlegments_fragment

        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not affect later
         * reads. Being a data class, two instances with equal fields compare equal.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("settingsItemType", this.settingsItemType)
                result.putString("title", this.title)
                return result
            }
    }

    private data class ActionToDownloadOptionsFragment(
        val title: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_download_options_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * The defaults for assetId and type are the four-character text "null", not Kotlin null, so an
     * omitted value reaches the destination as that string, while an explicit null is stored as a
     * null string under the key.
     */
    private data class ToProfileActivity(
        val assetId: String? = "null",
        val type: String? = "null",
        val autoback: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.to_profileActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("assetId", this.assetId)
                result.putString("type", this.type)
                // Written with putBoolean, so the destination must read it as a boolean; it is
                // false when omitted.
                result.putBoolean("autoback", this.autoback)
                return result
            }
    }

    /**
     * Neither field has a default, so every caller must supply both title and url.
     */
    private data class ToWebViewFragment(
        val title: String,
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.to_WebViewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("url", this.url)
                return result
            }
    }

    companion object {
        fun actionToAcknowlegmentsFragment(settingsItemType: String = "", title: String = ""):
          NavDirections =
            ActionToAcknowlegmentsFragment(settingsItemType, title)

        fun actionToDownloadOptionsFragment(title: String = ""): NavDirections =
            ActionToDownloadOptionsFragment(title)

        /**
         * These argumentless actions carry only the action id, and their arguments bundle is
         * empty.
         */
        fun toDevOptions(): NavDirections = ActionOnlyNavDirections(R.id.to_dev_options)

        fun toTroubleshooting(): NavDirections = ActionOnlyNavDirections(R.id.to_troubleshooting)

        fun toMvpdLoginProfile(): NavDirections = ActionOnlyNavDirections(R.id.to_mvpd_login_profile)

        fun toProfileActivity(
            assetId: String? = "null",
            type: String? = "null",
            autoback: Boolean = false
        ): NavDirections = ToProfileActivity(assetId, type, autoback)

        fun toWebViewFragment(title: String, url: String): NavDirections =
            ToWebViewFragment(title, url)

        /**
         * From here on, each function passes its parameters in the same order to the matching
         * SettingsDirections function, so any default declared here is applied before that call is
         * made.
         */
        fun openPlaylistFragment(
            listId: String?,
            list: ScreenListItem?,
            title: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            hideSponsorLogo: Boolean = false
        ): NavDirections = SettingsDirections.openPlaylistFragment(listId, list, title, sponsorImg,
          sponsorText, hideSponsorLogo)

        fun openMovieDetail(
            id: String,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = ""
        ): NavDirections = SettingsDirections.openMovieDetail(id, scrollToVideo, sponsorImg,
          sponsorText, slug)

        fun openSpecialDetail(
            id: String,
            topicName: String? = null,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = ""
        ): NavDirections = SettingsDirections.openSpecialDetail(id, topicName, scrollToVideo,
          sponsorImg, sponsorText, slug)

        fun openSeriesDetail(
            id: String,
            isDocuSeries: Boolean,
            scrollToVideo: String = "",
            expandVideo: Boolean = false
        ): NavDirections = SettingsDirections.openSeriesDetail(id, isDocuSeries, scrollToVideo, expandVideo)

        fun openEpisodeDetail(
            id: String, isDocuSeries: Boolean = false, scrollToVideo: String = "", sponsorImg: String = "", sponsorText: String = "", slug: String = ""
        ): NavDirections = SettingsDirections.openEpisodeDetail(id, isDocuSeries, scrollToVideo, sponsorImg, sponsorText, slug)

        fun openTopicDetail(id: String, title: String): NavDirections = SettingsDirections.openTopicDetail(id, title)

        fun actionToAssetDetailFragment(): NavDirections = SettingsDirections.actionToAssetDetailFragment()

        fun actionToHomeIndexFragment(): NavDirections = SettingsDirections.actionToHomeIndexFragment()

        fun actionToAllMoviesIndexFragment(): NavDirections = SettingsDirections.actionToAllMoviesIndexFragment()

        fun actionToBlankFragment(): NavDirections = SettingsDirections.actionToBlankFragment()

        /**
         * Omitting selectedTab opens the downloads screen on DownloadTab.READY_TO_WATCH.
         */
        fun actionToDownloadsFragment(
          selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH
        ): NavDirections = SettingsDirections.actionToDownloadsFragment(selectedTab)

        fun toStreamingHub(id: String?, slug: String?): NavDirections = SettingsDirections.toStreamingHub(id, slug)
        /**
         * These four functions declare no return type, so each one returns whatever type the
         * matching SettingsDirections function returns.
         */
        fun actionToSettingsFragment() = SettingsDirections.actionToSettingsFragment()
        fun actionToSearchFragment() = SettingsDirections.actionToSearchFragment()
        fun actionToDocumentaryIndexFragment() = SettingsDirections.actionToDocumentaryIndexFragment()
        fun actionToSeriesIndexFragment(isSeries: Boolean) = SettingsDirections.actionToSeriesIndexFragment(isSeries)
    }
}
