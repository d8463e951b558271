package com.prinoza.android.tveapps.feature.settings.devoptions

import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.base.feature.settings.devoptions.Environment
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.repositoryModule
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.platformModule
import graphql.inject.graphQLModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.yoga.YogaServer
import java.nio.file.Path

/**
 * The developer options through the app's modules, with the yoga stand-in on this machine named as
 * two environments' backends by the app's settings: production serves the main brand, QA the second.
 */
@RunWith(RobolectricTestRunner::class)
class DevOptionsViewModelTest {

    private val yoga = Path.of("stubs/yoga-server").let { YogaServer(it.resolve("schema.graphqls"), it.resolve("data.json")) }.start(0)

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        System.setProperty("yoga.url", "${yoga.base()}/graphql?brand=main&mode=live&platform=android")
        System.setProperty("yoga.url.qa", "${yoga.base()}/graphql?brand=second&mode=live&platform=android")
    }

    @After
    fun tearDown() = runBlocking {
        // The app's preferences outlive this test in the process: the next start takes the default.
        stopKoin()
        startApp().get<DevOptionsRepository>().saveCurrentEnvironment(Environment.REVERT)
        stopKoin()
        System.clearProperty("yoga.url")
        System.clearProperty("yoga.url.qa")
        yoga.stop()
        Dispatchers.resetMain()
    }

    @Test
    fun changingTheEnvironmentRestartsTheAppOntoItsBackend() = runBlocking {
        var koin = startApp()
        assertEquals("Main Channel", koin.get<ConfigRepository>().fetchConfig()?.brand?.brandName)

        val viewModel = DevOptionsViewModel(koin.get())
        val restart = async(Dispatchers.Unconfined) { viewModel.restartApp.first() }
        viewModel.changeEnvironment(Environment.QA)
        withTimeout(5_000) { restart.await() }

        // The restarted app builds its GraphQL client again, on the stored environment's server.
        stopKoin()
        koin = startApp()
        assertEquals("Second Channel", koin.get<ConfigRepository>().fetchConfig()?.brand?.brandName)
        assertEquals(Environment.QA, DevOptionsViewModel(koin.get()).currentEnvironment.first { it != Environment.REVERT })
    }

    @Test
    fun theAdsSwitchIsStoredAndThePlayerAsksNoAds() = runBlocking {
        val koin = startApp()
        val viewModel = DevOptionsViewModel(koin.get())
        viewModel.changeAdsState(false)
        withTimeout(5_000) { viewModel.adsState.first { !it } }
        assertFalse(koin.get<IsAdsEnabledUseCase>()(Unit).getSafeData()!!)
        viewModel.changeAdsState(true)
        withTimeout(5_000) { viewModel.adsState.first { it } }
        Unit
    }

    private fun startApp(): Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            remoteModule, graphQLModule, mapperModule, resourcesModule, localModule, utilsModule, coroutineModule,
            analyticsModule, platformModule, brandSpecificModule, appUtilsModule, repositoryModule, useCaseModule,
        )
    }.koin
}
