package com.prinoza.android.tveapps.feature.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.chromecast.CastManagerSessionManagerListener
import com.prinoza.android.tveapps.feature.chromecast.CastManagerTest
import com.prinoza.android.tveapps.feature.chromecast.CastManagerTest.Companion.allocate
import com.prinoza.android.tveapps.feature.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * Play on a detail page, from the launcher (a movie's: PlaybackTest): on the phone (no receiver is found here) the player opens;
 * with a Cast session that the framework hands to the app's session listener, the video goes to the session.
 */
class DetailPlayTest : LauncherTest() {

    @Test
    fun playOnAnEpisodePageOpensThePlayer() {
        val app = launch(intent = link("lifetimeplus://show/series-1"))
        app.waitFor { "Arrival" in app.texts() }
        app.click("Arrival")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.episode_detail_fragment && "Play" in app.texts() }
        // The page shows the cast button of the main screen's header.
        assertTrue(app.views().any { it.id == R.id.btn_chromecast && (it.parent as View).id == R.id.top_header })
        app.click("Play")
        assertEquals("video-episode-1-1", app.follow(PlayerActivity::class.java).intent.getStringExtra("videoId"))
    }

    @Test
    fun withACastSessionThePlayersVideoAndTheNextPlayGoToTheSession() {
        val app = launch(intent = link("lifetimeplus://special/special-1"))
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.special_detail_fragment && "Play" in app.texts() }
        app.click("Play")
        val player = app.follow(PlayerActivity::class.java)
        assertEquals("video-special-1", player.intent.getStringExtra("videoId"))

        // The framework reports the session it connected to the app's listener.
        val device = allocate(CastManagerTest.Device::class.java)
        GlobalContext.get().get<CastManagerSessionManagerListener>()
            .onSessionStarted(allocate(CastManagerTest.Session::class.java).also { it.device = device }, "s1")
        // The playing video goes to the receiver, and the phone's player closes.
        app.waitFor(30) { device.loaded != null && player.isFinishing }
        assertEquals("video-special-1", device.loaded!!.mediaInfo!!.customData!!.getString("videoId"))

        // Play on the page now loads the video on the session; no player opens.
        device.loaded = null
        app.click("Play")
        app.waitFor { device.loaded != null }
        assertEquals("video-special-1", device.loaded!!.mediaInfo!!.customData!!.getString("videoId"))
        assertNull(shadowOf(app.main).nextStartedActivity)
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
}
