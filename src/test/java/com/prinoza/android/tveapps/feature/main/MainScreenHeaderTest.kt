package com.prinoza.android.tveapps.feature.main

import android.view.View
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The header over the main tabs, from the launcher: its options entry opens settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainScreenHeaderTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun theHeadersEntryOpensSettings() {
        val app = Launcher().also { app = it }
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        val entry = app.views().first { it.id == R.id.iv_options && it.parent?.let { p -> (p as View).id } == R.id.top_header }
        entry.performClick()
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.settings_fragment }
        app.waitFor { app.texts().containsAll(listOf("Profile", "Download options", "Acknowledgments")) }
    }
}
