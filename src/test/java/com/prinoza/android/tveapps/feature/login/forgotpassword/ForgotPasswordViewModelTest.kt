/*
 * Builds the forgot-password view model with a malformed address and follows it through validation
 * and a failed reset request. Setup matches the login test: Unconfined Main and a fresh YogaKoin
 * per test, closed afterwards. Validation shows in state at once, while the reset result arrives
 * later and is awaited on the state flow.
 */
package com.prinoza.android.tveapps.feature.login.forgotpassword

import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.inject.ForgotPasswordViewModelDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Forgot password against the stand-in's identity service (config vendor.ssa.url), which knows one address: what is
 * not an address is refused, an unknown one gets the alert (AccountFlowTest takes a known one through the screens).
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordViewModelTest {
    private lateinit var yoga: YogaKoin

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        yoga = YogaKoin()
    }

    @After
    fun tearDown() {
        yoga.close()
        Dispatchers.resetMain()
    }

    @Test
    fun invalidEmailIsRefusedAndUnknownShowsTheAlert() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The starting address is validated when the view model is built: the format error is
        // already set and the button is off.
        val viewModel = ForgotPasswordViewModelDefinition(yoga.scope, parametersOf("not-an-email"))
        assertEquals(context.getString(R.string.email_format_error), viewModel.state.value.emailValidationError)
        assertFalse(viewModel.state.value.enableButton)

        // A well-formed address clears the error and enables the button, whether or not the
        // service knows it.
        viewModel.onEmailChanged("nobody@main.example")
        assertTrue(viewModel.state.value.enableButton)
        viewModel.performResetPassword()
        // Waits up to 5 seconds for the alert; resetSuccess stays null because no reset succeeded.
        withTimeout(5_000) { viewModel.state.first { it.showAlert } }
        assertNull(viewModel.resetSuccess.value)
    }
}
