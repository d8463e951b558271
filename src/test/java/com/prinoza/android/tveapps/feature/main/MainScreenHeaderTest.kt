/*
 * Launches the app, waits for home, checks that the channel logo is on screen with an image, taps
 * the options entry in the top header and expects the settings destination listing its items.
 */
package com.prinoza.android.tveapps.feature.main

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The header over the main tabs, from the launcher: it shows the channel logo, and its options entry opens settings. */
class MainScreenHeaderTest : LauncherTest() {

    @Test
    fun theHeaderShowsTheLogoAndItsEntryOpensSettings() {
        val app = launch()
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        val logo = app.views().first { it.id == R.id.iv_channel_logo } as ImageView
        // getGlobalVisibleRect turns true only once part of the logo lies on screen.
        app.waitFor { logo.getGlobalVisibleRect(Rect()) }
        assertNotNull(logo.drawable)
        // iv_options can appear more than once; the parent check keeps the one inside top_header.
        val entry = app.views().first { it.id == R.id.iv_options && it.parent?.let { p -> (p as View).id } == R.id.top_header }
        app.tap(entry)
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.settings_fragment }
        app.waitFor { app.texts().containsAll(listOf("Profile", "Download options", "Acknowledgments")) }
    }
}
