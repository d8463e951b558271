package com.prinoza.android.tveapps.feature.settings.downloadoptions

import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.repository.repositoryModule
import com.prinoza.android.tveapps.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.inject.viewModelModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The download options through the app's modules: a change is stored and shows on the next visit. */
@RunWith(RobolectricTestRunner::class)
class DownloadOptionsViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        stopKoin()
        Dispatchers.resetMain()
    }

    @Test
    fun aChangedOptionPersistsForTheNextVisit() = runBlocking {
        val first = startApp().get<DownloadOptionsViewModel>()
        val defaults = withTimeout(5_000) { first.settingsList.first { it.isNotEmpty() } }
        val wifiOnly = (defaults[0] as SettingItem.DownloadVideoOverWifi).isChecked
        val alwaysDownloaded = (defaults[1] as SettingItem.AlwaysUseDownloadVersion).isChecked
        first.setIsDownloadOnlyOverWifiEnable(!wifiOnly)
        first.setIsAlwaysUseDownloadedVideo(!alwaysDownloaded)
        first.setVideoQuality(VideoQuality.HIGH)
        withTimeout(5_000) { first.videoQualityItem.first { it == VideoQuality.HIGH } }

        // The app starts again: the screen reads what was stored.
        stopKoin()
        val next = startApp().get<DownloadOptionsViewModel>()
        val stored = withTimeout(5_000) { next.settingsList.first { it.isNotEmpty() } }
        assertEquals(!wifiOnly, (stored[0] as SettingItem.DownloadVideoOverWifi).isChecked)
        assertEquals(!alwaysDownloaded, (stored[1] as SettingItem.AlwaysUseDownloadVersion).isChecked)
        assertEquals(VideoQuality.HIGH, withTimeout(5_000) { next.videoQualityItem.first { it != null } })

        // The app's preferences outlive this test in the process: the defaults go back.
        next.setIsDownloadOnlyOverWifiEnable(wifiOnly)
        next.setIsAlwaysUseDownloadedVideo(alwaysDownloaded)
        next.setVideoQuality(VideoQuality.MEDIUM)
        // The last write too: its change runs on the view model's main dispatcher, and left undone
        // when the test puts that dispatcher back, it would hold the process-wide store for good.
        withTimeout(5_000) { next.videoQualityItem.first { it == VideoQuality.MEDIUM } }
        Unit
    }

    private fun startApp(): Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(localModule, repositoryModule, viewModelModule)
    }.koin
}
