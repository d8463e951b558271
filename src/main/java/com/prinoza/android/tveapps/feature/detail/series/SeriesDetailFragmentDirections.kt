/*
 * Builds the NavDirections that the series detail screen uses to navigate, each pairing an action
 * id with a Bundle of named arguments. Three private data classes cover the local actions to
 * episode detail, playlist and series detail. Each one builds its Bundle on demand in its
 * `arguments` getter. The companion object is the only way to get instances. Its first three
 * functions construct those classes, and the rest pass their parameters unchanged to
 * NavGraphMainDirections, so callers reach local and global actions through one entry point.
 */
package com.prinoza.android.tveapps.feature.detail.series

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only usable members.
 */
class SeriesDetailFragmentDirections private constructor() {
    /**
     * Only id is required, so actionToEpisodeDetailFragment("42") yields a Bundle holding id "42",
     * isDocuSeries false and empty strings for scrollToVideo, sponsorImg, sponsorText and slug.
     * Being a data class, two instances with equal fields compare equal.
     */
    private data class ActionToEpisodeDetailFragment(
        val id: kotlin.String,
        val isDocuSeries: kotlin.Boolean = false,
        val scrollToVideo: kotlin.String = "",
        val sponsorImg: kotlin.String = "",
        val sponsorText: kotlin.String = "",
        val slug: kotlin.String = ""
    ) : NavDirections {
        /**
         * Navigation resolves this generated resource id against the graph, so the destination is
         * set by the graph XML, not here.
         */
        override val actionId: Int = com.prinoza.android.tveapps.R.id.action_to_episode_detail_fragment

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                // A fresh Bundle is built on every read of arguments, so changing one returned
                // Bundle does not affect later reads.
                val result = Bundle()
                // The key strings in these put calls are what the destination looks up, so
                // renaming a key here breaks argument passing.
                result.putString("id", this.id)
                result.putBoolean("isDocuSeries", this.isDocuSeries)
                result.putString("scrollToVideo", this.scrollToVideo)
                result.putString("sponsorImg", this.sponsorImg)
                result.putString("sponsorText", this.sponsorText)
                result.putString("slug", this.slug)
                return result
            }
    }

    /**
     * listId and list are nullable and have no defaults, so every caller must pass both, even if
     * only as null.
     */
    private data class ActionToPlaylistFragment(
        val listId: kotlin.String?,
        val list: ScreenListItem?,
        val title: kotlin.String = "",
        val sponsorImg: kotlin.String = "",
        val sponsorText: kotlin.String = "",
        val hideSponsorLogo: kotlin.Boolean = false
    ) : NavDirections {
        override val actionId: Int = com.prinoza.android.tveapps.R.id.action_to_playlist_fragment

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // putString accepts null, so a null listId is stored as a null value under
                // "listId".
                result.putString("listId", this.listId)
                // The storage form is chosen by testing the ScreenListItem class, not the value. A
                // null list takes the same branch and stores null under "list". If the class were
                // neither Parcelable nor Serializable, the exception would be thrown each time
                // arguments is read, not when the object is created.
                if (Parcelable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
                    result.putParcelable("list", this.list as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
                    result.putSerializable("list", this.list as Serializable?)
                } else {
                    throw UnsupportedOperationException(ScreenListItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("title", this.title)
                result.putString("sponsorImg", this.sponsorImg)
                result.putString("sponsorText", this.sponsorText)
                result.putBoolean("hideSponsorLogo", this.hideSponsorLogo)
                return result
            }
    }

    /**
     * Unlike the episode action, isDocuSeries has no default here, so callers must always state
     * it.
     */
    private data class OpenSeriesDetail(
        val id: kotlin.String,
        val isDocuSeries: kotlin.Boolean,
        val scrollToVideo: kotlin.String = "",
        val expandVideo: kotlin.Boolean = false
    ) : NavDirections {
        override val actionId: Int = com.prinoza.android.tveapps.R.id.open_series_detail

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // Bundle entries are keyed, so the order of these puts does not matter to the
                // receiver.
                result.putString("id", this.id)
                result.putString("scrollToVideo", this.scrollToVideo)
                result.putBoolean("isDocuSeries", this.isDocuSeries)
                result.putBoolean("expandVideo", this.expandVideo)
                return result
            }
    }

    /**
     * Every factory returns NavDirections, which keeps the private classes out of callers' sight.
     */
    companion object {
        /**
         * The parameters and defaults mirror ActionToEpisodeDetailFragment one to one and are
         * passed in the same order.
         */
        fun actionToEpisodeDetailFragment(
            id: kotlin.String,
            isDocuSeries: kotlin.Boolean = false,
            scrollToVideo: kotlin.String = "",
            sponsorImg: kotlin.String = "",
            sponsorText: kotlin.String = "",
            slug: kotlin.String = ""
        ): NavDirections =
                ActionToEpisodeDetailFragment(id, isDocuSeries,
        scrollToVideo, sponsorImg, sponsorText, slug)

        /**
         * openSeriesDetail("7", true) gives a Bundle with id "7", isDocuSeries true, scrollToVideo
         * "" and expandVideo false.
         */
        fun openSeriesDetail(
            id: kotlin.String,
            isDocuSeries: kotlin.Boolean,
            scrollToVideo: kotlin.String = "",
            expandVideo: kotlin.Boolean = false
        ): NavDirections = OpenSeriesDetail(id, isDocuSeries,
        scrollToVideo, expandVideo)

        /**
         * This builds the local playlist action, whose argument Bundle is put together by
         * ActionToPlaylistFragment above.
         */
        fun actionToPlaylistFragment(
            listId: kotlin.String?,
            list: ScreenListItem?,
            title: kotlin.String = "",
            sponsorImg: kotlin.String = "",
            sponsorText: kotlin.String = "",
            hideSponsorLogo: kotlin.Boolean = false
        ): NavDirections =
                ActionToPlaylistFragment(listId, list,
        title, sponsorImg, sponsorText, hideSponsorLogo)

        /**
         * Same parameters as actionToPlaylistFragment, but the object comes from
         * NavGraphMainDirections, so it carries that class's action id rather than
         * action_to_playlist_fragment.
         */
        fun openPlaylistFragment(
            listId: kotlin.String?,
            list: ScreenListItem?,
            title: kotlin.String = "",
            sponsorImg: kotlin.String = "",
            sponsorText: kotlin.String = "",
            hideSponsorLogo: kotlin.Boolean = false
        ): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.openPlaylistFragment(listId, list,
        title, sponsorImg, sponsorText, hideSponsorLogo)

        /**
         * From here on, each function forwards its arguments in order to the same-named function
         * on NavGraphMainDirections and adds no logic of its own.
         */
        fun toWebViewFragment(title: kotlin.String, url: kotlin.String): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.toWebViewFragment(title, url)

        fun openMovieDetail(
            id: kotlin.String,
            scrollToVideo: kotlin.String = "",
            sponsorImg: kotlin.String = "",
            sponsorText: kotlin.String = "",
            slug: kotlin.String = ""
        ): NavDirections = com.prinoza.android.tveapps.NavGraphMainDirections.openMovieDetail(id,
        scrollToVideo, sponsorImg, sponsorText, slug)

        /**
         * topicName is the only nullable parameter here and defaults to null, while the string
         * parameters after it default to empty.
         */
        fun openSpecialDetail(
            id: kotlin.String,
            topicName: kotlin.String? = null,
            scrollToVideo: kotlin.String = "",
            sponsorImg: kotlin.String = "",
            sponsorText: kotlin.String = "",
            slug: kotlin.String = ""
        ): NavDirections = com.prinoza.android.tveapps.NavGraphMainDirections.openSpecialDetail(id,
        topicName, scrollToVideo, sponsorImg, sponsorText, slug)

        /**
         * This takes the same parameters as actionToEpisodeDetailFragment but returns the global
         * variant from NavGraphMainDirections.
         */
        fun openEpisodeDetail(
            id: kotlin.String,
            isDocuSeries: kotlin.Boolean = false,
            scrollToVideo: kotlin.String = "",
            sponsorImg: kotlin.String = "",
            sponsorText: kotlin.String = "",
            slug: kotlin.String = ""
        ): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries,
        scrollToVideo, sponsorImg, sponsorText, slug)

        fun openTopicDetail(id: kotlin.String, title: kotlin.String): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.openTopicDetail(id, title)

        /**
         * The parameterless actions below pass no arguments here and only return what
         * NavGraphMainDirections builds.
         */
        fun actionToAssetDetailFragment(): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToAssetDetailFragment()

        fun actionToHomeIndexFragment(): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToHomeIndexFragment()

        fun actionToAllMoviesIndexFragment(): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToAllMoviesIndexFragment()

        fun actionToBlankFragment(): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToBlankFragment()

        /**
         * With no argument, the downloads screen is requested with the READY_TO_WATCH tab.
         */
        fun actionToDownloadsFragment(selectedTab: DownloadTab =
                                              DownloadTab.READY_TO_WATCH): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToDownloadsFragment(selectedTab)

        /**
         * assetId and type may be null, and autoback defaults to false.
         */
        fun toProfileActivity(
            assetId: kotlin.String?,
            type: kotlin.String?,
            autoback: kotlin.Boolean = false
        ): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.toProfileActivity(assetId, type,
        autoback)

        /**
         * Both id and slug are nullable and are passed on as given.
         */
        fun toStreamingHub(id: kotlin.String?, slug: kotlin.String?): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.toStreamingHub(id, slug)

        fun actionToSettingsFragment(): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToSettingsFragment()

        fun actionToSearchFragment(): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToSearchFragment()

        fun actionToDocumentaryIndexFragment(): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToDocumentaryIndexFragment()

        /**
         * isSeries has no default, so each caller must choose it.
         */
        fun actionToSeriesIndexFragment(isSeries: kotlin.Boolean): NavDirections =
                com.prinoza.android.tveapps.NavGraphMainDirections.actionToSeriesIndexFragment(isSeries)
    }
}
