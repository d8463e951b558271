/*
 * Builds NavDirections objects that the movie detail screen passes to a NavController to open
 * other destinations. Only the playlist action is built here: a private data class holds its
 * arguments and writes them into a Bundle under fixed keys each time arguments is read. Every
 * other companion factory passes its parameters unchanged to the matching NavGraphMainDirections
 * factory, so the action ids and argument keys for those destinations are defined there. The class
 * has a private constructor, so callers use only the companion functions.
 */
package com.prinoza.android.tveapps.feature.detail.program.movie

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab
import java.io.Serializable

/**
 * Turns off lint's restricted-API check for the whole class; this has no effect at runtime.
 */
@SuppressLint("RestrictedApi")
class MovieDetailFragmentDirections private constructor() {
  /**
   * Holds the playlist action's arguments with the same defaults as the companion factory; because
   * it is a data class, two instances with equal fields compare equal.
   */
  private data class ActionToPlaylistFragment(
    public val listId: String?,
    public val list: ScreenListItem?,
    public val title: String = "",
    public val sponsorImg: String = "",
    public val sponsorText: String = "",
    public val hideSponsorLogo: Boolean = false,
  ) : NavDirections {
    /**
     * The NavController looks up this action id from the current destination when navigating.
     */
    override val actionId: Int = R.id.action_to_playlist_fragment

    /**
     * A custom getter, so each read builds a new Bundle and changing the returned Bundle does not
     * affect this object.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is written even when listId is null, so the receiver finds "listId" with a null
        // value rather than a missing key.
        result.putString("listId", this.listId)
        // The check is on the declared type ScreenListItem, not on the passed value, so every call
        // takes the same branch; a null list is still stored under "list" through the nullable
        // cast.
        if (Parcelable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
          result.putParcelable("list", this.list as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
          result.putSerializable("list", this.list as Serializable?)
        } else {
          // This branch runs only if ScreenListItem implements neither interface, and then every
          // read of arguments throws.
          throw UnsupportedOperationException(ScreenListItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Empty-string and false defaults are always written, so every key is present even when
        // the caller supplied none of these values.
        result.putString("title", this.title)
        result.putString("sponsorImg", this.sponsorImg)
        result.putString("sponsorText", this.sponsorText)
        result.putBoolean("hideSponsorLogo", this.hideSponsorLogo)
        return result
      }
  }

  public companion object {
    /**
     * The only factory that returns this class's own action, with the action id
     * R.id.action_to_playlist_fragment. openPlaylistFragment below takes the same arguments but
     * delegates to NavGraphMainDirections.
     */
    public fun actionToPlaylistFragment(
      listId: String?,
      list: ScreenListItem?,
      title: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      hideSponsorLogo: Boolean = false,
    ): NavDirections = ActionToPlaylistFragment(listId, list, title, sponsorImg, sponsorText,
        hideSponsorLogo)

    public fun openPlaylistFragment(
      listId: String?,
      list: ScreenListItem?,
      title: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      hideSponsorLogo: Boolean = false,
    ): NavDirections = NavGraphMainDirections.openPlaylistFragment(listId, list, title, sponsorImg,
        sponsorText, hideSponsorLogo)

    public fun toWebViewFragment(title: String, url: String): NavDirections =
        NavGraphMainDirections.toWebViewFragment(title, url)

    public fun openMovieDetail(
      id: String,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, scrollToVideo, sponsorImg,
        sponsorText, slug)

    public fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, scrollToVideo,
        sponsorImg, sponsorText, slug)

    public fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean,
      scrollToVideo: String = "",
      expandVideo: Boolean = false,
    ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, scrollToVideo,
        expandVideo)

    public fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, scrollToVideo,
        sponsorImg, sponsorText, slug)

    public fun openTopicDetail(id: String, title: String): NavDirections =
        NavGraphMainDirections.openTopicDetail(id, title)

    public fun actionToAssetDetailFragment(): NavDirections =
        NavGraphMainDirections.actionToAssetDetailFragment()

    public fun actionToHomeIndexFragment(): NavDirections =
        NavGraphMainDirections.actionToHomeIndexFragment()

    public fun actionToAllMoviesIndexFragment(): NavDirections =
        NavGraphMainDirections.actionToAllMoviesIndexFragment()

    public fun actionToBlankFragment(): NavDirections =
        NavGraphMainDirections.actionToBlankFragment()

    /**
     * When the caller gives no tab, the downloads screen is opened on DownloadTab.READY_TO_WATCH.
     */
    public fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH):
        NavDirections = NavGraphMainDirections.actionToDownloadsFragment(selectedTab)

    public fun toProfileActivity(
      assetId: String?,
      type: String?,
      autoback: Boolean = false,
    ): NavDirections = NavGraphMainDirections.toProfileActivity(assetId, type, autoback)

    public fun toStreamingHub(id: String?, slug: String?): NavDirections =
        NavGraphMainDirections.toStreamingHub(id, slug)

    public fun actionToSettingsFragment(): NavDirections =
        NavGraphMainDirections.actionToSettingsFragment()

    public fun actionToSearchFragment(): NavDirections =
        NavGraphMainDirections.actionToSearchFragment()

    public fun actionToDocumentaryIndexFragment(): NavDirections =
        NavGraphMainDirections.actionToDocumentaryIndexFragment()

    public fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections =
        NavGraphMainDirections.actionToSeriesIndexFragment(isSeries)
  }
}
