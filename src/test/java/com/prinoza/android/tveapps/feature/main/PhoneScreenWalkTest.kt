package com.prinoza.android.tveapps.feature.main

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp (home, the tabs, settings, a show's and an
 * episode's page, the player): each is reached by tapping what shows, and on each, every shown control and text has a size and lies on the screen (in a list that scrolls, it may lie
 * past the list's edge).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreenWalkTest : LauncherTest() {

    @Test
    fun eachScreenFromTheStartShowsItsControlsOnTheScreen() {
        val app = launch()
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment && "River Crossing" in app.texts() }
        app.assertUsable("home")
        for (tab in listOf("Shows", "Movies", "Live TV", "Search", "Home")) {
            app.click(tab)
            app.assertUsable(tab)
        }
        app.tap(app.views().first { it.id == R.id.iv_options && (it.parent as? View)?.id == R.id.top_header })
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.settings_fragment && "Download options" in app.texts() }
        app.assertUsable("settings")
        app.click("Shows")
        app.waitFor { "Harbour Town" in app.texts() }
        app.click("Harbour Town")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.series_detail_fragment && "Arrival" in app.texts() }
        app.assertUsable("show page")
        app.click("Arrival")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.episode_detail_fragment && "Play" in app.texts() }
        app.assertUsable("episode page")
        app.click("Play")
        val player = app.follow(PlayerActivity::class.java)
        app.waitFor { player.findViewById<TextView>(R.id.tv_program_title)?.text?.isNotEmpty() == true }
        app.assertUsable("player")
    }

    /** Fails on a shown control or text of the screen that is 0 px, or off the screen outside a list that scrolls. */
    private fun Launcher.assertUsable(screen: String) {
        waitFor { views().none { it.isLayoutRequested } }
        val faults = views().filter { it.isClickable || (it is TextView && it.text.isNotBlank()) }.mapNotNull { view ->
            val name = (view as? TextView)?.text ?: view.contentDescription ?: view.javaClass.simpleName
            val inList = generateSequence(view.parent as? View) { it.parent as? View }
                .any { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }
            when {
                view.width == 0 || view.height == 0 -> "\"$name\" is ${view.width}x${view.height} px"
                !inList && !view.getGlobalVisibleRect(Rect()) -> "\"$name\" is off the screen"
                else -> null
            }
        }
        assertEquals("on $screen", emptyList<String>(), faults)
    }
}
