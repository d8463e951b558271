/*
 * Builds the create-account view model from a hand-made Koin graph over the test config, a data
 * store and real repositories, then checks the Continue flag as fields change. The repositories
 * are made once in setUp and shared by every single; the view model is a factory, so each get
 * builds a new one with the parameters given. startKoin in setUp pairs with stopKoin in tearDown,
 * since a second startKoin while a global Koin still runs throws.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndRegisterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginAndCheckSubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SetTrialStartedUseCase
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import com.prinoza.android.tveapps.inject.CreateAccountViewModelDefinition
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/** Create account: the Continue button stays off while a field is empty. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountViewModelTest {

    @Before
    fun setUp() {
        // Unconfined Main makes each update reach state before the next line reads it.
        Dispatchers.setMain(Dispatchers.Unconfined)
        val config = TestConfig.repository(TestConfig.config())
        val dataStore = TestConfig.dataStore()
        // One ProfileAuthRepository backs the subscribe repository, the login use case and the
        // sign-in check.
        val ssoRepository = ProfileAuthRepository(dataStore, TestConfig.moshi, config)
        val subscribeRepository = SubscribeRepository(dataStore, ssoRepository)
        // Entitlements build on the subscribe repository, so all three share one data store.
        val entitlementsRepository = EntitlementsRepository(config, TestConfig.moshi, subscribeRepository)
        startKoin {
            modules(module {
                single { AnalyticsManager() }
                // The updater gets its own state holder over the same data store and Moshi.
                single { LoginAndCheckSubscriptionUseCase(ssoRepository, entitlementsRepository, EntitlementsUpdater(EntitlementsStateHolder(dataStore, TestConfig.moshi))) }
                single { SetTrialStartedUseCase(subscribeRepository) }
                single { CheckProfileExistenceAndRegisterUseCase(entitlementsRepository) }
                // Strings come from the Robolectric application's resources.
                single<ResProvider> { ResourcesProviderImpl(ApplicationProvider.getApplicationContext()) }
                single { IsUserSignInIntoProfileUseCase(ssoRepository) }
                // The factory hands its parameters (it) to the definition, so parametersOf in the
                // test reaches the view model.
                factory { CreateAccountViewModelDefinition(this, it) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        Dispatchers.resetMain()
    }

    @Test
    fun anEmptyFieldKeepsContinueOff() {
        // The email arrives as a parameter, so with the password set only the first name is
        // missing and the button stays off.
        val viewModel = KoinPlatform.getKoin().get<CreateAccountViewModel> { parametersOf(false, "ann@example.com") }
        viewModel.updatePassword("secret1")
        assertFalse(viewModel.state.value.buttonEnable)

        // All three fields are now filled, which turns it on.
        viewModel.updateFirstName("Ann")
        assertTrue(viewModel.state.value.buttonEnable)

        // Emptying any one field turns it off: first the password, then, with the password
        // restored, the email.
        viewModel.updatePassword("")
        assertFalse(viewModel.state.value.buttonEnable)
        viewModel.updatePassword("secret1")
        viewModel.updateEmail("")
        assertFalse(viewModel.state.value.buttonEnable)
    }
}
