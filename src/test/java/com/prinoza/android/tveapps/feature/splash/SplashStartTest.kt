package com.prinoza.android.tveapps.feature.splash

import android.net.Uri
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The start from the launcher when the server can't be reached, and when the config requires an update. */
class SplashStartTest : LauncherTest() {

    @Test
    fun serverDownShowsNoConnectionAndTryAgainLoadsHomeOnceItIsUp() {
        val app = launch(serverUp = false)
        app.waitFor { "No connection" in app.texts() }
        app.yoga.start(Launcher.Settings.port)
        app.click("Try again")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        app.waitFor { "Series Premieres" in app.texts() }
    }

    @Test
    fun aMinimumVersionAboveTheAppsShowsTheRequiredUpdatePrompt() {
        // The app is version 1.0; the main brand's config asks for 2.5 at least.
        val app = launch({ it.replaceFirst("\"minimumVersion\": \"1.0.0\"", "\"minimumVersion\": \"2.5.0\"") })
        app.waitFor { "Update required" in app.texts() }
        assertEquals(R.id.splash_fragment, app.rootNav().navController.currentDestination?.id)
        // The store offers no in-app update on this host, so the button opens the config's store page.
        app.click("Update")
        app.waitFor { shadowOf(app.main).peekNextStartedActivity()?.data == Uri.parse("https://play.example/main") }
    }
}
