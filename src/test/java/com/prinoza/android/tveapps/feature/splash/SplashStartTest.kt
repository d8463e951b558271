package com.prinoza.android.tveapps.feature.splash

import android.net.Uri
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The start from the launcher when the server can't be reached, and when the config requires an update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SplashStartTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun serverDownShowsNoConnectionAndTryAgainLoadsHomeOnceItIsUp() {
        val app = Launcher(serverUp = false).also { app = it }
        app.waitFor { "No connection" in app.texts() }
        app.yoga.start(Launcher.Settings.port)
        app.click("Try again")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        app.waitFor { "Series Premieres" in app.texts() }
    }

    @Test
    fun aMinimumVersionAboveTheAppsShowsTheRequiredUpdatePrompt() {
        // The app is version 1.0; the main brand's config asks for 2.5 at least.
        val app = Launcher({ it.replaceFirst("\"minimumVersion\": \"1.0.0\"", "\"minimumVersion\": \"2.5.0\"") }).also { app = it }
        app.waitFor { "Update required" in app.texts() }
        assertEquals(R.id.splash_fragment, app.rootNav().navController.currentDestination?.id)
        // The store offers no in-app update on this host, so the button opens the config's store page.
        app.click("Update")
        app.waitFor { shadowOf(app.main).peekNextStartedActivity()?.data == Uri.parse("https://play.example/main") }
    }
}
