package com.prinoza.android.tveapps.feature.settings.downloadoptions

import android.os.Looper
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import com.prinoza.android.tveapps.feature.settings.openSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The download options from the running app's settings: both switches and the video quality keep what was chosen. */
class DownloadOptionsFragmentTest : LauncherTest() {

    @Test
    fun bothSwitchesAndTheQualityKeepTheirChoice() {
        val app = launch()
        app.openSettings()
        app.waitFor { "Download options" in app.texts() }
        app.click("Download options")
        app.waitFor { "Download over Wi-Fi only" in app.texts() && "Always use downloaded version" in app.texts() }
        val settings = GlobalContext.get().get<SettingsRepository>()
        fun stored() = runBlocking {
            Triple(!settings.observeIsCellularDataEnable().first(), settings.observeIsAlwaysUseDownloadedVideo().first(),
                settings.observeVideoQuality().first())
        }
        val (wifiOnly, alwaysDownloaded) = stored()

        // Three taps in a row: each change is stored while the lists that the earlier ones bring come and are shown.
        app.scrollTo("Download over Wi-Fi only")
        app.click("Download over Wi-Fi only")
        app.scrollTo("Always use downloaded version")
        app.click("Always use downloaded version")
        app.scrollTo("Best")
        app.click("Best")
        app.waitFor { stored().third == VideoQuality.HIGH }
        // The lists that the stored changes bring come and are shown: what was chosen stays.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(Triple(!wifiOnly, !alwaysDownloaded, VideoQuality.HIGH), stored())
        assertEquals(listOf(!wifiOnly, !alwaysDownloaded), app.views().filterIsInstance<SwitchMaterial>().map { it.isChecked })
    }
}
