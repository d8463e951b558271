/*
 * Starts a Koin context by hand that holds only what the settings view model needs. It is built
 * from TestConfig's config, with a sourcepoint entry that names a CCPA privacy manager. The test
 * then resolves the view model, checks its three groups of rows and taps the version to add
 * developer options. Main is swapped for an unconfined dispatcher before each test and reset after
 * it. Background work runs on a scope of the test's own, which tearDown cancels once Koin has
 * stopped.
 */
package com.prinoza.android.tveapps.feature.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentSvodUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaApplicableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetCopyrightTextUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.inject.SettingsViewModelProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import graphql.core.model.SourcePoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/**
 * Settings lists its rows from the config and the build (the privacy manager's where the config names
 * one); seven version taps add the developer options.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    /**
     * SupervisorJob keeps one failing child from cancelling the rest. The scope serves as the app
     * coroutine scope and the downloads repository's scope, and tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        // With Unconfined, work dispatched to Main runs at once on the calling thread, so the test
        // never has to pump the main looper.
        Dispatchers.setMain(Dispatchers.Unconfined)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Copies the test config with a sourcepoint whose ccpaPMID is set; the privacy manager row
        // asserted at the end depends on this.
        val config = TestConfig.config().let { TestConfig.repository(it.copy(vendor = it.vendor.copy(sourcepoint = SourcePoint(ccpaPMID = "pm-1")))) }
        val dataStore = TestConfig.dataStore()
        val ssoRepository = ProfileAuthRepository(dataStore, TestConfig.moshi, config)
        val stateHolder = EntitlementsStateHolder(dataStore, TestConfig.moshi)
        val buildProvider = MobileBuildProvider()
        val settings = SettingsRepositoryImpl(TestConfig.dataStore())
        val resProvider = ResourcesProviderImpl(context)
        // This single instance is bound below as both ObserveCurrentProfileUserUseCase and
        // ObserveCurrentUserUseCase.
        val user = ObserveCurrentSvodUserUseCase(ssoRepository, stateHolder)
        startKoin {
            modules(module {
                single { AnalyticsManager() }
                // Binding the test scope under the appCoroutineScope qualifier routes app-scoped
                // work onto it, so tearDown can cancel that work.
                single<CoroutineScope>(appCoroutineScope) { scope }
                single { GetCopyrightTextUseCase(resProvider) }
                single<BuildProvider> { buildProvider }
                single {
                    // Koin singles are created lazily, so the downloads repository is only built
                    // when LogoutUseCase is first resolved.
                    val downloads = DownloadsRepositoryImpl(scope, context, TestConfig.moshi, config, settings)
                    LogoutUseCase(ssoRepository, stateHolder, RequestCapabilitiesUseCase(context, buildProvider), IndexCache(), downloads)
                }
                single { RefreshEntitlementsUseCase(ssoRepository, EntitlementsUpdater(stateHolder), buildProvider) }
                single<ObserveCurrentProfileUserUseCase> { user }
                single<ObserveCurrentUserUseCase> { user }
                single<SSORepository> { ssoRepository }
                single<SettingsRepository> { settings }
                single { IsCcpaApplicableUseCase(PolicyRepository(context), GetConfigUseCase(config)) }
                single<ResProvider> { resProvider }
                // Each troubleshooting use case gets its own TroubleshootingRepository, both over
                // the same dataStore.
                single { SaveTroubleshootingSessionUseCase(TroubleshootingRepository(dataStore)) }
                single { GetTroubleshootingSessionUseCase(TroubleshootingRepository(dataStore)) }
                single { GetConfigUseCase(config) }
                // As a factory, this builds a new SettingsViewModel on each get, passing the Koin
                // scope and the call's parameters to SettingsViewModelProvider.
                factory { SettingsViewModelProvider(this, it) }
            })
        }
    }

    @After
    fun tearDown() {
        // startKoin keeps a global context, so it must be stopped or the next test's startKoin
        // fails because Koin is already started.
        stopKoin()
        scope.cancel()
        Dispatchers.resetMain()
    }

    @Test
    fun listsTheRowsOfTheBuildAndTheConfigAndVersionTapsAddDeveloperOptions(): Unit = runBlocking {
        val viewModel = KoinPlatform.getKoin().get<SettingsViewModel>()
        // first suspends until the flow emits a non-empty list; withTimeout fails the test after
        // five seconds instead of letting it hang.
        val rows = withTimeout(5_000) { viewModel.settingsList.first { it.isNotEmpty() } }

        // The account group depends on the build: an SVOD build shows only Profile, and any other
        // build adds TV provider login after it.
        val account = if (MobileBuildProvider().isSVODBuild) listOf(SettingItem.Profile) else listOf(SettingItem.Profile, SettingItem.TVProviderLogin)
        assertEquals(account, rows[0])
        assertEquals(listOf(SettingItem.DownloadOptions, SettingItem.Captions, SettingItem.Troubleshooting), rows[1])
        // The legal group is compared by class name with containsAll, so extra rows or a different
        // order won't fail it.
        val legal = rows[2].map { it.javaClass.simpleName }
        assertTrue(legal.containsAll(listOf("Support", "ContactUs", "PrivacyNotice", "TermsOfUse", "Acknowledgments")))
        // single() also requires exactly one ContactUs row.
        assertEquals("help@example.com", rows[2].filterIsInstance<SettingItem.ContactUs>().single().email)
        // The config names the CCPA privacy manager, so its row is offered.
        assertEquals(1, rows[2].filterIsInstance<SettingItem.PrivacyManager>().size)

        // The seven calls run back to back with no wait between them; the wait below looks for
        // DevOptions in rows[1], the group that holds download options, captions and
        // troubleshooting.
        repeat(7) { viewModel.onVersionClick() }
        withTimeout(5_000) { viewModel.settingsList.first { SettingItem.DevOptions in it[1] } }
    }
}
