/*
 * Sends a video to a Cast receiver through the cast classes that YogaKoin provides. Device and
 * Session subclass the framework's media client and session and are made by allocate, so no
 * framework setup runs. Handing a connected Session to the app's session listener makes the cast
 * manager ready; the test then collects loadMediaEvent the way a detail screen does, casts each
 * video, and waits until the device records a load request. The checks cover the content URL,
 * title, duration, custom data and autoplay.
 */
package com.prinoza.android.tveapps.feature.chromecast

import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Casting a video from a detail screen to a connected receiver, through the app's cast module. */
@RunWith(RobolectricTestRunner::class)
class CastManagerTest {

    private val app: YogaKoin

    init {
        // JUnit builds a new instance for each test, so each test gets its own YogaKoin, closed in
        // tearDown.
        app = YogaKoin()
    }

    @After
    fun tearDown() = app.close()

    @Test
    fun theReceiverIsSentTheMediaInfoOfTheVideo() {
        // allocate leaves loaded null, so the wait below ends only once a load request arrives.
        val device = allocate(Device::class.java)
        // The framework reports the session it connected to the app's listener.
        app.koin.get<CastManagerSessionManagerListener>()
            .onSessionStarted(allocate(Session::class.java).also { it.device = device }, "s1")
        // Fetched after the session has started, so isCastReady reflects the connected session.
        val castManager = app.koin.get<CastManager>()
        assertTrue(castManager.isCastReady())

        // What the detail screen does on play while casting.
        val screen = MainScope()
        castManager.loadMediaEvent.onEach { if (castManager.isCastReady()) castManager.castVideo(it) }.launchIn(screen)
        castManager.loadVideo("video-episode-1-1")
        // Waits for the load request; the screen scope is cancelled afterwards so the collector
        // does not outlive the test.
        app.settle { device.loaded != null }
        screen.cancel()

        val sent = device.loaded!!.mediaInfo!!
        // The content id is the yoga server's base URL, then /s/, then the video id.
        assertEquals("${app.yoga.base()}/s/video-episode-1-1", sent.contentId)
        assertEquals("Arrival", sent.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(2_600_000L, sent.streamDuration)
        assertEquals("video-episode-1-1", sent.customData!!.getString("videoId"))
        assertEquals("main-android", sent.customData!!.getString("appId"))
        assertTrue(device.loaded!!.autoplay!!)
    }

    /** The receiver device, which is not rebuilt: its media client keeps what it is asked to load. */
    class Device : RemoteMediaClient(null) {
        /**
         * The last request passed to load; null until the first load.
         */
        var loaded: MediaLoadRequestData? = null

        override fun load(request: MediaLoadRequestData): PendingResult<MediaChannelResult> {
            loaded = request
            // An already completed, successful result with no error or custom data, so anything
            // waiting on it finishes at once.
            return PendingResults.immediatePendingResult(object : MediaChannelResult {
                override fun getStatus() = Status.RESULT_SUCCESS
                override fun getMediaError(): MediaError? = null
                override fun getCustomData(): JSONObject? = null
            })
        }
    }

    /** A connected session with the device. */
    class Session : CastSession(null, null, null, null, null, null) {
        var device: Device? = null
        override fun isConnected() = true
        /**
         * The session reports itself connected and hands out the attached device as its media
         * client; that stays null until the test sets it.
         */
        override fun getRemoteMediaClient(): RemoteMediaClient? = device
    }

    companion object {
        /** Made without their constructors, which would reach for Play services. */
        fun <T> allocate(type: Class<T>): T {
            // Reads the JDK's Unsafe singleton by reflection; allocateInstance creates an object
            // without running any constructor, so every field starts at its default value (null,
            // false or zero).
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
        }
    }
}
