/*
 * Builds the NavDirections that take the app away from the special detail screen, for a
 * NavController to follow. Only the playlist action is built here: a private data class holds its
 * arguments and packs them into a Bundle under fixed string keys whenever its arguments are read.
 * Every other factory forwards its parameters unchanged, and in the same order, to the matching
 * NavGraphMainDirections factory. The private constructor leaves the companion object as the only
 * way in.
 */
package com.prinoza.android.tveapps.feature.detail.program.special

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab
import java.io.Serializable

class SpecialDetailFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal argument values compare equal. An omitted title,
   * sponsorImg or sponsorText becomes an empty string, and an omitted hideSponsorLogo becomes
   * false.
   */
  private data class ActionToPlaylistFragment(
    public val listId: String?,
    public val list: ScreenListItem?,
    public val title: String = "",
    public val sponsorImg: String = "",
    public val sponsorText: String = "",
    public val hideSponsorLogo: Boolean = false
  ) : NavDirections {
    /**
     * The navigation graph must define this action id, or navigating with these directions fails
     * when the NavController looks it up.
     */
    public override val actionId: Int = R.id.action_to_playlist_fragment

    /**
     * Each read builds a new Bundle, so changes made to one returned Bundle do not carry over to
     * later reads.
     */
    public override val arguments: Bundle
      @kotlin.Suppress("CheckResult")
      get() {
        val result = Bundle()
        // A null listId is stored as a null string under the key, not left out.
        result.putString("listId", this.listId)
        // The type check runs on ScreenListItem's class each time the getter runs. If the class is
        // Parcelable it is stored that way even when it is also Serializable. A null list passes
        // either cast and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
          result.putParcelable("list", this.list as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
          result.putSerializable("list", this.list as Serializable?)
        } else {
          // This branch is reached only when ScreenListItem implements neither interface, and then
          // every read of arguments throws.
          throw UnsupportedOperationException(ScreenListItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These keys must match the argument names the playlist destination reads back, since the
        // Bundle is matched by name alone.
        result.putString("title", this.title)
        result.putString("sponsorImg", this.sponsorImg)
        result.putString("sponsorText", this.sponsorText)
        result.putBoolean("hideSponsorLogo", this.hideSponsorLogo)
        return result
      }
  }

  public companion object {
    /**
     * Returns the locally defined action, which uses R.id.action_to_playlist_fragment as its id.
     */
    public fun actionToPlaylistFragment(
      listId: String?,
      list: ScreenListItem?,
      title: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      hideSponsorLogo: Boolean = false
    ): NavDirections = ActionToPlaylistFragment(listId, list, title, sponsorImg, sponsorText,
        hideSponsorLogo)

    /**
     * Takes the same parameters as actionToPlaylistFragment but returns NavGraphMainDirections'
     * playlist directions, not the local action class.
     */
    public fun openPlaylistFragment(
      listId: String?,
      list: ScreenListItem?,
      title: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      hideSponsorLogo: Boolean = false
    ): NavDirections = NavGraphMainDirections.openPlaylistFragment(listId, list, title, sponsorImg,
        sponsorText, hideSponsorLogo)

    public fun toWebViewFragment(title: String, url: String): NavDirections =
        NavGraphMainDirections.toWebViewFragment(title, url)

    public fun openMovieDetail(
      id: String,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, scrollToVideo, sponsorImg,
        sponsorText, slug)

    public fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, scrollToVideo,
        sponsorImg, sponsorText, slug)

    public fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean,
      scrollToVideo: String = "",
      expandVideo: Boolean = false
    ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, scrollToVideo,
        expandVideo)

    public fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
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
     * With no tab given, the downloads screen is opened on READY_TO_WATCH.
     */
    public fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH):
        NavDirections = NavGraphMainDirections.actionToDownloadsFragment(selectedTab)

    /**
     * assetId and type may be null, and autoback is false unless set.
     */
    public fun toProfileActivity(
      assetId: String?,
      type: String?,
      autoback: Boolean = false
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
