package com.prinoza.android.tveapps.feature.settings.devoptions

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.prinoza.android.tveapps.base.feature.settings.devoptions.Environment
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.providers.ApolloParamsProvider
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DevOptionsViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun changingTheEnvironmentStoresItAndRestartsOntoThatBackend() = runBlocking {
        val repository = DevOptionsRepository(PreferenceDataStoreFactory.create { folder.newFile("dev.preferences_pb").also { it.delete() } })
        val viewModel = DevOptionsViewModel(repository)
        val platformProvider = PlatformProvider { Platform.MOBILE }
        assertTrue(ApolloParamsProvider(platformProvider, MobileBuildProvider(), repository).serverUrl.startsWith("https://yoga."))

        val restarted = CompletableDeferred<Unit>()
        val collector = launch(Dispatchers.Unconfined) { viewModel.restartApp.first(); restarted.complete(Unit) }
        viewModel.changeEnvironment(Environment.QA)
        withTimeout(5_000) { restarted.await() }
        collector.cancel()

        assertEquals(Environment.QA, repository.getCurrentEnvironment().first())
        // The restarted app reads the stored environment once, when it builds its GraphQL client.
        assertTrue(ApolloParamsProvider(platformProvider, MobileBuildProvider(), repository).serverUrl.startsWith("https://qa-yoga."))
    }
}
