package com.prinoza.android.tveapps.feature.login.forgotpassword

import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Forgot password against an entitlements service on this machine that knows one address. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordViewModelTest {

    private val server = MockWebServer()
    private val resetRequests = mutableListOf<String>()
    private lateinit var useCase: CheckProfileExistenceAndSendForgotPasswordUseCase

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/identity/profile/exists" -> json(
                    """{"code":200,"results":{"availableForRegister":${request.requestUrl!!.queryParameter("email") != EMAIL}}}"""
                )
                "/identity/profile/reset-password" -> {
                    resetRequests += request.body.readUtf8()
                    json("""{"code":200,"status":"Ok"}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val config = TestConfig.repository(TestConfig.config("BASE" to server.url("/").toString().trimEnd('/')))
        val dataStore = TestConfig.dataStore()
        val subscribeRepository = SubscribeRepository(dataStore, ProfileAuthRepository(dataStore, TestConfig.moshi, config))
        useCase = CheckProfileExistenceAndSendForgotPasswordUseCase(EntitlementsRepository(config, TestConfig.moshi, subscribeRepository))
    }

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    @Test
    fun invalidEmailIsRefusedUnknownShowsTheAlertAndKnownGetsTheResetMail() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val viewModel = ForgotPasswordViewModel(useCase, ResourcesProviderImpl(context), "not-an-email")
        assertEquals(context.getString(R.string.email_format_error), viewModel.state.value.emailValidationError)
        assertFalse(viewModel.state.value.enableButton)

        viewModel.onEmailChanged("nobody@example.com")
        assertTrue(viewModel.state.value.enableButton)
        viewModel.performResetPassword()
        withTimeout(5_000) { viewModel.state.first { it.showAlert } }
        assertTrue(resetRequests.isEmpty())

        viewModel.onAlertCloseClick()
        viewModel.onEmailChanged(EMAIL)
        viewModel.performResetPassword()
        withTimeout(5_000) { viewModel.resetSuccess.filterNotNull().first() }
        assertEquals(1, resetRequests.size)
        assertTrue(resetRequests.single().contains(EMAIL))
        assertFalse(viewModel.state.value.showAlert)
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private companion object {
        const val EMAIL = "ann@example.com"
    }
}
