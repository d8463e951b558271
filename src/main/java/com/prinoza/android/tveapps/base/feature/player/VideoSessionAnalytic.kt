/*
 * Contract for session analytics: start a session for a stream URL and player state, end it, and
 * report playback progress.
 */
package com.prinoza.android.tveapps.base.feature.player

import com.prinoza.android.tveapps.utils.model.Second

interface VideoSessionAnalytic {

    fun startSession(url: String, state: AnalyticPlayerState)

    fun endSession()

    fun updateVideoProgress(progress: Second)
}
