package com.prinoza.android.tveapps.feature.login

import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginAndCheckSubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel.NavigationEvent
import com.prinoza.android.tveapps.inject.LoginViewModelDefinition
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/** Sign-in screen against an identity service on this machine that knows one account. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/identity/profile/exists" -> json(
                    """{"code":200,"results":{"availableForRegister":${request.requestUrl!!.queryParameter("email") != EMAIL}}}"""
                )
                "/identity/login" -> if (request.body.readUtf8().contains("\"password\":\"secret1\"")) {
                    json("""{"uid":"u1","signature":"sig1","signatureTimestamp":"100"}""")
                } else MockResponse().setResponseCode(401)
                "/identity/profile" -> json("""{"code":200,"results":{"email":"$EMAIL","firstName":"Ann"}}""")
                "/identity/subscription" -> json("""{"result":{"type":"stripe","transactionId":"t1","active":true}}""")
                "/identity/subscription/stripe/status" -> json("""{"results":{"plan":{"interval":"month"},"status":"active"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val config = TestConfig.repository(TestConfig.config("BASE" to server.url("/").toString().trimEnd('/')))
        val dataStore = TestConfig.dataStore()
        val ssoRepository = ProfileAuthRepository(dataStore, TestConfig.moshi, config)
        val entitlementsRepository = EntitlementsRepository(config, TestConfig.moshi, SubscribeRepository(dataStore, ssoRepository))
        startKoin {
            modules(module {
                single { AnalyticsManager() }
                single { entitlementsRepository }
                single<CoroutineScope>(appCoroutineScope) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
                single { LoginAndCheckSubscriptionUseCase(ssoRepository, entitlementsRepository, EntitlementsUpdater(EntitlementsStateHolder(dataStore, TestConfig.moshi))) }
                single<ResProvider> { ResourcesProviderImpl(ApplicationProvider.getApplicationContext()) }
                factory { LoginViewModelDefinition(this, it) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        Dispatchers.resetMain()
    }

    @Test
    fun wrongPasswordShowsTheInvalidCredentialsAlertAndTheRightOneSignsIn() = runBlocking {
        val viewModel = KoinPlatform.getKoin().get<LoginViewModel> { parametersOf(EMAIL) }

        viewModel.updatePassword("guess12")
        viewModel.performLogin()
        withTimeout(5_000) { viewModel.state.first { it.alertType != null } }
        assertEquals(LoginViewModel.AlertType.InvalidCreds, viewModel.state.value.alertType)

        viewModel.onAlertCloseClick()
        viewModel.updatePassword("secret1")
        viewModel.performLogin()
        val navigation = withTimeout(5_000) { viewModel.navEvents.mapNotNull { it?.contentIfNotHandled }.first() }
        assertEquals(NavigationEvent.OpenHomeScreen, navigation)
        assertNull(viewModel.state.value.alertType)
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private companion object {
        const val EMAIL = "ann@example.com"
    }
}
