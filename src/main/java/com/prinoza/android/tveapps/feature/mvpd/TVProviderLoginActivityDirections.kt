/*
 * Provides navigation directions for the TV provider login screen by passing each call on to the
 * action of the same name on NavGraphRootDirections. Each function returns a NavDirections for a
 * NavController to follow and keeps no state. Its default values fill in any arguments the caller
 * leaves out.
 */
package com.prinoza.android.tveapps.feature.mvpd

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphRootDirections

/**
 * The private constructor blocks instances, so the functions can only be reached through the
 * companion.
 */
class TVProviderLoginActivityDirections private constructor() {
    companion object {
        fun actionToAuthFragment(backGroundUrl: String = ""): NavDirections =
            NavGraphRootDirections.actionToAuthFragment(backGroundUrl)

        fun actionToMainFragment(): NavDirections =
            NavGraphRootDirections.actionToMainFragment()

        /**
         * playlistSlug is the only parameter without a default and may be null. Arguments go to
         * the root action by position, so any change in order here must match the root signature.
         */
        fun actionToPlayer(playlistSlug: String?, videoId: String = "", startFromBeginning: Boolean = false
        , title: String = "", showName: String = ""
        , episode: String = "", info: String = ""
        , genres: String = "", viewedFrom: String = "", isOfflineSourcePreferred: Boolean = false
        , sponsorImg: String = "", sponsorText: String = "", resumeTime: String? = null,
                           disableContinuousPlay: Boolean = false): NavDirections =
            NavGraphRootDirections.actionToPlayer(playlistSlug, videoId, startFromBeginning,
            title, showName, episode, info,
            genres, viewedFrom, isOfflineSourcePreferred, sponsorImg, sponsorText,
            resumeTime, disableContinuousPlay)

        fun actionToCast(isCCEnable: Boolean = false): NavDirections =
            NavGraphRootDirections.actionToCast(isCCEnable)
        /**
         * Takes the same arguments as actionToPlayer, but a non-null slug that defaults to empty
         * comes after resumeTime instead of a playlistSlug first.
         */
        fun actionToTvProvider(videoId: String = "", startFromBeginning: Boolean = false, title: String = "", showName: String = "", episode: String = "", info: String = "", genres: String = "", viewedFrom: String = "", isOfflineSourcePreferred: Boolean = false, sponsorImg: String = "", sponsorText: String = "", resumeTime: String? = null, slug: String = "", disableContinuousPlay: Boolean = false): NavDirections =
            NavGraphRootDirections.actionToTvProvider(videoId, startFromBeginning, title, showName, episode, info, genres, viewedFrom, isOfflineSourcePreferred, sponsorImg, sponsorText, resumeTime, slug, disableContinuousPlay)

    }
}
