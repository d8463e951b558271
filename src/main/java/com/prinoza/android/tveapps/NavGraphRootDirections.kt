/*
 * Builds navigation requests for actions at the root of the navigation graph, pairing each action
 * id with a Bundle of its arguments. Callers use only the companion factory functions, which
 * return NavDirections and keep the private data classes hidden. Each data class turns its
 * properties into a Bundle whenever arguments is read, so the key strings used there must match
 * the ones the destination reads.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor keeps this class from being instantiated, so it serves only as a
 * namespace for the companion object.
 */
class NavGraphRootDirections private constructor() {
  private data class ActionToAuthFragment(
    val backGroundUrl: String = "",
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_auth_fragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changes made to one returned Bundle
        // do not show up in later reads.
        val result = Bundle()
        result.putString("backGroundUrl", this.backGroundUrl)
        return result
      }
  }

  /**
   * playlistSlug is the only parameter with no default, and it is nullable, so every caller must
   * pass it, even if only as null.
   */
  private data class ActionToPlayer(
    val playlistSlug: String?,
    val videoId: String = "",
    val startFromBeginning: Boolean = false,
    val title: String = "",
    val showName: String = "",
    val episode: String = "",
    val info: String = "",
    val genres: String = "",
    val viewedFrom: String = "",
    val isOfflineSourcePreferred: Boolean = false,
    val sponsorImg: String = "",
    val sponsorText: String = "",
    val resumeTime: String? = null,
    val disableContinuousPlay: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_player

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("videoId", this.videoId)
        result.putBoolean("startFromBeginning", this.startFromBeginning)
        result.putString("title", this.title)
        result.putString("showName", this.showName)
        result.putString("episode", this.episode)
        result.putString("info", this.info)
        result.putString("genres", this.genres)
        result.putString("viewedFrom", this.viewedFrom)
        result.putBoolean("isOfflineSourcePreferred", this.isOfflineSourcePreferred)
        result.putString("sponsorImg", this.sponsorImg)
        result.putString("sponsorText", this.sponsorText)
        // The key here is "playlist_slug", not the property name, so the destination must read
        // that key. A null slug is still stored under it as a null string.
        result.putString("playlist_slug", this.playlistSlug)
        // resumeTime defaults to null, and putString stores the null, so the key is present even
        // when no resume time is given.
        result.putString("resumeTime", this.resumeTime)
        result.putBoolean("disableContinuousPlay", this.disableContinuousPlay)
        return result
      }
  }

  /**
   * Carries the same playback fields as ActionToPlayer, but it identifies content by a non-null
   * slug stored under "slug" instead of a nullable playlist slug.
   */
  private data class ActionToTvProvider(
    val videoId: String = "",
    val startFromBeginning: Boolean = false,
    val title: String = "",
    val showName: String = "",
    val episode: String = "",
    val info: String = "",
    val genres: String = "",
    val viewedFrom: String = "",
    val isOfflineSourcePreferred: Boolean = false,
    val sponsorImg: String = "",
    val sponsorText: String = "",
    val resumeTime: String? = null,
    val slug: String = "",
    val disableContinuousPlay: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_tv_provider

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("videoId", this.videoId)
        result.putBoolean("startFromBeginning", this.startFromBeginning)
        result.putString("title", this.title)
        result.putString("showName", this.showName)
        result.putString("episode", this.episode)
        result.putString("info", this.info)
        result.putString("genres", this.genres)
        result.putString("viewedFrom", this.viewedFrom)
        result.putBoolean("isOfflineSourcePreferred", this.isOfflineSourcePreferred)
        result.putString("sponsorImg", this.sponsorImg)
        result.putString("sponsorText", this.sponsorText)
        result.putString("resumeTime", this.resumeTime)
        result.putString("slug", this.slug)
        result.putBoolean("disableContinuousPlay", this.disableContinuousPlay)
        return result
      }
  }

  private data class ActionToCast(
    val isCCEnable: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_cast

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isCCEnable", this.isCCEnable)
        return result
      }
  }

  companion object {
    fun actionToAuthFragment(backGroundUrl: String = ""): NavDirections =
        ActionToAuthFragment(backGroundUrl)

    /**
     * ActionOnlyNavDirections carries only the action id, so this action passes an empty argument
     * Bundle.
     */
    fun actionToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_main_fragment)

    /**
     * The arguments go to the constructor by position, so their order here must match
     * ActionToPlayer's property order. For example, swapping title and showName would quietly swap
     * the two strings.
     */
    fun actionToPlayer(
      playlistSlug: String?,
      videoId: String = "",
      startFromBeginning: Boolean = false,
      title: String = "",
      showName: String = "",
      episode: String = "",
      info: String = "",
      genres: String = "",
      viewedFrom: String = "",
      isOfflineSourcePreferred: Boolean = false,
      sponsorImg: String = "",
      sponsorText: String = "",
      resumeTime: String? = null,
      disableContinuousPlay: Boolean = false,
    ): NavDirections = ActionToPlayer(
      playlistSlug, videoId, startFromBeginning, title, showName, episode, info, genres,
      viewedFrom, isOfflineSourcePreferred, sponsorImg, sponsorText, resumeTime,
      disableContinuousPlay
    )

    /**
     * This also passes arguments by position, with slug between resumeTime and
     * disableContinuousPlay to match ActionToTvProvider's declaration order.
     */
    fun actionToTvProvider(
      videoId: String = "",
      startFromBeginning: Boolean = false,
      title: String = "",
      showName: String = "",
      episode: String = "",
      info: String = "",
      genres: String = "",
      viewedFrom: String = "",
      isOfflineSourcePreferred: Boolean = false,
      sponsorImg: String = "",
      sponsorText: String = "",
      resumeTime: String? = null,
      slug: String = "",
      disableContinuousPlay: Boolean = false,
    ): NavDirections = ActionToTvProvider(
      videoId, startFromBeginning, title, showName, episode, info, genres,
      viewedFrom, isOfflineSourcePreferred, sponsorImg, sponsorText, resumeTime, slug,
      disableContinuousPlay
    )

    /**
     * isCCEnable defaults to false, so calling actionToCast() with no argument yields a Bundle
     * with isCCEnable set to false.
     */
    fun actionToCast(isCCEnable: Boolean = false): NavDirections = ActionToCast(isCCEnable)
  }
}
