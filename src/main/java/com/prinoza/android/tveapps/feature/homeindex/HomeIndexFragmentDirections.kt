/*
 * Builds the NavDirections objects used to navigate away from the home index screen. Only the
 * playlist action defined here packs its own arguments into a Bundle. Every other function hands
 * its arguments unchanged to NavGraphMainDirections and returns that result. The private
 * constructor means callers reach all of this through the companion functions, and no state is
 * kept between calls.
 */
package com.prinoza.android.tveapps.feature.homeindex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab
import java.io.Serializable

class HomeIndexFragmentDirections private constructor() {
    /**
     * Being a data class, two directions with equal field values compare equal. The action id is
     * the same for every instance.
     */
    private data class ActionToPlaylistFragment(
        val listId: String?,
        val list: ScreenListItem?,
        val title: String = "",
        val sponsorImg: String = "",
        val sponsorText: String = "",
        val hideSponsorLogo: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_playlist_fragment

        /**
         * The casts below are only reached after the class check in front of each one has passed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("listId", this.listId)
            // The branch is chosen by checking the ScreenListItem class, not the value. So a null
            // list is still stored, as null, under "list". If the class were neither Parcelable
            // nor Serializable, every read of arguments would throw.
            if (Parcelable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
                result.putParcelable("list", this.list as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
                result.putSerializable("list", this.list as Serializable?)
            } else {
                throw UnsupportedOperationException(ScreenListItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Default values are stored too. For example, actionToPlaylistFragment("42", null)
            // yields a title of "", empty sponsor strings and a hideSponsorLogo of false, so the
            // receiver always finds all six keys.
            result.putString("title", this.title)
            result.putString("sponsorImg", this.sponsorImg)
            result.putString("sponsorText", this.sponsorText)
            result.putBoolean("hideSponsorLogo", this.hideSponsorLogo)
            return result
        }
    }

    companion object {
        /**
         * Uses the playlist action id declared for this screen. openPlaylistFragment below takes
         * the same arguments but builds its directions through NavGraphMainDirections.
         */
        fun actionToPlaylistFragment(
            listId: String?,
            list: ScreenListItem?,
            title: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            hideSponsorLogo: Boolean = false
        ): NavDirections =
                ActionToPlaylistFragment(listId, list, title, sponsorImg, sponsorText, hideSponsorLogo)

        fun openPlaylistFragment(
            listId: String?,
            list: ScreenListItem?,
            title: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            hideSponsorLogo: Boolean = false
        ): NavDirections = NavGraphMainDirections.openPlaylistFragment(listId, list, title, sponsorImg, sponsorText,
                hideSponsorLogo)

        fun toWebViewFragment(title: String, url: String): NavDirections =
                NavGraphMainDirections.toWebViewFragment(title, url)

        /**
         * Callers may leave out trailing arguments, because the defaults are filled in here before
         * everything is forwarded in the same order.
         */
        fun openMovieDetail(
            id: String,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = ""
        ): NavDirections = NavGraphMainDirections.openMovieDetail(id, scrollToVideo, sponsorImg, sponsorText, slug)

        fun openSpecialDetail(
            id: String,
            topicName: String? = null,
            scrollToVideo: String = "",
            sponsorImg: String = "",
            sponsorText: String = "",
            slug: String = ""
        ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, scrollToVideo, sponsorImg,
                sponsorText, slug)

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

        /**
         * These functions take no arguments and return whatever NavGraphMainDirections gives for
         * each destination.
         */
        fun actionToAssetDetailFragment(): NavDirections = NavGraphMainDirections.actionToAssetDetailFragment()

        fun actionToHomeIndexFragment(): NavDirections = NavGraphMainDirections.actionToHomeIndexFragment()

        fun actionToAllMoviesIndexFragment(): NavDirections = NavGraphMainDirections.actionToAllMoviesIndexFragment()

        fun actionToBlankFragment(): NavDirections = NavGraphMainDirections.actionToBlankFragment()

        /**
         * When the caller gives no tab, DownloadTab.READY_TO_WATCH is passed on.
         */
        fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH): NavDirections =
                NavGraphMainDirections.actionToDownloadsFragment(selectedTab)

        /**
         * The nullable assetId and type are forwarded as they are, and autoback defaults to false.
         */
        fun toProfileActivity(
            assetId: String?,
            type: String?,
            autoback: Boolean = false
        ): NavDirections = NavGraphMainDirections.toProfileActivity(assetId, type, autoback)

        fun toStreamingHub(id: String?, slug: String?): NavDirections =
                NavGraphMainDirections.toStreamingHub(id, slug)

        fun actionToSettingsFragment(): NavDirections = NavGraphMainDirections.actionToSettingsFragment()

        fun actionToSearchFragment(): NavDirections = NavGraphMainDirections.actionToSearchFragment()

        fun actionToDocumentaryIndexFragment(): NavDirections =
                NavGraphMainDirections.actionToDocumentaryIndexFragment()

        /**
         * isSeries has no default, so every caller must say which index is wanted.
         */
        fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections =
                NavGraphMainDirections.actionToSeriesIndexFragment(isSeries)
    }
}
