package com.prinoza.android.tveapps.feature.player

import android.os.Looper
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.base.inject.appBaseModule
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.castModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.platformModule
import com.prinoza.android.tveapps.inject.viewModelModule
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import inject.videoAdsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player's view model as the app's Koin modules build it, against the yoga stand-in: the video's
 * link signed with the config's secret and redirected by the link service to its stream, the position
 * saved where the detail screen reads it, the next episode offered and the caption choice kept.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {

    private val yoga: YogaKoin

    init {
        System.setProperty("mpx.signing.key", "0123456789abcdef")
        System.setProperty("mpx.signing.vector", "fedcba9876543210")
        yoga = YogaKoin(module {
            includes(
                useCaseModule, viewModelModule, brandSpecificModule, videoAdsModule, utilsModule, platformModule,
                analyticsModule, appUtilsModule, castModule, coroutineModule, appBaseModule,
            )
            factory<CoroutineScope>(appCoroutineScope) { MainScope() }
        })
        // The app's own setting points it at the stand-in.
        System.setProperty("yoga.url", "${yoga.yoga.base()}/graphql?brand=main&mode=live&platform=android")
    }

    @After
    fun tearDown() {
        yoga.close()
        listOf("mpx.signing.key", "mpx.signing.vector", "yoga.url").forEach(System::clearProperty)
    }

    private fun viewModel(params: PlayerViewModel.Params) = yoga.koin.get<PlayerViewModel> { parametersOf(params) }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun playsTheRedirectedStreamFromTheResumePointSavesProgressAndOffersTheNextEpisode() {
        // The download options allow cellular data, so the video plays on whatever network.
        runBlocking { yoga.koin.get<SettingsRepository>().setIsCellularDataEnable(true) }
        val viewModel = viewModel(PlayerViewModel.Params("video-episode-1-1", resumeTime = "600"))

        settle { viewModel.upNext.value != null }
        val playback = viewModel.playback.value!!
        assertEquals("${yoga.yoga.base()}/hls/video-episode-1-1.m3u8", playback.url)
        assertEquals(600_000L, playback.startPosition.value)
        assertEquals("video-episode-1-2", viewModel.upNext.value?.id)

        // The player reports its position; the series' detail screen resumes the episode there.
        viewModel.onProgress(Millisecond(612_000))
        val continueWatch = yoga.koin.get<GetSeriesContinueWatchVideoUseCase>()
        var resume: VideoDetails? = null
        settle {
            resume = runBlocking { continueWatch(GetSeriesContinueWatchVideoUseCase.Params("series-1")).getSafeData() }
            resume?.percentageProgress?.hasProgress == true
        }
        assertEquals("video-episode-1-1", resume?.id)
        assertEquals(612L, resume?.progressPosition?.value)
        assertEquals(23, resume?.percentageProgress?.value)

        // Captions switched on stay on for the next video played.
        viewModel.setCcEnabled(true)
        settle { runBlocking { yoga.koin.get<IsCcEnabledUseCase>()(Unit).getSafeData() } == true }
        val next = viewModel(PlayerViewModel.Params("video-episode-1-2"))
        settle { next.isCcEnabled.value }
        assertTrue(next.isCcEnabled.value)
    }
}
