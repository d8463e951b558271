/*
 * Builds the navigation requests for the main navigation graph, each pairing an action resource id
 * with a Bundle of arguments. Callers use only the companion's factory functions, which return the
 * private data classes typed as the NavDirections interface, so callers cannot read or copy the
 * fields. A NavController reads actionId to pick the action and arguments to hand values to the
 * target, and the target reads them back by key. Each Bundle key must therefore match an argument
 * name declared on the destination. Actions that take no arguments use ActionOnlyNavDirections
 * instead of a class of their own.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab
import java.io.Serializable

/**
 * The constructor is private, so this outer class is never instantiated and serves only as a
 * namespace for the companion's factories.
 */
class NavGraphMainDirections private constructor() {
  /**
   * listId and list are both nullable with no default, so callers must pass each one explicitly,
   * even if the value is null; the remaining fields fall back to empty strings or false.
   */
  private data class OpenPlaylistFragment(
    public val listId: String?,
    public val list: ScreenListItem?,
    public val title: String = "",
    public val sponsorImg: String = "",
    public val sponsorText: String = "",
    public val hideSponsorLogo: Boolean = false
  ) : NavDirections {
    /**
     * The id must name an action in the navigation graph that the NavController can resolve from
     * its current destination.
     */
    public override val actionId: Int = R.id.open_playlist_fragment

    public override val arguments: Bundle
      /**
       * The getter builds a new Bundle on every read, so later changes to one returned Bundle
       * never reach the next read or the data class fields.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("listId", this.listId)
        // The check runs on the declared class ScreenListItem, not on the runtime object, so the
        // same branch is taken for every call, including when list is null. Parcelable is tested
        // first, so a type implementing both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
          // The nullable cast lets a null list pass through, which puts the key with a null value
          // rather than leaving it out.
          result.putParcelable("list", this.list as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScreenListItem::class.java)) {
          result.putSerializable("list", this.list as Serializable?)
        } else {
          // This throw happens on each read of arguments rather than at construction, so building
          // the directions succeeds and the failure surfaces only when navigation reads the
          // Bundle.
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
   * Both strings are non-null and have no default, so every caller must supply a title and a url.
   */
  private data class ToWebViewFragment(
    public val title: String,
    public val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.to_WebViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
      }
  }

  /**
   * The defaulted empty strings are still written to the Bundle, so the destination always finds
   * every key, with an empty string where the caller passed nothing.
   */
  private data class OpenMovieDetail(
    public val id: String,
    public val scrollToVideo: String = "",
    public val sponsorImg: String = "",
    public val sponsorText: String = "",
    public val slug: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.open_movie_detail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("scrollToVideo", this.scrollToVideo)
        result.putString("sponsorImg", this.sponsorImg)
        result.putString("sponsorText", this.sponsorText)
        result.putString("slug", this.slug)
        return result
      }
  }

  /**
   * topicName defaults to null and is written as a null value under its key, unlike the sibling
   * fields, which default to empty strings.
   */
  private data class OpenSpecialDetail(
    public val id: String,
    public val topicName: String? = null,
    public val scrollToVideo: String = "",
    public val sponsorImg: String = "",
    public val sponsorText: String = "",
    public val slug: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.open_special_detail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("topicName", this.topicName)
        result.putString("scrollToVideo", this.scrollToVideo)
        result.putString("sponsorImg", this.sponsorImg)
        result.putString("sponsorText", this.sponsorText)
        result.putString("slug", this.slug)
        return result
      }
  }

  /**
   * isDocuSeries is required here, while OpenEpisodeDetail gives it a default of false, so a call
   * to openSeriesDetail must always state it.
   */
  private data class OpenSeriesDetail(
    public val id: String,
    public val isDocuSeries: Boolean,
    public val scrollToVideo: String = "",
    public val expandVideo: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.open_series_detail

    public override val arguments: Bundle
      get() {
        // The order of the put calls has no effect, because the destination looks each value up by
        // key.
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("scrollToVideo", this.scrollToVideo)
        result.putBoolean("isDocuSeries", this.isDocuSeries)
        result.putBoolean("expandVideo", this.expandVideo)
        return result
      }
  }

  private data class OpenEpisodeDetail(
    public val id: String,
    public val isDocuSeries: Boolean = false,
    public val scrollToVideo: String = "",
    public val sponsorImg: String = "",
    public val sponsorText: String = "",
    public val slug: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.open_episode_detail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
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
   * Both fields are required, non-null strings.
   */
  private data class OpenTopicDetail(
    public val id: String,
    public val title: String
  ) : NavDirections {
    public override val actionId: Int = R.id.open_topic_detail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * selectedTab defaults to READY_TO_WATCH, the same default as the companion factory, so omitting
   * it in either place opens that tab.
   */
  private data class ActionToDownloadsFragment(
    public val selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_downloads_fragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // As with the playlist list, the interface test runs on the declared DownloadTab class,
        // and the selectedTab key is written only in one of the two branches.
        if (Parcelable::class.java.isAssignableFrom(DownloadTab::class.java)) {
          // The cast is non-null because selectedTab cannot be null.
          result.putParcelable("selectedTab", this.selectedTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DownloadTab::class.java)) {
          result.putSerializable("selectedTab", this.selectedTab as Serializable)
        }
        return result
      }
  }

  /**
   * assetId and type may be null and are stored as null values under their keys; autoback defaults
   * to false.
   */
  private data class ToProfileActivity(
    public val assetId: String?,
    public val type: String?,
    public val autoback: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.to_profileActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("assetId", this.assetId)
        result.putString("type", this.type)
        result.putBoolean("autoback", this.autoback)
        return result
      }
  }

  /**
   * Both values are nullable and required, so the caller decides explicitly whether each one is
   * given.
   */
  private data class ToStreamingHub(
    public val id: String?,
    public val slug: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.to_streaming_hub

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("slug", this.slug)
        return result
      }
  }

  /**
   * The single Boolean has no default, so the caller must choose isSeries.
   */
  private data class ActionToSeriesIndexFragment(
    public val isSeries: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_series_index_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isSeries", this.isSeries)
        return result
      }
  }

  /**
   * Each factory's defaults match those of the data class it builds, so leaving out an argument
   * gives the same values in the Bundle either way.
   */
  public companion object {
    public fun openPlaylistFragment(
      listId: String?,
      list: ScreenListItem?,
      title: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      hideSponsorLogo: Boolean = false
    ): NavDirections = OpenPlaylistFragment(listId, list, title, sponsorImg, sponsorText,
        hideSponsorLogo)

    public fun toWebViewFragment(title: String, url: String): NavDirections =
        ToWebViewFragment(title, url)

    public fun openMovieDetail(
      id: String,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
    ): NavDirections = OpenMovieDetail(id, scrollToVideo, sponsorImg, sponsorText, slug)

    public fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
    ): NavDirections = OpenSpecialDetail(id, topicName, scrollToVideo, sponsorImg, sponsorText, slug)

    public fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean,
      scrollToVideo: String = "",
      expandVideo: Boolean = false
    ): NavDirections = OpenSeriesDetail(id, isDocuSeries, scrollToVideo, expandVideo)

    public fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      scrollToVideo: String = "",
      sponsorImg: String = "",
      sponsorText: String = "",
      slug: String = ""
    ): NavDirections = OpenEpisodeDetail(id, isDocuSeries, scrollToVideo, sponsorImg, sponsorText,
        slug)

    public fun openTopicDetail(id: String, title: String): NavDirections = OpenTopicDetail(id,
        title)

    /**
     * ActionOnlyNavDirections carries only the action id and supplies an empty arguments Bundle,
     * so the destination receives nothing from the caller.
     */
    public fun actionToAssetDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_asset_detail_fragment)

    public fun actionToHomeIndexFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_home_index_fragment)

    public fun actionToAllMoviesIndexFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_all_movies_index_fragment)

    public fun actionToBlankFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_blank_fragment)

    /**
     * Calling this with no argument gives the READY_TO_WATCH tab, e.g. actionToDownloadsFragment()
     * equals ActionToDownloadsFragment(DownloadTab.READY_TO_WATCH).
     */
    public fun actionToDownloadsFragment(selectedTab: DownloadTab = DownloadTab.READY_TO_WATCH):
        NavDirections = ActionToDownloadsFragment(selectedTab)

    public fun toProfileActivity(
      assetId: String?,
      type: String?,
      autoback: Boolean = false
    ): NavDirections = ToProfileActivity(assetId, type, autoback)

    /**
     * Both values go straight into the Bundle, so passing null for either one still writes that
     * key with a null value.
     */
    public fun toStreamingHub(id: String?, slug: String?): NavDirections = ToStreamingHub(id, slug)

    public fun actionToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settings_fragment)

    public fun actionToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_search_fragment)

    public fun actionToDocumentaryIndexFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_documentary_index_fragment)

    /**
     * Compared with the other index actions, which are argument-free, this one differs only by the
     * isSeries flag its target reads.
     */
    public fun actionToSeriesIndexFragment(isSeries: Boolean): NavDirections =
        ActionToSeriesIndexFragment(isSeries)
  }
}
