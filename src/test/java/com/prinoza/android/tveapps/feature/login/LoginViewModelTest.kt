/*
 * Drives the login view model through a refused and then an accepted sign-in, taking its
 * dependencies from a YogaKoin container that each test builds fresh and closes. Main is swapped
 * for Unconfined in setUp, so work the view model launches on Main runs at once on the test
 * thread. The test waits on the state flow for an alert, then collects navEvents, unwrapping each
 * one-shot event, and finally reads the signed-in user back from the SSORepository.
 */
package com.prinoza.android.tveapps.feature.login

import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel.NavigationEvent
import com.prinoza.android.tveapps.inject.LoginViewModelDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Sign-in screen against the stand-in's identity service (config vendor.ssa.url), which knows one account. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * A new container per test; tearDown closes it.
     */
    private lateinit var yoga: YogaKoin

    @Before
    fun setUp() {
        // Unconfined Main lets view-model coroutines run eagerly inside runBlocking, with no
        // looper to pump.
        Dispatchers.setMain(Dispatchers.Unconfined)
        yoga = YogaKoin()
    }

    @After
    fun tearDown() {
        // The container closes first, then Main goes back to its default for the next test.
        yoga.close()
        Dispatchers.resetMain()
    }

    @Test
    fun wrongPasswordShowsTheInvalidCredentialsAlertAndTheRightOneSignsIn() = runBlocking {
        // The email comes in as a definition parameter, as the screen passes it; only the password
        // is typed.
        val viewModel = LoginViewModelDefinition(yoga.scope, parametersOf("viewer@main.example"))

        viewModel.updatePassword("guess-1")
        viewModel.performLogin()
        // The first state carrying an alert ends the wait; after 5 seconds withTimeout fails the
        // test.
        withTimeout(5_000) { viewModel.state.first { it.alertType != null } }
        assertEquals(LoginViewModel.AlertType.InvalidCreds, viewModel.state.value.alertType)

        // The alert is cleared before the second attempt.
        viewModel.onAlertCloseClick()
        viewModel.updatePassword("watch-1")
        viewModel.performLogin()
        // The account has no subscription, so sign-in goes on to the purchase screen.
        val navigation = withTimeout(5_000) { viewModel.navEvents.mapNotNull { it?.contentIfNotHandled }.first() }
        assertEquals(NavigationEvent.OpenPurchasesScreen, navigation)
        // The repository now holds the account's profile, whose uid is user-1.
        assertEquals("user-1", (yoga.koin.get<SSORepository>().currentUser() as ProfileUser).uid)
    }
}
