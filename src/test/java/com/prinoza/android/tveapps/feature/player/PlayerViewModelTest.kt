package com.prinoza.android.tveapps.feature.player

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.utils.model.Millisecond
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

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
        yoga = YogaKoin()
    }

    @After
    fun tearDown() {
        // The app's preferences outlive the test: the video sessions, caption and network choices go.
        runBlocking { yoga.koin.get<DataStore<Preferences>>().edit { it.clear() } }
        yoga.close()
        listOf("mpx.signing.key", "mpx.signing.vector").forEach(System::clearProperty)
    }

    private fun viewModel(params: PlayerViewModel.Params) = yoga.koin.get<PlayerViewModel> { parametersOf(params) }

    @Test
    fun playsTheRedirectedStreamFromTheResumePointSavesProgressAndOffersTheNextEpisode() {
        // The download options allow cellular data, so the video plays on whatever network.
        runBlocking { yoga.koin.get<SettingsRepository>().setIsCellularDataEnable(true) }
        val viewModel = viewModel(PlayerViewModel.Params("video-episode-1-1", resumeTime = "600"))

        yoga.settle { viewModel.upNext.value != null }
        val playback = viewModel.playback.value!!
        assertEquals("${yoga.yoga.base()}/hls/video-episode-1-1.m3u8", playback.url)
        assertEquals(600_000L, playback.startPosition.value)
        assertEquals("video-episode-1-2", viewModel.upNext.value?.id)

        // The player reports its position; the series' detail screen resumes the episode there.
        viewModel.onProgress(Millisecond(612_000))
        val continueWatch = yoga.koin.get<GetSeriesContinueWatchVideoUseCase>()
        var resume: VideoDetails? = null
        yoga.settle {
            resume = runBlocking { continueWatch(GetSeriesContinueWatchVideoUseCase.Params("series-1")).getSafeData() }
            resume?.percentageProgress?.hasProgress == true
        }
        assertEquals("video-episode-1-1", resume?.id)
        assertEquals(612L, resume?.progressPosition?.value)
        assertEquals(23, resume?.percentageProgress?.value)

        // Captions switched on stay on for the next video played.
        viewModel.setCcEnabled(true)
        yoga.settle { runBlocking { yoga.koin.get<IsCcEnabledUseCase>()(Unit).getSafeData() } == true }
        val next = viewModel(PlayerViewModel.Params("video-episode-1-2"))
        yoga.settle { next.isCcEnabled.value }
        assertTrue(next.isCcEnabled.value)
    }
}
