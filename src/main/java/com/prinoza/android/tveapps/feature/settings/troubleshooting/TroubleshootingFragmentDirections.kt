/*
 * Builds navigation actions for the troubleshooting screen by forwarding each call to the matching
 * SettingsDirections function, with the same arguments in the same order, and returning the
 * NavDirections it gives back. Nothing is computed or stored here, so the functions can be called
 * in any order. Every default declared here is passed on explicitly.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.SettingsDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

/**
 * The private constructor prevents instances, so callers use these functions through the
 * companion, as TroubleshootingFragmentDirections.openMovieDetail(...).
 */
class TroubleshootingFragmentDirections private constructor() {
    companion object {
        /**
         * Because omitted arguments are filled in here and then passed explicitly,
         * SettingsDirections' own defaults never apply on this path. For example,
         * openPlaylistFragment("abc", null) forwards ("abc", null, "", "", "", false).
         */
        fun openPlaylistFragment(listId: String?,list: ScreenListItem?,title:String = "",sponsorImg:String = "",sponsorText:String = "",hideSponsorLogo:Boolean =false): NavDirections = SettingsDirections.openPlaylistFragment(listId, list,title,sponsorImg,sponsorText,hideSponsorLogo)
        fun toWebViewFragment(title:String, url:String): NavDirections = SettingsDirections.toWebViewFragment(title, url)
        fun openMovieDetail(id:String,scrollToVideo:String = "",sponsorImg:String = "",sponsorText:String = "",slug:String = ""): NavDirections = SettingsDirections.openMovieDetail(id,scrollToVideo,sponsorImg,sponsorText,slug)
        /**
         * topicName defaults to null, unlike the string parameters around it, which default to an
         * empty string.
         */
        fun openSpecialDetail(id:String,topicName:String? = null,scrollToVideo:String = "",sponsorImg:String = "",sponsorText:String = "",slug:String = ""): NavDirections = SettingsDirections.openSpecialDetail(id,topicName,scrollToVideo,sponsorImg,sponsorText,slug)
        fun openSeriesDetail(id:String,isDocuSeries: Boolean,scrollToVideo:String = "",expandVideo:Boolean = false): NavDirections = SettingsDirections.openSeriesDetail(id, isDocuSeries,scrollToVideo,expandVideo)
        fun openEpisodeDetail(id:String,isDocuSeries: Boolean = false,scrollToVideo:String = "",sponsorImg:String = "",sponsorText:String = "",slug:String = ""): NavDirections = SettingsDirections.openEpisodeDetail(id, isDocuSeries,scrollToVideo,sponsorImg,sponsorText,slug)
        fun openTopicDetail(id: String, title:String): NavDirections = SettingsDirections.openTopicDetail(id, title)
        fun actionToAssetDetailFragment(): NavDirections = SettingsDirections.actionToAssetDetailFragment()
        fun actionToHomeIndexFragment(): NavDirections = SettingsDirections.actionToHomeIndexFragment()
        fun actionToAllMoviesIndexFragment(): NavDirections = SettingsDirections.actionToAllMoviesIndexFragment()
        fun actionToBlankFragment(): NavDirections = SettingsDirections.actionToBlankFragment()
        /**
         * With no argument, the downloads screen is requested with DownloadTab.READY_TO_WATCH.
         */
        fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH): NavDirections = SettingsDirections.actionToDownloadsFragment(selectedTab)
        /**
         * A null assetId or type is forwarded unchanged, and autoback is false unless the caller
         * sets it.
         */
        fun toProfileActivity(assetId: String?, type: String?,autoback:Boolean = false): NavDirections = SettingsDirections.toProfileActivity(assetId, type,autoback)
        fun toStreamingHub(id: String?, slug: String?): NavDirections = SettingsDirections.toStreamingHub(id, slug)
        fun actionToSettingsFragment(): NavDirections = SettingsDirections.actionToSettingsFragment()
        fun actionToSearchFragment(): NavDirections = SettingsDirections.actionToSearchFragment()
        fun actionToDocumentaryIndexFragment(): NavDirections = SettingsDirections.actionToDocumentaryIndexFragment()
        /**
         * isSeries has no default, so every caller must choose it.
         */
        fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections = SettingsDirections.actionToSeriesIndexFragment(isSeries)
    }
}
