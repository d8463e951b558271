/*
 * Tests three player use cases: the up-next video, saving playback progress, and whether ads are
 * enabled. The first two read and write through a VideoRepository that talks to a local YogaServer
 * serving the stubs/yoga-server data. All three share one DataStore from TestConfig.
 * videoRepository starts Koin with the GraphQL module and an HtmlProvider, so a test calls it at
 * most once, and tearDown stops Koin and the server.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.downloads.FakeDownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.model.Second
import com.squareup.moshi.Moshi
import graphql.core.ApolloContext
import graphql.core.YogaService
import graphql.inject.graphQLModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.yoga.YogaServer
import java.nio.file.Path

/** What plays next, the position saved, whether ads play: against the yoga stand-in and the app's preferences. */
@RunWith(RobolectricTestRunner::class)
class PlayerUseCasesTest {
    private val dir = Path.of("stubs/yoga-server")
    /**
     * The port is read back through port() when the GraphQL URL is built.
     */
    private val server = YogaServer(dir.resolve("schema.graphqls"), dir.resolve("data.json")).start(0)
    /**
     * JUnit makes a new instance for each test, so each test gets its own DataStore.
     */
    private val dataStore = TestConfig.dataStore()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun videoRepository(): VideoRepository {
        // startKoin runs on every call, so a second call in the same test would find Koin already
        // started.
        startKoin { modules(graphQLModule, module { single<HtmlProvider> { HtmlProviderImpl() } }) }
        return VideoRepository(YogaService(ApolloContext(RuntimeEnvironment.getApplication(),
            "http://127.0.0.1:${server.port()}/graphql?brand=main&mode=live&platform=android", "app", "1.0", false, { emptyMap() }),
            Moshi.Builder().build()), dataStore)
    }

    @Test
    fun nextEpisodeFollowsAndTheLastHasNone() = runBlocking {
        // The mapper turns the repository's video into the domain model whose id is checked.
        val upNext = GetUpNextVideoUseCase(videoRepository(), VideoDetailsDomainMapper(ResourcesProviderImpl(RuntimeEnvironment.getApplication())))

        // In the stub data, episode 1-2 follows episode 1-1, and episode 2-1 has no follower, so
        // it gives Fail.
        assertEquals("video-episode-1-2", upNext(GetUpNextVideoUseCase.Params("video-episode-1-1")).getSafeData()?.id)
        assertTrue(upNext(GetUpNextVideoUseCase.Params("video-episode-2-1")) is DataResult.Fail)
    }

    @Test
    fun positionReachedIsSavedOnTheAccountAndAStartCountsAsOneSecond() = runBlocking {
        val videos = videoRepository()
        // The update goes through both a remote part (the repository plus an IndexCache) and a
        // local part (a fake downloads repository).
        val update = UpdateVideoProgressUseCase(UpdateRemoteVideoProgressUseCase(videos, IndexCache()), UpdateLocalVideoProgressUseCase(FakeDownloadsRepository()))

        // The second episode's position comes back with it as the video after the first.
        update(UpdateVideoProgressUseCase.Params("video-episode-1-2", Second(600), Second(2700)))
        // A position of Second(600) comes back as 600f on the following video.
        assertEquals(600f, videos.getUpNextVideo("video-episode-1-1")?.progress?.position)
        // A position of zero is saved as one second and comes back as 1f, as the test name states.
        update(UpdateVideoProgressUseCase.Params("video-episode-1-2", Second.zero, Second(2700)))
        assertEquals(1f, videos.getUpNextVideo("video-episode-1-1")?.progress?.position)
    }

    @Test
    fun adsPlayInTheTveBuildUntilSwitchedOffAndNeverInTheSvodBuild() = runBlocking {
        // devOptions writes to the same DataStore the use cases read from.
        val devOptions = DevOptionsRepository(dataStore)
        val tve = IsAdsEnabledUseCase(build(svod = false), devOptions)

        // In a TVE build with no dev option set, ads are on.
        assertEquals(DataResult.Success(true), tve(Unit))
        // An SVOD build gives false with the same options.
        assertEquals(DataResult.Success(false), IsAdsEnabledUseCase(build(svod = true), devOptions)(Unit))
        devOptions.setIsAdsEnabled(false)
        // The same tve instance now gives false, so the setting is read on each call rather than
        // once.
        assertEquals(DataResult.Success(false), tve(Unit))
    }

    /**
     * Only isSVODBuild varies. The other answers are fixed.
     */
    private fun build(svod: Boolean) = object : BuildProvider {
        override fun isSVODBuild() = svod
        override fun getBrand(): Brand? = null
        override fun isAndroidBuild() = true
        override fun getApplicationId() = "app"
    }
}
