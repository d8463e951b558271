/*
 * Drives AmplitudeAnalytic directly with a recording AmplitudeApi and checks the event names and
 * properties it logs and when it sets the user id. The client object keeps userId itself, so
 * getUserId returns whatever the analytic last set. That is what lets a repeated id be detected
 * and skipped. Koin is started for each test instance, since the analytic gets its HtmlProvider
 * from there, and is stopped after each test.
 */
package com.prinoza.android.tveapps.analytics.amplitude

import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticVideoContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmplitudeAnalyticTest {
    /**
     * Holds each logged event as its name and its properties, in order.
     */
    private val events = mutableListOf<Pair<String, JSONObject?>>()
    private val userIds = mutableListOf<String?>()
    /**
     * Backs getUserId, so the analytic sees the id it set earlier.
     */
    private var userId: String? = null
    private val client = object : AmplitudeApi {
        override fun logEvent(event: String, properties: JSONObject?) { events += event to properties }
        override fun startNewSession() {}
        override fun getUserId() = userId
        // Records every setUserId call, including a null that clears the id.
        override fun setUserId(userId: String?, startNewSession: Boolean) { this@AmplitudeAnalyticTest.userId = userId; userIds += userId }
        override fun setUserProperties(properties: JSONObject) {}
        override fun removeUserProperty(name: String) {}
    }
    /**
     * The allowed-event list is empty, yet sendEvent still logs everything. The list is therefore
     * not applied inside sendEvent.
     */
    private val analytic = AmplitudeAnalytic(AmplitudeParams(emptyList(), "key"), client)

    init {
        // String values pass through the app's HtmlProvider.
        startKoin { modules(module { single<HtmlProvider> { HtmlProviderImpl() } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun videoStartIsNamedByResumeAndKeepsSeriesFieldsOnlyForEpisodes() {
        // An episode with its series fields set. The three copies below vary resume, watch-again
        // and the content type.
        val episode = AnalyticsMetadata(videoId = "e", programName = "Show", seasonNumber = "2",
            videoContentType = AnalyticVideoContentType.EPISODE)
        analytic.sendEvent(Event.VideoSessionStart(episode))
        // When both resume and watch-again are set, resume decides the name: "Video Resume".
        analytic.sendEvent(Event.VideoSessionStart(episode.copy(isVideoResume = true, isWatchAgain = true)))
        analytic.sendEvent(Event.VideoSessionStart(episode.copy(isWatchAgain = true)))
        // Switching to MOVIE keeps the "Video Start" name but drops Series Title and Season, and
        // sets Video Type to "Movie".
        analytic.sendEvent(Event.VideoSessionStart(episode.copy(videoContentType = AnalyticVideoContentType.MOVIE)))

        assertEquals(listOf("Video Start", "Video Resume", "Watch Again", "Video Start"), events.map { it.first })
        assertEquals("Show", events[0].second?.getString("Series Title"))
        assertEquals("2", events[0].second?.getString("Season"))
        assertFalse(events[3].second!!.has("Series Title"))
        assertFalse(events[3].second!!.has("Season"))
        assertEquals("Movie", events[3].second?.getString("Video Type"))
    }

    @Test
    fun userIdIsSetOnlyWhenItChangesAndABlankIdClearsIt() {
        // The second "u1" causes no second setUserId call, and the blank " " becomes a null that
        // clears the id. AppVersion logs no event and sets no id.
        analytic.updateProperty(UserProperty.UserId("u1"))
        analytic.updateProperty(UserProperty.UserId("u1"))
        analytic.updateProperty(UserProperty.UserId(" "))
        analytic.updateProperty(UserProperty.AppVersion("1.0"))

        assertEquals(listOf("u1", null), userIds)
        assertTrue(events.isEmpty())
    }
}
