/*
 * Starts Koin with the analytics module and two utility providers, configures AnalyticsManager
 * with params for several backends, sends events and checks what each backend's SDK received.
 * MediaHeartbeat, AppSdk and MMSmartStreaming each keep a class-level handed list of recorded
 * calls. Because those lists outlive a single test, startApp clears them before each run.
 * Amplitude is the real client, observed through an event middleware, so the test must keep
 * driving its thread and the main looper until its events arrive. stopKoin after each test lets
 * the next startApp start a new context.
 */
package com.prinoza.android.tveapps.analytics

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.altavex.smartstreaming.MMSmartStreaming
import com.amplitude.api.Amplitude
import com.nielsen.app.sdk.AppSdk
import com.prinoza.android.tveapps.analytics.adobe.AdobeApi
import com.prinoza.android.tveapps.analytics.data.AltaVexParams
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.AnalyticVideoContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventNames
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.TVEAdobeParams
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.providers.TimeProviderImpl
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Implementing KoinComponent lets the tests pull the manager out of the started Koin context with
 * get().
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest : KoinComponent {

    /**
     * Koin keeps one global context, and startKoin fails if one is already running. Stopping it
     * here lets every test call startApp.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The overrides come last in the module list. This is how the Adobe test makes get() resolve
     * its own recording AdobeApi instead of the module's one.
     */
    private fun startApp(vararg overrides: Module) {
        // The recorded calls live on the SDK classes rather than on any instance, so each test
        // empties them before it starts.
        MediaHeartbeat.handed.clear()
        AppSdk.handed.clear()
        MMSmartStreaming.handed.clear()
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(app)
            // The app binds these providers in its utils module, which needs much else besides.
            modules(analyticsModule, module {
                single<TimeProvider> { TimeProviderImpl() }
                single<HtmlProvider> { HtmlProviderImpl() }
            }, *overrides)
        }
    }

    @Test
    fun screenViewAndVideoSessionReachEachConfiguredBackend() {
        startApp()
        // The list is synchronized because the middleware runs on Amplitude's logging thread while
        // the test thread reads the list.
        val amplitudeEvents = Collections.synchronizedList(mutableListOf<String>())
        // The middleware records each event's type and then passes the payload on, so logging goes
        // ahead as normal.
        Amplitude.getInstance().addEventMiddleware { payload, next ->
            amplitudeEvents.add(payload.event.getString("event_type"))
            next.run(payload)
        }
        val video = listOf(EventNames.VideoSessionStart, EventNames.VideoComplete)
        val manager = get<AnalyticsManager>()
        // Each backend has its own allow-list. Amplitude takes HomeScreenLoad and
        // VideoSessionStart, AltaVex only VideoSessionStart, and the heartbeat and Nielsen
        // backends take the two video events.
        manager.setup(
            listOf(
                AmplitudeParams(listOf(EventNames.HomeScreenLoad, EventNames.VideoSessionStart), apiKey = "test-key"),
                TveHeartbeatParams(video, "1.0", PlatformType.ANDROID, BrandType.AETV, "ad-id", "localhost", "channel", "player"),
                NielsenParams(video, "app-id", "app", "dcr", "INFO"),
                AltaVexParams(listOf(EventNames.VideoSessionStart), "player", "customer", "localhost"),
            )
        )
        // A duration of 60_000 ms is 60 s. That matches updateProgress(60) below, so the
        // completion lands at the content's full length.
        val metadata = AnalyticsMetadata(
            videoId = "v1", programName = "Show", programTitle = "Pilot", duration = Millisecond(60_000),
            streamType = AnalyticStreamType.VOD, videoContentType = AnalyticVideoContentType.EPISODE,
        )

        manager.sendEvent(Event.HomeScreenLoad())
        manager.sendEvent(Event.VideoSessionStart(metadata))
        // Progress reaches 60 between the start and the completion. The heartbeat's completion
        // record carries it, and so does Nielsen's last playhead.
        manager.updateProgress(60)
        manager.sendEvent(Event.VideoCompleted(metadata))

        // Amplitude logs on its own thread; its "$identify" events are user property changes. Its first log waits
        // for the device's app set id, whose lookup goes on on the main thread: the wait runs the main looper.
        val loggedEvents = { amplitudeEvents.filterNot { it.startsWith("$") } }
        // Polls for up to 10 s, idling the main looper on each pass, until two events other than
        // "$identify" have arrived.
        val deadline = System.currentTimeMillis() + 10_000
        while (loggedEvents().size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The extra pause gives any unexpected third event time to arrive before the exact-list
        // assertion runs.
        Thread.sleep(200)
        // Amplitude was not given VideoComplete: allowedEvents filtered it out.
        assertEquals(listOf("Home Screen Load", "Video Start"), loggedEvents())
        // Only the method name before the first space is compared. The session start yields two
        // calls (trackSessionStart, trackPlay) and the completion two more (trackComplete,
        // trackSessionEnd).
        val heartbeat = MediaHeartbeat.handed.map { it.substringBefore(" ") }
        assertEquals(listOf("trackSessionStart", "trackPlay", "trackComplete", "trackSessionEnd"), heartbeat)
        // Index 2 is the trackComplete record, and its suffix carries the 60 that was passed to
        // updateProgress.
        assertTrue(MediaHeartbeat.handed[2].endsWith("@60.0"))
        // Nielsen receives the video id as "assetid" inside the JSON of its metadata call.
        assertTrue(AppSdk.handed.any { it.startsWith("loadMetadata") && "\"assetid\":\"v1\"" in it })
        // The last two Nielsen calls are the playhead at 60 and then end, since the completion
        // came at the full duration.
        assertEquals(listOf("setPlayheadPosition 60", "end"), AppSdk.handed.takeLast(2))
        // AltaVex opens a session that carries the video id, and it reports a user-initiated
        // playback with an empty argument list.
        assertTrue(MMSmartStreaming.handed.any { it.startsWith("initializeSession") && "v1" in it })
        assertTrue(MMSmartStreaming.handed.contains("reportUserInitiatedPlayback []"))
    }

    @Test
    fun eventUnhandledBeforeSetupIsReplayedBySetup() {
        startApp()
        val manager = get<AnalyticsManager>()
        val params = NielsenParams(listOf(EventNames.VideoSessionStart), "app-id", "app", "dcr", "INFO")
        val metadata = AnalyticsMetadata(videoId = "v2", programTitle = "Pilot")

        // No backend exists before setup. With resendLaterIfUnhandled the event is held and then
        // replayed when setup creates the Nielsen backend.
        manager.sendEvent(Event.VideoSessionStart(metadata), resendLaterIfUnhandled = true)
        // This event is sent without the flag, so it is dropped rather than held.
        manager.sendEvent(Event.VideoSessionStart(metadata.copy(videoId = "dropped")))
        manager.setup(listOf(params))

        // Exactly one play call reaches AppSdk: the replayed start for v2, not the one for
        // "dropped".
        assertEquals(1, AppSdk.handed.count { it.startsWith("play") })
        assertTrue(AppSdk.handed.any { "\"assetid\":\"v2\"" in it })
    }

    @Test
    fun homeTileTapReachesAdobeWithItsRowAndItsPlaceInTheRow() {
        val actions = mutableListOf<Map<String, Any?>>()
        // The overriding AdobeApi factory records the data of each trackAction call and ignores
        // trackState.
        startApp(module {
            factory<AdobeApi> {
                object : AdobeApi {
                    override fun trackAction(data: Map<String, Any?>, event: Event?) { actions += data }
                    override fun trackState(data: Map<String, Any?>, event: Event?) {}
                }
            }
        })
        val manager = get<AnalyticsManager>()
        // HomeNavigationSelect is the only allowed event, and the last parameter is left null.
        manager.setup(listOf(TVEAdobeParams(listOf(EventNames.HomeNavigationSelect), "1.0", PlatformType.ANDROID, BrandType.AETV, null)))

        manager.sendEvent(Event.HomeNavigationSelect(
            rowPosition = 2, columnPosition = 5, playlistName = "Trending", itemName = "Pilot",
            contentType = AnalyticContentType.EPISODE, tileValue = null,
        ))

        // single() also asserts that exactly one action was tracked. The row position 2 and column
        // position 5 arrive unchanged under the carousel keys.
        assertEquals(2, actions.single()["carouselRowPosition"])
        assertEquals(5, actions.single()["carouselTilePosition"])
    }
}
