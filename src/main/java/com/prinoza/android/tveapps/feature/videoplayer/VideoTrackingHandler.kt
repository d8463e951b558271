/*
 * Turns player messages into analytics calls: each call to track gets the current PlayerState and
 * a PlayerMessage, and a when on the message picks which VideoTrackingUseCase methods run. Those
 * methods are fed the chapter position, time, view source and current video, all read from the
 * state. Many branches call nothing when state.p() is null. One value carries across calls, the
 * continuous-play mode: a completion with continuous play available sets it, the next session
 * start reports it, and a video close resets it. The chapter lookup treats state.n() as seconds
 * and converts it to milliseconds before passing it to state.j().b().
 */
package com.prinoza.android.tveapps.feature.videoplayer

import com.prinoza.mobile.domain.interactors.analytics.GlobalAnalyticsDataUseCase
import com.prinoza.mobile.domain.interactors.analytics.VideoTrackingUseCase
import com.comscore.streaming.ReducedRequirementsStreamingAnalytics

import v.a.a.a.f as AnalyticsAttributeManager
import v.a.a.a.j.f as StreamSense
import v.a.a.b.e0 as PlayerMessage
import v.a.a.b.e0.a as AdBreakComplete
import v.a.a.b.e0.b as AdBreakStart
import v.a.a.b.e0.c as AdComplete
import v.a.a.b.e0.d as PauseSilent
import v.a.a.b.e0.d0 as SeekStart
import v.a.a.b.e0.e as PlayStart
import v.a.a.b.e0.e0_2 as SeekComplete
import v.a.a.b.e0.f as AdStart
import v.a.a.b.e0.j as ChapterComplete
import v.a.a.b.e0.j0_2 as CcToggle
import v.a.a.b.e0.k_2 as ChapterStart
import v.a.a.b.e0.l0 as AutoPlay
import v.a.a.b.e0.m0 as PlaybackError
import v.a.a.b.e0.n0_2 as SessionStart
import v.a.a.b.e0.o as UserClose
import v.a.a.b.e0.o0_2 as PauseAlt
import v.a.a.b.e0.p as VideoClose
import v.a.a.b.e0.p0 as PlayResume
import v.a.a.b.e0.r as Pause
import v.a.a.b.e0.w as UserPause
import v.a.a.b.e0.x as ChapterProgress
import v.a.a.b.e0.y_2 as VideoComplete
import v.a.a.b.e0.z_2 as UserPlay
import v.a.a.b.f0_2 as PlayerState
import v.a.a.b.i.b as ContinuousPlayAvailable
import k.b.a.a.g.z_2 as VideoSource

import java.util.Locale
import java.util.concurrent.TimeUnit

class VideoTrackingHandler(
    private val videoTrackingUseCase: VideoTrackingUseCase,
    private val analyticsDataUseCase: GlobalAnalyticsDataUseCase,
    private val analyticsAttributeManager: AnalyticsAttributeManager,
    private val streamSense: StreamSense,
) {

    /**
     * trackVideoComplete sets this and a video close clears it. Session start and every
     * view-source lookup read it.
     */
    private var currentContinuousPlayMode: ContinuousPlayMode = ContinuousPlayMode.None

    /**
     * Example: if state.n() is 90, then 90000 is passed to j().b(), and the position of the result
     * is returned.
     */
    private fun getChapterPosition(state: PlayerState): Int =
        state.j()
            .b(TimeUnit.MILLISECONDS.convert(state.n(), TimeUnit.SECONDS)).position

    /**
     * Any mode other than None, whether AutoPlay or UserClick, reports the continuous-play source.
     * Only with None is the state's own q() source used.
     */
    private fun getVideoViewSource(state: PlayerState): String =
        if (currentContinuousPlayMode != ContinuousPlayMode.None) {
            VideoSource.CONTINUOUS_PLAY.a()
        } else {
            state.q().a()
        }

    /**
     * Reports a session end only when state.p() is non-null. The chapter position is computed the
     * same way as in getChapterPosition.
     */
    private fun trackSessionEnd(state: PlayerState) {
        state.p()?.let {
            val chapterPosition = state.j()
                .b(TimeUnit.MILLISECONDS.convert(state.n(), TimeUnit.SECONDS)).position
            videoTrackingUseCase.trackSessionEnd(chapterPosition, it)
        }
    }

    /**
     * Handles both the VideoComplete and the AutoPlay message. The completion is reported first,
     * so its view source still reflects the mode left by the previous video, and the mode changes
     * only afterwards.
     */
    private fun trackVideoComplete(
        state: PlayerState,
        msg: PlayerMessage,
    ) {
        videoTrackingUseCase.trackVideoComplete(
            chapterPosition = getChapterPosition(state),
            currentTime = state.n(),
            videoViewSource = getVideoViewSource(state),
            currentVideo = state.p(),
        )
        // Remember how the next video gets started so the following session reports it.
        if (state.i() is ContinuousPlayAvailable) {
            // A VideoComplete message counts as UserClick here. The session end is reported only
            // in this branch, never when continuous play is unavailable.
            currentContinuousPlayMode =
                if (msg == AutoPlay) {
                    ContinuousPlayMode.AutoPlay
                } else {
                    ContinuousPlayMode.UserClick
                }
            trackSessionEnd(state)
        } else {
            currentContinuousPlayMode = ContinuousPlayMode.None
        }
    }

    /**
     * Objects without data are matched by equality, and messages that carry data are matched by
     * type and read through their accessors.
     */
    fun track(
        state: PlayerState,
        msg: PlayerMessage,
    ) {
        when (msg) {
            CcToggle -> videoTrackingUseCase.trackUserCC()
            UserPlay -> {
                videoTrackingUseCase.trackUserPlay()
                // A user play is reported twice: once as a user action, and once as a video resume
                // with chapter, time and view source.
                videoTrackingUseCase.trackVideoResume(
                    chapterPosition = getChapterPosition(state),
                    currentTime = state.n(),
                    videoViewSource = getVideoViewSource(state),
                    currentVideo = state.p(),
                )
            }
            UserPause -> videoTrackingUseCase.trackUserPause()
            // The named videoViewSource argument sits in its own position, so the positional
            // arguments around it still bind in order.
            UserClose -> videoTrackingUseCase.trackUserClose(
                getChapterPosition(state),
                state.n(),
                videoViewSource = getVideoViewSource(state),
                state.p(),
            )
            is SessionStart -> {
                // The attribute manager gets the series and video ids before its a() value is read
                // and handed to setSeriesViewer.
                val video = msg.c()
                analyticsAttributeManager.b(video.seriesId, video.id)
                analyticsDataUseCase.setSeriesViewer(analyticsAttributeManager.a())
                // Position of the last cue point before the current progress, or the first chapter.
                val chapterPosition =
                    video.cuePoints.reversed().find {
                        // Example: cue points start at 0, 300 and 600 seconds with positions 1 to
                        // 3, and progress is 450. They are scanned as 600, 300, 0, and 300 is the
                        // first below 450, which gives 2. The comparison is strict, so at progress
                        // 0, or with no cue points, the result falls back to 1.
                        it.startTime(TimeUnit.SECONDS) < video.getProgress(
                            TimeUnit.SECONDS,
                        )
                    }?.position ?: 1
                // A new ReducedRequirementsStreamingAnalytics instance is passed to streamSense on
                // every session start.
                streamSense.c(ReducedRequirementsStreamingAnalytics())

                // continuousPlay carries the mode set by the previous video's completion, so a
                // video started by continuous play reports how it began.
                videoTrackingUseCase.trackSessionStart(
                    chapterPosition = chapterPosition,
                    video = video,
                    entryPoint = msg.a(),
                    continuousPlay = currentContinuousPlayMode.getName(),
                    currentTime = state.n(),
                    videoViewSource = getVideoViewSource(state),
                )
            }

            is PlaybackError -> videoTrackingUseCase.trackVideoError(msg.a().message)
            // Play and resume are reported the same way, and only while a current video exists.
            PlayStart, PlayResume ->
                state.p()?.apply {
                    videoTrackingUseCase.trackVideoPlay(
                        currentVideo = this,
                    )
                }

            // Reported as user initiated. The PauseSilent and PauseAlt branch below makes the same
            // call with userInitiated false. Both take their time from state.h() rather than
            // state.n().
            Pause ->
                state.p()?.apply {
                    videoTrackingUseCase.trackVideoPause(
                        currentVideo = this,
                        currentTime = state.h(),
                        userInitiated = true,
                    )
                }

            PauseSilent, PauseAlt,
            ->
                state.p()?.apply {
                    videoTrackingUseCase.trackVideoPause(
                        currentVideo = this,
                        currentTime = state.h(),
                        userInitiated = false,
                    )
                }
            // Both messages go through trackVideoComplete, which uses the message to tell AutoPlay
            // apart from UserClick.
            VideoComplete, AutoPlay -> trackVideoComplete(state, msg)
            is SeekStart -> {
                state.p()?.apply {
                    // The seek value from msg.b() is labelled as milliseconds. The current chapter
                    // uses the same seconds-to-milliseconds lookup as getChapterPosition.
                    videoTrackingUseCase.trackSeekStart(
                        msg.b(),
                        TimeUnit.MILLISECONDS,
                        currentChapter = state.j()
                            .b(TimeUnit.MILLISECONDS.convert(state.n(), TimeUnit.SECONDS)).position,
                        currentVideo = this,
                    )
                }
            }
            is SeekComplete -> {
                // Seek completion is reported even when there is no current video.
                videoTrackingUseCase.trackSeekComplete()
            }
            is ChapterStart -> {
                state.p()?.apply {
                    // The chapter comes from the message rather than from a lookup, and its start
                    // time is read and reported in seconds.
                    videoTrackingUseCase.trackChapterStart(
                        chapterPosition = msg.a().position,
                        startTime = msg.a().startTime(TimeUnit.SECONDS),
                        timeUnit = TimeUnit.SECONDS,
                        currentVideo = this,
                        currentTime = state.h(),
                        videoPosition = state.n(),
                        videoViewSource = getVideoViewSource(state),
                    )
                }
            }
            is ChapterComplete -> {
                state.p()?.apply {
                    videoTrackingUseCase.trackChapterComplete(
                        chapterPosition = msg.a().position,
                        videoPosition = state.n(),
                        currentTime = state.h(),
                        currentVideo = this,
                        videoViewSource = getVideoViewSource(state),
                    )
                }
            }
            ChapterProgress -> {
                state.p()?.apply video@{
                    // Progress messages are ignored unless the video reports that it is in
                    // progress.
                    if (this@video.isInProgress()) {
                        // The cue point is found from the video's own progress in milliseconds,
                        // not from state.n().
                        val cuePoint =
                            state.j().b(this@video.getProgress(TimeUnit.MILLISECONDS))
                        // Chapters listed here are skipped; only other chapters report a start.
                        if (!state.j().l().map { it.a() }.contains(cuePoint)) {
                            videoTrackingUseCase.trackChapterStart(
                                chapterPosition = cuePoint.position,
                                startTime = cuePoint.startTime(TimeUnit.SECONDS),
                                timeUnit = TimeUnit.SECONDS,
                                currentVideo = this,
                                currentTime = state.h(),
                                videoPosition = state.n(),
                                videoViewSource = getVideoViewSource(state),
                            )
                        }
                    }
                }
            }
            is AdBreakStart -> {
                // Ad break starts need no current video. msg.c() is widened to Long and labelled
                // as seconds.
                videoTrackingUseCase.trackAdBreakStart(
                    msg.a(),
                    msg.b(),
                    msg.c().toLong(),
                    TimeUnit.SECONDS,
                )
            }
            is AdBreakComplete -> {
                state.p()?.apply {
                    videoTrackingUseCase.trackAdBreakComplete(
                        currentVideo = this,
                    )
                }
            }
            is AdStart -> {
                state.p()?.apply {
                    // msg.a() becomes text through a string template, and msg.d().name is
                    // lowercased using the default locale.
                    videoTrackingUseCase.trackAdStart(
                        msg.b(),
                        "${msg.a()}",
                        msg.d().name.lowercase(Locale.getDefault()),
                        msg.c(),
                        msg.i().toLong(),
                        msg.j(),
                        this,
                        state.h(),
                        msg.e(),
                        msg.g(),
                        msg.h(),
                    )
                }
            }
            AdComplete -> {
                state.p()?.apply {
                    videoTrackingUseCase.trackAdComplete(
                        currentVideo = this,
                    )
                }
            }
            VideoClose -> {
                // The session end is reported before the close. The close's view source is read
                // before the mode is reset, so a close after a continuous-play completion still
                // reports the continuous-play source.
                trackSessionEnd(state)
                videoTrackingUseCase.trackVideoClose(
                    getChapterPosition(state),
                    state.n(),
                    videoViewSource = getVideoViewSource(state),
                    state.p(),
                )
                // A closed video ends any continuous play; the next video is started by hand.
                currentContinuousPlayMode = ContinuousPlayMode.None
            }
        }
    }
}
