/*
 * Plays a local HLS stream through VideoPlayer with ads turned off and checks its state values.
 * The ad request reports an error but keeps the cue points, and playback advances the position and
 * reports the stream's total duration. A MockWebServer serves a three-segment playlist and answers
 * every other path with two seconds of silent MP3 frames. The test drives Robolectric's main
 * looper by hand while the player runs.
 */
package videoplayer

import ads.TruexAdsService
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import videoplayer.model.AdUrlState
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    /** A local HLS stream: three 2-second segments of silent MPEG audio frames. */
    private val server = MockWebServer().apply {
        // Any path other than the playlist, that is each segmentN.mp3, gets the same silent body.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/video.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                        (0..2).joinToString("") { "#EXTINF:2.0,\nsegment$it.mp3\n" } + "#EXT-X-ENDLIST\n"
                )
                else -> MockResponse().setBody(Buffer().write(silentMp3(seconds = 2)))
            }
        }
        // The server starts when the test instance is built, so server.url() works inside the
        // test; tearDown shuts it down.
        start()
    }

    /**
     * Every method does nothing, so no interactive ad can show or call back during the test.
     */
    private val noInteractiveAds = object : TruexAdsService {
        override fun startAd(viewGroup: ViewGroup, adParameters: JSONObject) = Unit
        override fun addOnInteractiveAdCloseCallback(onInteractiveAdClose: (adFreePod: Boolean) -> Unit) = Unit
        override fun destroy() = Unit
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun withoutAdsTheContentUrlIsPlayedAndItsPositionAdvances() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val player = VideoPlayer(
            context = context,
            enableAds = false,
            truexAdsService = noInteractiveAds,
            platformProvider = object : PlatformProvider {
                override fun getPlatform() = Platform.MOBILE
            },
        )
        val container = FrameLayout(context)
        player.initialize(container, container)

        // With enableAds false, the request leaves videoUrl at AdUrlState.Error right away, yet
        // the cue points it was given are still published.
        player.requestAdsPlay("video", "", mapOf(), listOf(60_000L))
        assertEquals(AdUrlState.Error, player.videoUrl.value)
        assertEquals(listOf(60_000L), player.cuePointsMs.value)

        player.play(server.url("/video.m3u8").toString())
        val deadline = System.currentTimeMillis() + 30_000
        // Position is in milliseconds. The loop waits for 1.5 s of playback or 30 s of real time,
        // whichever comes first.
        while ((player.progress.value?.value ?: 0L) < 1_500 && System.currentTimeMillis() < deadline) {
            // Each step moves the main looper's clock 100 ms so main-thread callbacks run. The
            // short sleep gives work on other threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue("position ${player.progress.value}", (player.progress.value?.value ?: 0L) >= 1_500)
        // 3 segments × 2 s = 6000 ms.
        assertEquals(6_000L, player.contentDuration.value?.value)
        // Releases the player so no playback work outlives the test.
        player.releasePlayer()
    }

    /** MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono, with all-zero (silent) data. */
    private fun silentMp3(seconds: Int): ByteArray {
        // A Layer III frame is 144 × bitrate / sample rate bytes long: 144 × 128000 / 44100 = 417
        // after integer division.
        val frameSize = 144 * 128_000 / 44_100
        // Each frame carries 1152 samples, so 2 × 44100 / 1152 gives 76 whole frames, and one more
        // covers the remainder, making 77.
        val frames = seconds * 44_100 / 1_152 + 1
        val bytes = ByteArray(frameSize * frames)
        for (i in 0 until frames) {
            // Only the four header bytes are written; the rest of each frame stays zero.
            val header = byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0xC4.toByte())
            header.copyInto(bytes, i * frameSize)
        }
        return bytes
    }
}
