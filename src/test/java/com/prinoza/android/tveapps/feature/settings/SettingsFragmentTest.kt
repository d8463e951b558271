package com.prinoza.android.tveapps.feature.settings

import android.view.View
import android.webkit.WebView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen from the running app: its rows show and open the acknowledgements (the config's
 * text), the download options, troubleshooting and a web page; opening it sends its screen load; where the
 * config names a CCPA privacy manager, its row asks the app's policy manager to show it.
 */
class SettingsFragmentTest : LauncherTest() {

    @Test
    fun settingsListsItsRowsAndEachOpensItsPage() {
        val app = launch()
        app.openSettings()
        val rows = listOf("Profile", "Download options", "Captions", "Troubleshooting", "Support", "Contact us",
            "Privacy notice", "Terms of use", "Acknowledgments")
        app.waitFor { app.texts().containsAll(rows) }

        for ((row, shows) in listOf(
            "Acknowledgments" to "Privacy notice of the Main Channel app",
            "Download options" to "Download over Wi-Fi only",
            "Troubleshooting" to "Support asked you to record a session? Start it here and tell us your ticket number.",
        )) {
            app.scrollTo(row)
            app.click(row)
            app.waitFor { shows in app.texts() }
            app.main.onBackPressedDispatcher.onBackPressed()
            app.waitFor { app.mainNav()?.currentDestination?.id == R.id.settings_fragment && row in app.texts() }
        }

        app.scrollTo("Privacy notice")
        app.click("Privacy notice")
        // Robolectric's web view loads nothing: the page that is asked for is told that it has loaded.
        app.waitFor { app.views().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }
        val page = app.views().filterIsInstance<WebView>().single { shadowOf(it).lastLoadedUrl != null }
        assertEquals("https://main.example/privacy", shadowOf(page).lastLoadedUrl)
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.web_view_fragment && "Privacy notice" in app.texts() }
    }

    @Test
    fun openingSettingsSendsItsScreenLoad() {
        val app = launch()
        app.openSettings()
        app.waitFor { "Settings Screen Load" in app.amplitudeEvents() }
    }

    @Test
    fun thePrivacyManagerRowShowsTheConfigsPrivacyManager() {
        val app = launch(editData = {
            it.replaceFirst("\"vendor\": {", "\"vendor\": {\"sourcepoint\": {\"accountID\": 21, \"propertyName\": \"main.example\", \"ccpaPMID\": \"pm-main\"}, ")
        })
        app.openSettings()
        app.waitFor { "Privacy manager" in app.texts() }
        app.scrollTo("Privacy manager")
        app.click("Privacy manager")
        val policyManager = app.main.providePolicyManager() as PolicyManagerImpl
        app.waitFor { policyManager.privacyManagersLoaded.isNotEmpty() }
        assertEquals(listOf("pm-main"), policyManager.privacyManagersLoaded)
    }
}

/** Opens settings as a user does: the main screen header's entry, once the home tab shows. */
internal fun Launcher.openSettings() {
    waitFor { mainNav()?.currentDestination?.id == R.id.home_index_fragment }
    tap(views().first { it.id == R.id.iv_options && (it.parent as? View)?.id == R.id.top_header })
    waitFor { mainNav()?.currentDestination?.id == R.id.settings_fragment }
}
