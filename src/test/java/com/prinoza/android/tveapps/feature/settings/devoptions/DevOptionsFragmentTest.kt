package com.prinoza.android.tveapps.feature.settings.devoptions

import android.app.AlarmManager
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.feature.main.MainActivity
import com.prinoza.android.tveapps.feature.settings.openSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.util.concurrent.CancellationException

/**
 * The developer options from the running app: seven taps on the settings' version line add their row,
 * which opens them; the ads switch is stored for the player, and a chosen environment restarts the app onto
 * its server (QA: the stand-in's second brand, whose config has no live TV).
 */
class DevOptionsFragmentTest : LauncherTest() {

    @After
    fun tearDown() {
        System.clearProperty("yoga.url.qa")
    }

    @Test
    fun theAdsSwitchIsStoredForThePlayer() {
        val app = openDevOptions()
        app.click("Is ad enable")
        app.waitFor { runBlocking { GlobalContext.get().get<IsAdsEnabledUseCase>()(Unit).getSafeData() } == false }
    }

    @Test
    fun aChosenEnvironmentRestartsTheAppOntoItsServer() {
        System.setProperty("yoga.url.qa", "http://127.0.0.1:${Launcher.Settings.port}/graphql?brand=second&mode=live&platform=android")
        // The second brand's config asks for no newer app than this one, which would show its update dialog instead.
        val app = openDevOptions { it.replace("\"minimumVersion\": \"2.0.0\"", "\"minimumVersion\": \"1.0.0\"") }
        app.scrollTo("Environment REVERT")
        app.click("Environment REVERT")
        app.waitFor { "Switch to QA" in app.texts() }
        // The app restarts as its code does: an alarm that relaunches its launcher, then the process's exit.
        val exit = ExitTrap()
        System.setSecurityManager(exit)
        try {
            app.click("Switch to QA")
            app.waitFor { exit.status != null }
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(0, exit.status)
        val alarm = shadowOf(app.main.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(MainActivity::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)

        app.restart()
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment && "Search" in app.texts() }
        assertFalse("Live TV" in app.texts())
    }

    private fun openDevOptions(editData: (String) -> String = { it }): Launcher {
        val app = launch(editData)
        app.openSettings()
        app.waitFor { "Version 1.0" in app.texts() }
        repeat(7) { app.click("Version 1.0") }
        app.waitFor { "Developer options" in app.texts() }
        app.scrollTo("Developer options")
        app.click("Developer options")
        app.waitFor { "Is ad enable" in app.texts() }
        return app
    }

    /**
     * Stops the process's exit, which it records (Java 17 lets a test set a security manager). For the app, whose
     * coroutine asks for the exit, the process ends there: the call throws a cancellation, so that coroutine ends
     * as a cancelled one does, with no error left behind for later tests.
     */
    @Suppress("DEPRECATION", "removal")
    private class ExitTrap : SecurityManager() {
        @Volatile var status: Int? = null

        override fun checkPermission(perm: Permission) = Unit

        override fun checkExit(status: Int) {
            this.status = status
            throw CancellationException("exit $status")
        }
    }
}
