package com.prinoza.android.tveapps.feature.detail

import android.graphics.Rect
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A detail page's tabs, from the launcher on the tests' 320x470 dp screen: below the card, each tab lies in the window
 * above the bottom bar, and a tap on it shows its list.
 */
class DetailTabsTest : LauncherTest() {

    @Test
    fun theShowsAboutTabAndTheMoviesExtrasTabShowTheirLists() {
        // The movie is behind the wall, so its card opens its page.
        val app = launch({ it.replace("\"id\": \"video-movie-1\",", "\"id\": \"video-movie-1\", \"isBehindWall\": true,") })
        app.waitFor { "Shows" in app.texts() }
        app.click("Shows")
        app.waitFor { "Harbour Town" in app.texts() }
        app.click("Harbour Town")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.series_detail_fragment && "About" in app.texts() }
        app.tapTab("About")
        app.waitFor { app.onScreen(R.id.tv_description) && "A fishing town." in app.texts() }

        app.main.onBackPressedDispatcher.onBackPressed()
        app.click("Home")
        app.waitFor { "River Crossing" in app.texts() }
        app.click("River Crossing")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.movie_detail_fragment && "Extras" in app.texts() }
        app.tapTab("Extras")
        app.waitFor { app.onScreen(R.id.rv_content) && "More true stories" in app.texts() }
    }

    /** Taps the page's tab [name], once it lies whole in the window, above the bottom bar. */
    private fun Launcher.tapTab(name: String) {
        val tabs = views().filterIsInstance<TabLayout>().first { it.id == R.id.tabs }
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.view
        val at = IntArray(2).also { tab.getLocationInWindow(it) }
        val bar = IntArray(2).also { views().first { it.id == R.id.bottom_navigation }.getLocationInWindow(it) }
        assertTrue("$name lies at ${at.toList()}, ${tab.width}x${tab.height}; the bottom bar at ${bar[1]}",
            at[0] >= 0 && at[1] >= 0 && at[0] + tab.width <= main.window.decorView.width && at[1] + tab.height <= bar[1])
        tap(tab)
    }

    /** Whether the view [id] shows on the screen (not on the pager's page beside it). */
    private fun Launcher.onScreen(id: Int) = views().any { it.id == id && it.getGlobalVisibleRect(Rect()) }
}
