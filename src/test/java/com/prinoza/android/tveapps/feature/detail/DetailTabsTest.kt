package com.prinoza.android.tveapps.feature.detail

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.tabs.TabLayout
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A detail page's tabs, from the launcher on the tests' 320x470 dp screen: below the card, each tab lies in the window
 * above the bottom bar, and a tap on it shows its list (the show's About tab with no ribbon button); a finger dragging
 * the list up moves the card out of the way.
 */
class DetailTabsTest : LauncherTest() {

    @Test
    fun theShowsAboutTabAndTheMoviesExtrasTabShowTheirLists() {
        // The movie is behind the wall, so its card opens its page.
        val app = launch(::behindWall)
        app.waitFor { "Shows" in app.texts() }
        app.click("Shows")
        app.waitFor { "Harbour Town" in app.texts() }
        app.click("Harbour Town")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.series_detail_fragment && "Storm" in app.texts() }
        // Season 1's last (second) episode shows only its top below the card until the list is dragged up.
        app.dragUp(app.views().first { it.id == R.id.rv_episodes })
        val motion = app.views().filterIsInstance<MotionLayout>().first { it.id == R.id.motion_layout }
        assertEquals(1f, motion.progress)
        assertFalse("the card still shows", app.onScreen(R.id.priority_card_holder))
        val tabs = Rect().also { app.views().first { it.id == R.id.tabs }.getGlobalVisibleRect(it) }
        val header = Rect().also { app.views().first { it.id == R.id.top_header }.getGlobalVisibleRect(it) }
        assertTrue("the tabs lie at $tabs, the header at $header", tabs.top >= header.bottom && tabs.height() > 0)
        val storm = app.views().filterIsInstance<ViewRootForTest>().first { root ->
            root.semanticsOwner.getAllSemanticsNodes(false).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Storm" } }
        }.view
        val shown = Rect().also { storm.getGlobalVisibleRect(it) }
        assertEquals("Storm's card shows at $shown", storm.height, shown.height())
        app.tapTab("About")
        app.waitFor { app.onScreen(R.id.tv_description) && "A fishing town." in app.texts() }
        assertFalse("the show, which has no ribbon, shows a ribbon button", app.onScreen(R.id.btn_ribbon))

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

    /** A finger put down on [view]'s middle, moved 300 px up over ten frames and lifted, and the page left to settle. */
    private fun Launcher.dragUp(view: View) {
        val at = Rect().also { view.getGlobalVisibleRect(it) }
        val start = SystemClock.uptimeMillis()
        for (step in 0..11) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + step * 16L, action, at.exactCenterX(), at.exactCenterY() - minOf(step, 10) * 30f, 0)
            main.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Whether the view [id] shows on the screen (not on the pager's page beside it). */
    private fun Launcher.onScreen(id: Int) = views().any { it.id == id && it.getGlobalVisibleRect(Rect()) }
}
