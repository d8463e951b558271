/*
 * Lists the navigation actions reachable from the auth screen. Each function builds its
 * NavDirections by delegating to NavGraphRootDirections with the same arguments, so action ids and
 * argument bundles come from the root graph. The private constructor leaves the companion
 * functions as the only entry point.
 */
package com.prinoza.android.tveapps.feature.login

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphRootDirections

class AuthFragmentDirections private constructor() {
  public companion object {
    public fun actionToAuthFragment(backGroundUrl: String = ""): NavDirections =
        NavGraphRootDirections.actionToAuthFragment(backGroundUrl)

    public fun actionToMainFragment(): NavDirections = NavGraphRootDirections.actionToMainFragment()

    /**
     * playlistSlug has no default, so callers must pass it explicitly, even as null. Every
     * parameter is forwarded in the order it is declared, and resumeTime defaults to null rather
     * than to an empty string.
     */
    public fun actionToPlayer(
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
      disableContinuousPlay: Boolean = false
    ): NavDirections = NavGraphRootDirections.actionToPlayer(playlistSlug, videoId,
        startFromBeginning, title, showName, episode, info, genres, viewedFrom,
        isOfflineSourcePreferred, sponsorImg, sponsorText, resumeTime, disableContinuousPlay)

    /**
     * Omitting isCCEnable sends false to the cast action.
     */
    public fun actionToCast(isCCEnable: Boolean = false): NavDirections =
        NavGraphRootDirections.actionToCast(isCCEnable)

    /**
     * Unlike actionToPlayer, this takes no playlistSlug and instead carries slug, which is
     * forwarded between resumeTime and disableContinuousPlay.
     */
    public fun actionToTvProvider(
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
      disableContinuousPlay: Boolean = false
    ): NavDirections = NavGraphRootDirections.actionToTvProvider(videoId, startFromBeginning, title,
        showName, episode, info, genres, viewedFrom, isOfflineSourcePreferred, sponsorImg,
        sponsorText, resumeTime, slug, disableContinuousPlay)
  }
}
