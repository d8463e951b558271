package com.prinoza.android.tveapps.feature.settings.troubleshooting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.feature.settings.openSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * Troubleshooting from the running app's settings: "Get started", the terms (short enough to need no
 * scrolling, so "I agree" is on), then a support ticket, which starts a session recorded under it; a blank
 * ticket can't be applied.
 */
class TroubleshootingFragmentTest : LauncherTest() {

    @Test
    fun aTicketStartsASessionRecordedUnderIt() {
        val app = openTicketEntry()
        app.type("T-1001")
        app.click("Apply")
        app.waitFor { "Thank you" in app.texts() }
        assertTrue("setUserId T-1001" in FirebaseCrashlytics.getInstance().handed)
        val session = runBlocking { GlobalContext.get().get<GetTroubleshootingSessionUseCase>()(Unit).getSafeData()!! }
        assertTrue(session.isTicketAttached && session.isEnableLogging)
    }

    @Test
    fun aBlankTicketCannotBeApplied() {
        val app = openTicketEntry()
        app.type("   ")
        app.waitFor { "   " in app.texts() }
        assertFalse(app.isEnabled("Apply"))
    }

    private fun openTicketEntry(): Launcher {
        val app = launch()
        app.openSettings()
        app.waitFor { "Troubleshooting" in app.texts() }
        app.click("Troubleshooting")
        app.waitFor { "Next" in app.texts() }
        app.click("Next")
        app.waitFor { "I agree" in app.texts() && app.isEnabled("I agree") }
        app.click("I agree")
        app.waitFor { "Please enter your ticket number" in app.texts() }
        return app
    }
}
