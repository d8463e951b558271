package com.prinoza.android.tveapps.feature.downloads

import ads.TruexAdsService
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.base.inject.appBaseModule
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadCandidateData
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.player.PlayerViewModel
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.castModule
import com.prinoza.android.tveapps.inject.platformModule
import com.prinoza.android.tveapps.inject.viewModelModule
import inject.videoAdsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import videoplayer.VideoPlayer
import java.time.Duration

/**
 * The download job through the app's modules (with the downloads of the subscription build) and the
 * yoga stand-in: a video is downloaded from the link service's stream, shows under ready to watch,
 * plays from its download with the stand-in gone, and a swipe deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var app: YogaKoin

    @Before
    fun setUp() {
        // A validated network, as the download manager requires.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Dispatchers.setMain(Dispatchers.Unconfined)
        System.setProperty("mpx.signing.key", "0123456789abcdef")
        System.setProperty("mpx.signing.vector", "fedcba9876543210")
        app = YogaKoin(module {
            includes(useCaseModule, utilsModule, analyticsModule, platformModule, brandSpecificModule, appUtilsModule,
                viewModelModule, castModule, videoAdsModule, appBaseModule)
            single<CoroutineScope>(appCoroutineScope) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
            single<DownloadsRepository> {
                DownloadsRepositoryImpl(get(appCoroutineScope), androidContext(), get(), get(), get())
            }
        })
        // The app's setting names the stand-in as its backend.
        System.setProperty("yoga.url", "${app.yoga.base()}/graphql?brand=main&mode=live&platform=android")
    }

    @After
    fun tearDown() {
        app.close()
        listOf("yoga.url", "mpx.signing.key", "mpx.signing.vector").forEach(System::clearProperty)
        Dispatchers.resetMain()
    }

    @Test
    fun aDownloadShowsReadyToWatchPlaysOfflineAndIsDeletedBySwipe() = runBlocking {
        val koin = app.koin
        val downloads = koin.get<DownloadsViewModel>()
        // The download options let this machine's network (counted as cellular) carry downloads.
        downloads.setIsDownloadOnlyOverWifiEnable(false)
        settle { runBlocking { koin.get<SettingsRepository>().observeIsCellularDataEnable().first() } }
        koin.get<DownloadsRepository>().initializeDownloads()
        val candidate = DownloadCandidateData("River Crossing: Trailer", "")
        val asked = koin.get<DownloadVideoUseCase>()(DownloadVideoUseCase.Params("video-clip-1", candidate))
        assertEquals(true, asked.getSafeData())

        settle { downloads.fetchData(); downloads.readyToWatchItems.value.orEmpty().isNotEmpty() }
        val ready = downloads.readyToWatchItems.value!!.single()
        assertEquals("video-clip-1", ready.assetId)
        assertEquals(120L, ready.metadata?.details?.duration)

        // Ready to watch opens the player preferring the download: no ads, no network.
        val player = koin.get<PlayerViewModel> { parametersOf(PlayerViewModel.Params("video-clip-1", isOfflineSourcePreferred = true)) }
        settle { player.playback.value != null }
        val playback = player.playback.value!!
        assertNull(playback.contentSourceId)
        assertEquals("River Crossing: Trailer", playback.details.title)

        app.yoga.stop()
        // The player runs on the main looper, as in the app.
        Dispatchers.resetMain()
        val videoPlayer = VideoPlayer(context = context, enableAds = false, truexAdsService = noInteractiveAds, platformProvider = koin.get())
        FrameLayout(context).let { videoPlayer.initialize(it, it) }
        videoPlayer.play(playback.url)
        settle { (videoPlayer.progress.value?.value ?: 0L) >= 1_500 }
        assertTrue("position ${videoPlayer.progress.value}", (videoPlayer.progress.value?.value ?: 0L) >= 1_500)
        videoPlayer.releasePlayer()

        // The ready-to-watch list's swipe deletes the download.
        downloads.deleteDownload(ready.assetId)
        settle { downloads.fetchData(); downloads.readyToWatchItems.value?.isEmpty() == true }
        assertEquals(emptyList<Any>(), downloads.readyToWatchItems.value)
        // The app's preferences outlive this test in the process. The store runs the change on the main
        // looper, the view model's, so the looper runs until it is stored.
        downloads.setIsDownloadOnlyOverWifiEnable(true)
        settle { runBlocking { !koin.get<SettingsRepository>().observeIsCellularDataEnable().first() } }
    }

    private val noInteractiveAds = object : TruexAdsService {
        override fun startAd(viewGroup: ViewGroup, adParameters: JSONObject) = Unit
        override fun addOnInteractiveAdCloseCallback(onInteractiveAdClose: (adFreePod: Boolean) -> Unit) = Unit
        override fun destroy() = Unit
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
