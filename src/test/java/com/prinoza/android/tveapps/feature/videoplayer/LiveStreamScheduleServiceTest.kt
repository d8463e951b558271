/*
 * Runs LiveStreamScheduleService against a MockWebServer that serves a live listing and a
 * station's listings. It then checks which program's details come back and what the listings
 * request carried. The details API echoes the programId it is given as the video's id, so the
 * result's id shows which program was picked.
 */
package com.prinoza.android.tveapps.feature.videoplayer

import com.prinoza.dralavel.data.live_stream_api.LiveStreamApiFactory
import com.prinoza.mobile.domain.boundaries.video.FetchLiveStreamVideoDetailsExecutorAPI
import com.prinoza.mobile.domain.entities.config.ApiEntity
import com.prinoza.mobile.domain.entities.config.LiveTvConfigEntity
import com.prinoza.mobile.domain.entities.video.VideoEntity
import com.prinoza.mobile.domain.executors.JobExecutor
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.interactors.video.FetchLiveStreamVideoDetailsUseCase
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

/**
 * The older version's live schedule job: the live listing names the current program, the listings
 * after its end are fetched for the station, and the next program's details are fetched once it
 * starts, carrying the schedule's start time.
 */
class LiveStreamScheduleServiceTest {

    /**
     * A fresh server for each test instance; tearDown shuts it down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * The programId is "program-" plus the id, which is the value the details API receives.
     */
    private fun program(id: String, start: Long, end: Long) =
        """{"id":"$id","programId":"program-$id","startTime":$start,"endTime":$end}"""

    @Test
    fun fetchesTheNextProgramOfTheStationWhenItStarts() {
        // All times are relative to now, so "soon" starts about three seconds after the test
        // begins.
        val now = System.currentTimeMillis()
        val liveEnd = now + 60_000
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val body = when {
                    path.startsWith("/brand/listings/live") ->
                        """{"results":[{"live":${program("a", now - 60_000, liveEnd)},"next":${program("b", liveEnd, liveEnd + 60_000)}}]}"""
                    // "late" is listed first and "soon" second, yet the test expects "soon", the
                    // earlier start.
                    path.startsWith("/brand/listings?") ->
                        """{"results":[${program("late", now + 3_600_000, now + 7_200_000)},${program("soon", now + 3_000, now + 3_600_000)}]}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody(body)
            }
        }
        val api = LiveStreamApiFactory(server.url("/").toString(), "brand", null, OkHttpClient.Builder(),
            ApiEntity().apply { apiKey = "key" }).create()
        // The trampoline scheduler runs post-execution work on the current thread.
        val details = FetchLiveStreamVideoDetailsUseCase(JobExecutor(), PostExecutionThread { Schedulers.trampoline() },
            FetchLiveStreamVideoDetailsExecutorAPI { programId -> Observable.just(VideoEntity().apply { id = programId }) })

        // The timeout keeps the test from hanging if no program is ever emitted.
        val video = LiveStreamScheduleService(api, details, LiveTvConfigEntity(stationId = 42L))
            .updateLiveStreamSchedule()
            .timeout(10, TimeUnit.SECONDS)
            .blockingFirst()

        assertEquals("program-soon", video.id)
        assertEquals(now + 3_000, video.startTime)
        // The first recorded request is the live listing, which is skipped; the second is the
        // station's listings query.
        server.takeRequest()
        val listings = server.takeRequest()
        assertEquals("key", listings.getHeader("API_KEY"))
        assertEquals("42", listings.requestUrl!!.queryParameter("stationId"))
        // The window opens at the live program's end and spans one hour. For example, with liveEnd
        // = now + 60000, endschedule is now + 3660000.
        assertEquals(liveEnd.toString(), listings.requestUrl!!.queryParameter("startschedule"))
        assertEquals((liveEnd + 3_600_000).toString(), listings.requestUrl!!.queryParameter("endschedule"))
    }
}
