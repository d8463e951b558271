package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.yoga.YogaServer
import java.nio.file.Path

/** What plays next and whether ads play, against the yoga stand-in and the app's preferences. */
@RunWith(RobolectricTestRunner::class)
class UpNextTest {
    private val dir = Path.of("stubs/yoga-server")
    private val server = YogaServer(dir.resolve("schema.graphqls"), dir.resolve("data.json")).start(0)
    private val dataStore = TestConfig.dataStore()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun nextEpisodeFollowsAndTheLastHasNone() = runBlocking {
        startKoin { modules(graphQLModule) }
        val app = RuntimeEnvironment.getApplication()
        val yoga = YogaService(ApolloContext(app, "http://127.0.0.1:${server.port()}/graphql?brand=main&mode=live&platform=android",
            "app", "1.0", false, { emptyMap() }), Moshi.Builder().build())
        val upNext = GetUpNextVideoUseCase(VideoRepository(yoga, dataStore), VideoDetailsDomainMapper(ResourcesProviderImpl(app)))

        assertEquals("video-episode-1-2", upNext(GetUpNextVideoUseCase.Params("video-episode-1-1")).getSafeData()?.id)
        assertTrue(upNext(GetUpNextVideoUseCase.Params("video-episode-1-2")) is DataResult.Fail)
    }

    @Test
    fun adsPlayInTheTveBuildUntilSwitchedOffAndNeverInTheSvodBuild() = runBlocking {
        val devOptions = DevOptionsRepository(dataStore)
        val tve = IsAdsEnabledUseCase(build(svod = false), devOptions)

        assertEquals(DataResult.Success(true), tve(Unit))
        assertEquals(DataResult.Success(false), IsAdsEnabledUseCase(build(svod = true), devOptions)(Unit))
        devOptions.setIsAdsEnabled(false)
        assertEquals(DataResult.Success(false), tve(Unit))
    }

    private fun build(svod: Boolean) = object : BuildProvider {
        override fun isSVODBuild() = svod
        override fun getBrand(): Brand? = null
        override fun isAndroidBuild() = true
        override fun getApplicationId() = "app"
    }
}
