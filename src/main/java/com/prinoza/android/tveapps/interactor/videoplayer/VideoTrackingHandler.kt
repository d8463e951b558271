/*
 * Turns player messages into analytics calls. track receives each PlayerState along with the
 * PlayerMessage that came with it, and dispatches to VideoTrackingUseCase; VideoLoaded also sets
 * series attributes and starts the StreamSense session. Chapter positions are looked up in the
 * state's chapter timeline at the elapsed time. View sources come from the state unless a
 * continuous-play mode is active. That mode is the only state kept between calls: finishing a
 * video through Completed or NextSelected sets it, and later loads and view sources read it. Most
 * branches skip their tracking call when the state holds no video.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import aetn.android.dralavel.player.ChapterEntry
import aetn.android.dralavel.player.PlayerMessage
import aetn.android.dralavel.player.PlayerState
import aetn.android.dralavel.player.PlayerStatus
import com.prinoza.mobile.domain.interactors.analytics.GlobalAnalyticsDataUseCase
import com.comscore.streaming.ReducedRequirementsStreamingAnalytics
import graphql.core.model.Video
import analytics.app.shared.core.AnalyticsAttributeManager
import analytics.app.shared.core.streaming.StreamSenseTracker
import media.app.shared.core.interactor.tracking.VideoTrackingUseCase
import m.a.a.a.j.ViewSource
import java.util.concurrent.TimeUnit

class VideoTrackingHandler(
    private val videoTrackingUseCase: VideoTrackingUseCase,
    private val analyticsDataUseCase: GlobalAnalyticsDataUseCase,
    private val analyticsAttributeManager: AnalyticsAttributeManager,
    private val streamSense: StreamSenseTracker
) {

    /**
     * Starts as None and is assigned only in trackVideoComplete once the player has finished.
     * Nothing shown sets it back to None, so after the first finished video, every later view
     * source reports continuous play, and load receives AutoPlay or UserClick by name.
     */
    private var currentContinuousPlayMode: ContinuousPlayMode = ContinuousPlayMode.None

    /**
     * Elapsed seconds are converted to milliseconds before the lookup, so 95 s becomes 95000 ms; a
     * chapter with no position yields 0.
     */
    private fun getChapterPosition(state: PlayerState): Int {
        // The chapter timeline resolves the chapter at the elapsed playback time.
        return state.chapterTimeline.chapterAt(TimeUnit.MILLISECONDS.convert(state.elapsedSeconds, TimeUnit.SECONDS)).position ?: 0
    }

    /**
     * Any mode other than None overrides the state's own view source provider.
     */
    private fun getVideoViewSource(state: PlayerState): String =
        if (currentContinuousPlayMode != ContinuousPlayMode.None) {
            ViewSource.CONTINUOUS_PLAY.value()
        } else
            state.viewSourceProvider.viewSource()

    /**
     * Ends the tracked playback session of the current video.
     */
    private fun trackSessionEnd(state: PlayerState) {
        // Skipped when the state holds no video; unlike getChapterPosition, the position is passed
        // on as resolved, without the 0 fallback.
        val notNullVideo = state.video
        if (notNullVideo != null) {
            videoTrackingUseCase.endSession(
                state
                    .chapterTimeline
                    .chapterAt(TimeUnit.MILLISECONDS.convert(state.elapsedSeconds, TimeUnit.SECONDS)).position, notNullVideo
            )
        }
    }

    private fun trackVideoComplete(
        state: PlayerState,
        message: PlayerMessage
    ) {
        // Completion is reported whether or not the state holds a video; the session is ended only
        // when the status is Finished.
        videoTrackingUseCase.trackComplete(
            getChapterPosition(state), state.elapsedSeconds, getVideoViewSource(state), state.video
        )
        if (state.status is PlayerStatus.Finished) {
            // Completed means the player moved on by itself and maps to AutoPlay; the other
            // caller, NextSelected, maps to UserClick.
            currentContinuousPlayMode =
                    if (message == PlayerMessage.Completed) ContinuousPlayMode.AutoPlay else ContinuousPlayMode.UserClick
            trackSessionEnd(state)
        }
    }

    @Suppress("ComplexMethod", "LongMethod")
    fun track(
        state: PlayerState,
        message: PlayerMessage
    ) {
        // Messages not matched below reach the else branch and are ignored.
        when (message) {
            PlayerMessage.Initialized -> {
                videoTrackingUseCase.initialize()
            }
            PlayerMessage.Started -> {
                videoTrackingUseCase.play()
                videoTrackingUseCase.start(
                    getChapterPosition(state),
                    state.elapsedSeconds,
                    getVideoViewSource(state),
                    state.video
                )
            }
            PlayerMessage.Paused -> {
                videoTrackingUseCase.pause()
            }
            PlayerMessage.Seeked -> videoTrackingUseCase.seek(
                getChapterPosition(state),
                state.elapsedSeconds,
                getVideoViewSource(state),
                state.video
            )
            is PlayerMessage.VideoLoaded -> {
                val video = message.video()
                // set is called before seriesViewer is read back, and the value read is passed on
                // to the global analytics data.
                analyticsAttributeManager.set(video.seriesId, video.id)
                analyticsDataUseCase.setSeriesViewer(analyticsAttributeManager.seriesViewer())

                // Resume at the latest chapter that starts before the current progress of the video.
                val currentChapter = video.chapters
                    ?.lastOrNull {
                        // The comparison is strict. With chapters starting at 0, 600 and 1200 s
                        // and progress at 900 s, the chapter starting at 600 s is chosen; at
                        // progress 0 no chapter qualifies. A null chapter list, no match or a null
                        // position all fall back to 1.
                        it.getStartTime(TimeUnit.SECONDS) < video.getProgress(TimeUnit.SECONDS)
                    }?.position ?: 1
                // Begins the reporting session for Analytics and Tracking.
                streamSense.start(ReducedRequirementsStreamingAnalytics())
                // The StreamSense session is started just before load, which receives the
                // continuous-play mode by its enum name.
                videoTrackingUseCase.load(
                    currentChapter,
                    video,
                    message.source(),
                    currentContinuousPlayMode.name,
                    state.elapsedSeconds,
                    getVideoViewSource(state)
                )
            }

            PlayerMessage.Stopped, PlayerMessage.Released -> {

                // Close out the tracking of the current video.
                val theVideo = state.video
                // Stopped and Released both close out the video through stop, but only when the
                // state holds one.
                if (theVideo != null) {
                    videoTrackingUseCase.stop(
                        theVideo
                    )
                }
            }
            PlayerMessage.SkipShown -> {
                val theVideo = state.video
                if (theVideo != null) {
                    // The flag tells whether the skip control is visible: true when shown, false
                    // when hidden or dismissed.
                    videoTrackingUseCase.skip(theVideo, state.quality, true)
                }
            }
            PlayerMessage.SkipHidden, PlayerMessage.SkipDismissed -> {
                val theVideo = state.video
                if (theVideo != null) {
                    videoTrackingUseCase.skip(
                        theVideo,
                        state.quality,
                        false
                    )
                }
            }

            PlayerMessage.Completed, PlayerMessage.NextSelected -> {
                trackVideoComplete(state, message)
            }
            is PlayerMessage.Error -> videoTrackingUseCase.error(message.error().message)
            is PlayerMessage.Buffering -> {
                val theVideo = state.video
                if (theVideo != null) {
                    // The buffer duration is passed in milliseconds, together with the chapter
                    // position at the elapsed time, not defaulted to 0.
                    videoTrackingUseCase.bufferChange(
                        message.duration(),
                        TimeUnit.MILLISECONDS,
                        state.chapterTimeline.chapterAt(TimeUnit.MILLISECONDS.convert(state.elapsedSeconds, TimeUnit.SECONDS))
                            .position,
                        theVideo
                    )
                }
            }
            is PlayerMessage.Resumed -> videoTrackingUseCase.resume()
            PlayerMessage.Closed -> {
                // The session is ended first, and end is then reported even when the state holds
                // no video.
                trackSessionEnd(state)
                videoTrackingUseCase.end(
                    getChapterPosition(state),
                    state.elapsedSeconds,
                    getVideoViewSource(state),
                    state.video
                )
            }
            is PlayerMessage.AdBreak -> with(videoTrackingUseCase) {
                // The ad count is widened to Long, and the timing arguments are declared in
                // seconds.
                adBreak(message.first(), message.second(), message.count().toLong(), TimeUnit.SECONDS)
            }
            is PlayerMessage.AdEvent -> {
                val theVideo = state.video
                if (theVideo != null) {
                    // The ad kind's enum name is lowercased and the second value is turned into a
                    // string before being passed along.
                    videoTrackingUseCase.adEvent(
                        message.first(),
                        message.second().toString(),
                        message.kind().name.toLowerCase(),
                        message.third(),
                        message.count().toLong(),
                        message.fourth(),
                        theVideo,
                        state.quality,
                        message.fifth(),
                        message.sixth(),
                        message.seventh()
                    )
                }
            }
            PlayerMessage.AdComplete -> {
                val theVideo = state.video
                if (theVideo != null) {
                    videoTrackingUseCase.adComplete(theVideo)
                }
            }
            is PlayerMessage.AdStart -> {
                val theVideo = state.video
                if (theVideo != null) {
                    videoTrackingUseCase.adStart(theVideo)
                }
            }
            PlayerMessage.ContentStarted -> {
                val theVideo = state.video
                // Only videos already in progress are handled here; the chapter is resolved from
                // the saved progress in milliseconds rather than from the elapsed time.
                if (theVideo != null && theVideo.isInProgress()) {
                    val progress = theVideo.getProgress(TimeUnit.MILLISECONDS)
                    val chapter = state.chapterTimeline.chapterAt(progress)
                    val playedChapters = state.chapterTimeline.allEntries().map(ChapterEntry::chapter)
                    // A chapter already among the timeline's entries produces no chapterStart
                    // call.
                    if (playedChapters.contains(chapter)) {
                        // We have already started to play this chapter.
                    } else {
                        videoTrackingUseCase.chapterStart(
                            chapter.position,
                            chapter.startTime,
                            TimeUnit.SECONDS,
                            theVideo,
                            state.quality,
                            state.elapsedSeconds,
                            getVideoViewSource(state)
                        )
                    }
                }
            }
            is PlayerMessage.ChapterStarted -> {
                // Without a video this returns from track altogether rather than just leaving the
                // branch.
                val theVideo = state.video ?: return
                videoTrackingUseCase.chapterStart(
                    message.chapter().position,
                    message.chapter().getStartTime(TimeUnit.SECONDS),
                    TimeUnit.SECONDS,
                    theVideo,
                    state.quality,
                    state.elapsedSeconds,
                    getVideoViewSource(state)
                )
            }
            is PlayerMessage.ChapterSelected -> {
                val theVideo = state.video
                if (theVideo != null) {
                    // Reports the selected chapter's position against the current elapsed time,
                    // quality and view source.
                    videoTrackingUseCase.chapterSelect(
                        message.chapter().position,
                        state.elapsedSeconds,
                        state.quality,
                        theVideo,
                        getVideoViewSource(state)
                    )
                }
            }
            else -> Unit
        }
    }
}
