package com.prinoza.android.tveapps.feature.detail

import android.content.Intent
import android.net.Uri
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An episode's page, opened from its show's episode list: the episode's title and length. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class EpisodePageTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun tappingAnEpisodeOfAShowOpensItsPage() {
        val app = Launcher(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://show/series-1"))).also { app = it }
        app.waitFor { "Storm" in app.texts() }
        app.click("Storm")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.episode_detail_fragment }
        // The feature card and the About tab: the episode's title and its video's length.
        app.waitFor { app.texts().containsAll(listOf("Storm", "43m", "Play", "About")) }
    }
}
