/*
 * Tracks one analytics session per video. startSession builds metadata from the player state and
 * sends VideoSessionStart. Progress updates then send a single VideoEngagement once updates have
 * been arriving for two minutes of wall-clock time. The stored metadata also serves as the
 * session-active flag. endSession clears it along with the engagement timer and the sent flag, and
 * calling startSession again with the same video id leaves the running session untouched.
 */
package com.prinoza.android.tveapps.base.feature.player

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsMetadata
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.getMillis
import com.prinoza.android.tveapps.utils.model.getSecond

class VideoSessionAnalyticImpl(private val analyticsManager: AnalyticsManager) :
    VideoSessionAnalytic {

    /**
     * Metadata of the active session; while it is null there is no session, and progress updates
     * are ignored.
     */
    private var videoMetadata: AnalyticsMetadata? = null

    private var isVideoEngagementEventSent = false
    /**
     * Wall-clock time of the session's first progress update, which is where the engagement timer
     * starts.
     */
    private var startTime: Second? = null

    override fun startSession(url: String, state: AnalyticPlayerState) {
        val newMetadata = state.details.toAnalyticsMetadata().copy(
            isVideoResume = state.isVideoResume,
            continuousPlaySource = state.continuousPlaySource,
            isWatchAgain = state.startFromBeginning,
            viewedFrom = state.viewedFrom,
            videoUrl = url,
            streamId = state.streamId,
            isSponsored = state.isSponsored,
            sponsorName = state.sponsorName.orEmpty(),
        )
        // Same video id as the active session: no new start event is sent and the engagement timer
        // keeps running.
        if (videoMetadata?.videoId == newMetadata.videoId) {
            return
        }
        // Resets the engagement state so the new video measures its own two minutes; ending a
        // session sends no event.
        endSession()

        videoMetadata = newMetadata

        analyticsManager.sendEvent(Event.VideoSessionStart(newMetadata))
    }

    override fun endSession() {
        videoMetadata = null
        isVideoEngagementEventSent = false
        startTime = null
    }

    /**
     * The progress value is not read; only the arrival of updates drives the engagement timer.
     */
    override fun updateVideoProgress(progress: Second) {
        if (!isSessionStarted()) {
            return
        }
        trackVideoEngagementIfNeeded()
    }

    private fun trackVideoEngagementIfNeeded() {
        if (!isVideoEngagementEventSent) {
            if (startTime == null) {
                startTime = System.currentTimeMillis().getMillis().toSecond()
            }
            val now = System.currentTimeMillis().getMillis().toSecond()
            // Example: the first update comes at 1000 s; an update at 1119 s gives 119 and sends
            // nothing, and one at 1120 s gives 120 and sends VideoEngagement.
            val d = now - startTime!!
            if (d >= USER_ENGAGEMENT) {
                sendVideoEngagementEvent()
            }
        }
    }

    private fun sendVideoEngagementEvent() {
        // Set before sending, so later updates in this session skip the timer even when no
        // metadata is present.
        isVideoEngagementEventSent = true
        videoMetadata?.let {
            analyticsManager.sendEvent(Event.VideoEngagement(it))
        }
    }

    private fun isSessionStarted(): Boolean = videoMetadata != null

    companion object {
        private val USER_ENGAGEMENT = 120.getSecond()
    }
}
