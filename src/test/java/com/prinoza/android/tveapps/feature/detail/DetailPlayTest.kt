package com.prinoza.android.tveapps.feature.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Play on a detail page, from the launcher: on the phone (no receiver is found here) the player opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DetailPlayTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun playOnAMoviePageOpensThePlayer() {
        val app = Launcher(intent = link("lifetimeplus://movie/movie-1")).also { app = it }
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.movie_detail_fragment && "Play" in app.texts() }
        // The page shows the cast button of the main screen's header.
        assertTrue(app.views().any { it.id == R.id.btn_chromecast && (it.parent as View).id == R.id.top_header })
        app.click("Play")
        val player = app.follow(PlayerActivity::class.java)
        assertEquals("River Crossing", player.intent.getStringExtra("title"))
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
}
