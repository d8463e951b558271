/*
 * Builds the live-stream Video. It takes the now-playing schedule from the reactive service, picks
 * one listing with getProgramId, converts that listing with NowPlayingTransformer, and replaces
 * its url with the configured liveTvUrl. The listing is chosen by comparing the current time in
 * seconds with the end time of the current listing.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import graphql.core.model.Episode
import graphql.core.model.NowPlaying
import graphql.core.model.NowPlayingListing
import graphql.core.model.Video

import java.util.Calendar
import java.util.TimeZone

import tve.shared.core.common.domain.services.ReactiveYogaService
import tve.shared.core.common.domain.transformers.NowPlayingTransformer

import z.b.y

class FetchLiveStreamVideoUseCase(private val nowPlayingTransformer: NowPlayingTransformer,
                                  private val liveTvUrl: String,
                                  private val reactiveYogaService: ReactiveYogaService
) {

    fun execute(): y<Video> {
        return reactiveYogaService.getNowPlaying()
            .j { getProgramId(it) }
            .j(nowPlayingTransformer::transform)
            .j { it.copy(url = liveTvUrl) }
    }

    // Picks the listing on air now, or the next one once the current listing has ended.
    private fun getProgramId(nowPlaying: NowPlaying): NowPlayingListing {
        // The time is compared in whole seconds, so endTime is read as seconds. For example, with
        // now at 1000 and endTime 900, the check picks upNext.
        val calendarTez = Calendar.getInstance(TimeZone.getTimeZone("EST"))
        val timeInSEC = calendarTez.timeInMillis / 1000
        // A missing nowPlaying or endTime counts as 0, so the current time always selects upNext.
        val nowTime = if (timeInSEC >= (nowPlaying.nowPlaying?.endTime?.toLong() ?: 0L)) {
            nowPlaying.upNext
        } else {
            nowPlaying.nowPlaying
        }
        // When the chosen listing is null, a placeholder listing built from empty strings and an
        // all-null Episode is returned.
        return nowTime ?: NowPlayingListing(
            "", "", "",
            Episode(
                "", null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null
            )
        )
    }
}
