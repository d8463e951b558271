/*
 * Turns playback progress into chapter analytics events for on-demand videos. On each tick it
 * finds the chapter that holds the current position. It sends ChapterStarted the first time each
 * chapter position is reached, preceded by ChapterCompleted when an earlier chapter was already
 * reported. Reaching the end of the last chapter sends one more ChapterCompleted. Sent positions
 * and the final-completion flag persist across calls until resetChapters clears them, so a new
 * playback needs that reset before its chapters are reported again.
 */
package com.prinoza.android.tveapps.base.feature.player

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsMetadata
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.player.isLiveTv
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.until

class ChapterAnalyticDelegate(
    private val analyticsManager: AnalyticsManager,
) : ChapterAnalytic {

    /**
     * Chapter positions that already got ChapterStarted; its size also tells whether the current
     * chapter is the first one reported in this playback.
     */
    private val chapterSentEvents = mutableSetOf<Int>()
    /**
     * Makes sure the end-of-last-chapter ChapterCompleted is sent once per reset.
     */
    private var lastChapterCompleteSent: Boolean = false

    override fun checkChapterChange(progress: Second, state: AnalyticPlayerState) {
        val videoDetails = state.details ?: return

        // Live TV gets no chapter events.
        if (videoDetails.isLiveTv()) {
            return
        }

        videoDetails.chapters?.takeIf { it.isNotEmpty() }?.let { chapters ->

            val lastChapterEndTime = chapters.last().endTime.value

            // Example: the last chapter ends at 600; the first tick at 600 or later sends
            // ChapterCompleted, and later ticks past 600, even after seeking back, send nothing
            // more.
            if (progress.value >= lastChapterEndTime && !lastChapterCompleteSent) {
                lastChapterCompleteSent = true
                analyticsManager.sendEvent(Event.ChapterCompleted(videoDetails.toAnalyticsMetadata()))
            }

            chapters.firstOrNull { progress.value in (it.startTime until it.endTime) }?.let { chapter ->
                val chapterPosition = chapter.position
                // Further ticks inside a chapter that was already reported, or seeking back into
                // one, send nothing.
                if (chapterSentEvents.contains(chapterPosition)) return
                // With chapters 1 and 2, entering chapter 1 sends only ChapterStarted, and
                // entering chapter 2 sends ChapterCompleted then ChapterStarted; starting directly
                // in chapter 3 sends no ChapterCompleted because nothing was reported yet.
                if (chapterPosition > 1 && chapterSentEvents.isNotEmpty()) {
                    analyticsManager.sendEvent(Event.ChapterCompleted(videoDetails.toAnalyticsMetadata()))
                }

                chapterSentEvents.add(chapterPosition)

                val analyticsMetadata = videoDetails.toAnalyticsMetadata()
                // isVideoResume is set only on the first ChapterStarted of the playback.
                if (chapterSentEvents.size == 1) {
                    analyticsMetadata.isVideoResume = state.isVideoResume
                }
                analyticsMetadata.viewedFrom = state.viewedFrom
                analyticsMetadata.chapterName = getChapterPosition(videoDetails, chapterPosition)
                analyticsMetadata.chapterPosition = chapterPosition
                analyticsMetadata.chapterStartTime = chapter.startTime
                analyticsMetadata.continuousPlaySource = state.continuousPlaySource
                analyticsMetadata.isWatchAgain = state.startFromBeginning
                analyticsMetadata.streamId = state.streamId

                analyticsManager.sendEvent(
                    Event.ChapterStarted(analyticsMetadata)
                )
            }
        }
    }

    /**
     * Produces the chapterName value: long-form videos get the position padded to two digits (3
     * becomes 03), and other videos get the fixed shortform label.
     */
    private fun getChapterPosition(
        videoDetails: VideoDetails,
        chapterPosition: Int,
    ) = if (videoDetails.isLongForm) String.format("%02d", chapterPosition) else CHAPTER_SHORTFORM

    /**
     * Clears per-playback tracking so the next video reports its chapters and its final completion
     * again.
     */
    override fun resetChapters() {
        chapterSentEvents.clear()
        lastChapterCompleteSent = false
    }

    companion object {
        private const val CHAPTER_SHORTFORM = "Shortform"
    }
}
