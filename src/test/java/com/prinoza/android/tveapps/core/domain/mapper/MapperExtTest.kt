/*
 * Checks the extensions that turn GraphQL models into display values: watch progress,
 * continue-watching eligibility, days until expiry, whether a premiering series is shown, season
 * order and the info line. Each video is parsed from one JSON template through Moshi, so a case
 * sets only the fields the function under test reads.
 */
package com.prinoza.android.tveapps.core.domain.mapper

import com.prinoza.android.tveapps.core.domain.model.Order
import com.squareup.moshi.Moshi
import graphql.core.model.Season
import graphql.core.model.Series
import graphql.core.model.Playlist
import graphql.core.model.ListVideoItem
import graphql.core.model.Video
import graphql.core.model.VideoCountSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MapperExtTest {

    private val videoAdapter = Moshi.Builder().build().adapter(Video::class.java)

    /**
     * A null position leaves the progress object out, which gives the no-progress case; otherwise
     * runtime equals duration. extra is spliced in after the last field, so it must begin with a
     * comma, and the !! fails the test at once if parsing yields null.
     */
    private fun video(position: Int?, duration: Long, extra: String = "") = videoAdapter.fromJson(
        """{"id":"v","videoType":"Episode","duration":$duration,"isLongForm":true
            ${position?.let { ""","progress":{"id":"p","position":$it,"runtime":$duration}""" } ?: ""}$extra}"""
    )!!

    @Test
    fun `watch progress starts at ten seconds and is full inside the end credits`() {
        // 600 s of 3600 s is 16 %; a started video under 1 % still shows 1 %.
        assertEquals(16, video(600, 3600).getCurrentProgress())
        // 12 s of 3600 s is 0.33 %, which truncates to 0, but the video is past 10 s and so shows
        // 1.
        assertEquals(1, video(12, 3600).getCurrentProgress())
        // Under 10 s, or with no progress, nothing counts as watched.
        assertEquals(0, video(5, 3600).getCurrentProgress())
        assertEquals(0, video(null, 3600).getCurrentProgress())
        // Long-form credits start 30 s before the end when the video names none.
        assertEquals(100, video(3590, 3600).getCurrentProgress())
        assertEquals(100, video(500, 3600, ""","endCreditsStartTime":400""").getCurrentProgress())
        // Only videos between 10 s and the credits go to continue watching.
        assertTrue(video(600, 3600).isApplyToContinueWatching())
        assertFalse(video(3590, 3600).isApplyToContinueWatching())
        assertFalse(video(5, 3600).isApplyToContinueWatching())
    }

    @Test
    fun `expiry counts whole days and a last partial day as one`() {
        val now = System.currentTimeMillis()
        assertEquals(0, video(null, 60).getExpireDays())
        assertEquals(1, video(null, 60, ""","expirationDate":${now + 5 * 3_600_000L}""").getExpireDays())
        // Thirty seconds left gives 0 while five hours gives 1, and three days plus a minute gives
        // 3, so the extra minute does not become a fourth day.
        assertEquals(0, video(null, 60, ""","expirationDate":${now + 30_000L}""").getExpireDays())
        assertEquals(3, video(null, 60, ""","expirationDate":${now + 3 * 86_400_000L + 60_000L}""").getExpireDays())
    }

    @Test
    fun `an in-premiere series shows only with episodes or season previews`() {
        val noEpisodes = VideoCountSummary(episodesUnsuppressWA = 0)
        val preview = Playlist(id = "p", items = listOf(ListVideoItem(id = "i")))
        // Premiering with no unsuppressed episodes and a season without preview lists is hidden; a
        // preview list on a season, or any episodes, shows it, and a series not in premiere is
        // shown regardless.
        assertFalse(Series(id = "s", inPremiere = true, summary = noEpisodes, seasons = listOf(Season(id = "a")))
            .filterBrandNewSeries())
        assertTrue(Series(id = "s", inPremiere = true, summary = noEpisodes,
            seasons = listOf(Season(id = "a", seasonPreviewVideosLists = listOf(preview)))).filterBrandNewSeries())
        assertTrue(Series(id = "s", inPremiere = true, summary = VideoCountSummary(episodesUnsuppressWA = 4))
            .filterBrandNewSeries())
        assertTrue(Series(id = "s", summary = noEpisodes).filterBrandNewSeries())
    }

    @Test
    fun `season order and info line`() {
        assertEquals(Order.ASC, (null as graphql.core.model.Order?).toDomain())
        assertEquals(Order.DESC, graphql.core.model.Order.DESCENDING.toDomain())
        // Seconds are shown only under five minutes; CC only for captioned videos.
        assertEquals("2m 30s | TV-PG | CC", video(null, 150, ""","rating":"tv-pg"""").copy(isClosedCaption = true).getInfoString("CC"))
        // 4000 s is 66 min 40 s; past five minutes the seconds are dropped, and with no rating and
        // no captions nothing follows the duration.
        assertEquals("1h 6m", video(null, 4000).getInfoString("CC"))
        assertEquals("", video(null, 4000).getInfoString("CC", ignoreBroken = false))
    }
}
