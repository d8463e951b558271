/*
 * Turns player messages into tracking calls, reading the video, progress and tracking config from
 * the current PlayerState. Resume, Pause and Complete are tracked only when the state holds a
 * video, while Prepare passes a possibly absent video straight through. Start updates the series
 * viewer attribute and pushes it to global analytics before tracking the start. Start and schedule
 * updates use the message's video instead of the state's. Messages not listed are ignored.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import aetn.android.dralavel.player.PlayerMessage
import aetn.android.dralavel.player.PlayerState
import analytics.app.shared.core.AnalyticsAttributeManager
import com.prinoza.mobile.domain.interactors.analytics.GlobalAnalyticsDataUseCase
import media.app.shared.core.interactor.tracking.VideoTrackingUseCase

class LiveStreamTrackingHandler(
    private val videoTrackingUseCase: VideoTrackingUseCase,
    private val analyticsDataUseCase: GlobalAnalyticsDataUseCase,
    private val analyticsAttributeManager: AnalyticsAttributeManager
) {

    fun track(state: PlayerState, message: PlayerMessage) {
        when (message) {
            PlayerMessage.Prepare -> {
                videoTrackingUseCase.trackPrepare(state.video())
                videoTrackingUseCase.trackPlayerSetup(state.config().trackingData(), state.video())
            }
            PlayerMessage.Resume -> {
                state.video()?.let { video ->
                    videoTrackingUseCase.trackResume(video, state.progress(), state.config().trackingData())
                }
            }
            PlayerMessage.Pause -> {
                state.video()?.let { video ->
                    videoTrackingUseCase.trackPause(video, state.progress(), false)
                }
            }
            is PlayerMessage.Start -> message.video().let { video ->
                analyticsAttributeManager.updateSeriesViewer(video.seriesId, video.id)
                // The manager is updated on the line above, so the value read here already
                // reflects this video's series and id.
                analyticsDataUseCase.setSeriesViewer(analyticsAttributeManager.seriesViewer())
                videoTrackingUseCase.trackStart(message.video(), state.progress(), state.config().trackingData())
            }
            PlayerMessage.Complete -> {
                state.video()?.let { video ->
                    videoTrackingUseCase.trackComplete(video)
                }
            }
            is PlayerMessage.LiveStreamScheduleUpdated -> {
                // Uses the video carried in the update message, so the tracking call does not
                // depend on the state holding a video.
                videoTrackingUseCase.trackLiveStreamUpdate(message.video(), state.progress(), state.config().trackingData())
            }
        }
    }
}
