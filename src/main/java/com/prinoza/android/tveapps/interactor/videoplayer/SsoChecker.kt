package com.prinoza.android.tveapps.interactor.videoplayer

import com.prinoza.mobile.domain.boundaries.sso.ISsoStatus
import graphql.core.model.Video
import java.util.concurrent.TimeUnit
import auth.app.shared.core.sso.SsoService

/**
 * Checks whether the user should be prompted with the SSO dialog during playback.
 */
class SsoChecker(
    private val ssoStatus: ISsoStatus,
    private val ssoService: SsoService
) {


    /**
     * The playback progress, in milliseconds, after which we should prompt the user with the auth dialog.
     */
    private val msBeforeSsoDialogDisplay = 30 * 1000

    /**
     * Prompts only when the SSO status allows a dialog, over 30,000 ms have played, and isLongForm
     * is exactly true; null counts as false.
     */
    fun check(videoEntity: Video) {
        // If the video progress is over msBeforeSsoDialogDisplay
        val shouldDisplaySsoDialog = ssoStatus.currentShouldDisplayDialog() &&
            videoEntity.getProgress(TimeUnit.MILLISECONDS) > msBeforeSsoDialogDisplay
        // And is a long form video

        if (shouldDisplaySsoDialog && videoEntity.isLongForm == true) {
            ssoService.showDialog(navigateToDestination = true)
        }
    }

}
