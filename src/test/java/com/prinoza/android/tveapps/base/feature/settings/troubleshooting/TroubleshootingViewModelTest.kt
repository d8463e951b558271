package com.prinoza.android.tveapps.base.feature.settings.troubleshooting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.feature.player.PlayerViewModel
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * Troubleshooting through the app's modules and the yoga stand-in: a session started with a support
 * ticket turns the error log on, a player error is then captured under the ticket, and the session
 * is stopped.
 */
@RunWith(RobolectricTestRunner::class)
class TroubleshootingViewModelTest {

    private lateinit var yoga: YogaKoin

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        yoga = YogaKoin()
        // The application's own scope, off the main thread, which this test runs unconfined.
        yoga.koin.loadModules(listOf(module { single<CoroutineScope>(appCoroutineScope) { CoroutineScope(SupervisorJob() + Dispatchers.IO) } }))
    }

    @After
    fun tearDown() {
        yoga.close()
        Dispatchers.resetMain()
    }

    @Test
    fun aSessionCapturesThePlayersErrorsUnderItsTicketUntilItIsStopped() = runBlocking {
        val crashlytics = FirebaseCrashlytics.getInstance().handed
        val viewModel = yoga.koin.get<TroubleshootingViewModel>()
        yoga.settle { viewModel.viewState.value == TroubleShootingViewState.GetStarted }
        viewModel.onNextStep()
        viewModel.onNextStep()
        assertEquals(TroubleShootingViewState.EnterTicketNumber, viewModel.viewState.value)
        viewModel.enableTroubleshooting("T-42")
        yoga.settle { viewModel.viewState.value == TroubleShootingViewState.Finished }
        assertEquals(TroubleShootingViewState.Finished, viewModel.viewState.value)
        val session = yoga.koin.get<GetTroubleshootingSessionUseCase>()(Unit).getSafeData()!!
        assertTrue(session.isTicketAttached && session.isEnableLogging)
        assertTrue("setUserId T-42" in crashlytics)

        // No signing key is set, so the video's link can't be signed: the player fails. Streaming over this
        // machine's network (counted as cellular) is allowed, so it gets that far.
        listOf("mpx.signing.key", "mpx.signing.vector").forEach(System::clearProperty)
        val settings = yoga.koin.get<SettingsRepository>().apply { setIsCellularDataEnable(true) }
        val recorded = crashlytics.count { it.startsWith("recordException") }
        yoga.koin.get<PlayerViewModel> { parametersOf(PlayerViewModel.Params("video-clip-1")) }
        yoga.settle { crashlytics.count { it.startsWith("recordException") } > recorded }
        assertTrue(crashlytics.count { it.startsWith("recordException") } > recorded)
        settings.setIsCellularDataEnable(false)

        viewModel.disableLogging()
        yoga.settle { viewModel.viewState.value == TroubleShootingViewState.LoggingSwitcher(false) }
        assertEquals(TroubleShootingViewState.LoggingSwitcher(false), viewModel.viewState.value)
    }
}
