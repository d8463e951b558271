package com.prinoza.android.tveapps.deeplink

import android.content.Intent
import android.net.Uri
import com.google.android.material.tabs.TabLayout
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each kind of link to an episode, opened from the launcher, shows its show at the episode's season. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeepLinksTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun aSelectLinkOpensTheEpisodesShowAtItsSeason() = opensSeasonTwo("lifetimeplus://select/episode-2-1")

    @Test
    fun aShowVideoLinkOpensTheShowAtTheVideosSeason() = opensSeasonTwo("lifetimeplus://show/series-1/video/video-episode-2-1")

    @Test
    fun aShowLinkWithAVideoOpensTheShowAtTheVideosSeason() = opensSeasonTwo("lifetimeplus://show/series-1?video=video-episode-2-1")

    @Test
    fun aWebLinkOfTheBrandsHostOpensAsTheAppLink() = opensSeasonTwo("https://play.tveapp.example/show/series-1?video=video-episode-2-1")

    private fun opensSeasonTwo(link: String) {
        val app = Launcher(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))).also { app = it }
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.series_detail_fragment }
        assertEquals("series-1", app.mainNav()!!.currentBackStackEntry!!.arguments!!.getString("id"))
        // Season 2 holds the one episode "Return"; season 1's "Storm" does not show.
        app.waitFor { "Return" in app.texts() }
        val seasons = app.views().filterIsInstance<TabLayout>().first { it.id == R.id.season_tabs }
        assertEquals(1, seasons.selectedTabPosition)
        assertFalse("Storm" in app.texts())
    }
}
