/*
 * Sets up the application process in onCreate: it starts the connectivity observer and Firebase,
 * starts Koin with the module list, then configures Sentry, Crashlytics and Timber, and finally
 * waits for configuration to initialize Iterable. The Koin-injected properties are lazy delegates,
 * so they resolve only when first read, which happens after startKoin. The application-wide
 * coroutine scope is created with the object, registered into Koin and also used to collect the
 * config flow, so all of these share one scope.
 */
package com.prinoza.android.tveapps

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.base.inject.appBaseModule
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.repository.repositoryModule
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.utils.AppCoroutineScope
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.notification.IterableAPI
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.feature.sso.WebViewProfileSSORepository
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.castModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.platformModule
import com.prinoza.android.tveapps.inject.viewModelModule
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.DevOptions
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import graphql.inject.graphQLModule
import inject.videoAdsModule
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import timber.log.Timber

class MainApplication : Application(), Configuration.Provider, KoinComponent {
    /**
     * Created when the object is constructed, before Koin starts, so the module below can hand out
     * this instance.
     */
    val applicationScope = AppCoroutineScope()
    /**
     * Read only in setupSentry, which runs after startKoin; reading it earlier would fail because
     * no Koin context exists yet.
     */
    private val buildProvider: BuildProvider by inject()

    private val koinModules = listOf(
        module {
            // Although declared as a factory, every resolution returns the same applicationScope
            // instance captured here.
            factory<CoroutineScope>(appCoroutineScope) { applicationScope }
        },
        remoteModule,
        repositoryModule,
        useCaseModule,
        resourcesModule,
        mapperModule,
        viewModelModule,
        brandSpecificModule,
        videoAdsModule,
        utilsModule,
        platformModule,
        localModule,
        analyticsModule,
        appUtilsModule,
        graphQLModule,
        castModule,
        module {
            // The WebView-based SSO repository is only registered for TVE builds.
            if (!MobileBuildProvider().isSVODBuild()) {
                // Registered as a single, so every SSORepository request shares one instance built
                // with a SsoWebViewManager and a new ProfileAuthRepository.
                single<SSORepository> { WebViewProfileSSORepository(get<SsoWebViewManager>(), ProfileAuthRepository(get(), get(), get())) }
            }
        },
        coroutineModule,
        appBaseModule
    )

    /**
     * Supplies WorkManager's configuration through Configuration.Provider, so WorkManager logs
     * only error-level messages.
     */
    override fun getWorkManagerConfiguration() = Configuration.Builder()
        .setMinimumLoggingLevel(Log.ERROR)
        .build()

    override fun onCreate() {
        super.onCreate()
        // Runs before startKoin, so it needs only the application context and no injected
        // dependencies.
        InternetConnectionObserver.start(applicationContext)

        FirebaseApp.initializeApp(applicationContext)

        // Must come before setupSentry and the configRepository read, since both use lazily
        // injected properties.
        startKoin {
            androidLogger(Level.ERROR)

            androidContext(this@MainApplication)
            modules(koinModules)
        }

        setupSentry()
        setupCrashlytics()
        setupTimber()

        // Initialize IterableAPI on app startup when config is received.
        // Retrieve the vendor-specific Iterable settings.
        configRepository.configFlow
            .filterNotNull()
            .onEach {
                // onEach runs for every non-null config emission, so IterableAPI.init is called
                // again each time new config arrives. A missing vendor, Iterable section or key
                // results in an empty string being passed.
                val iterableConfig = it.vendor?.iterable
                IterableAPI.init(
                    this@MainApplication,
                    iterableConfig?.projectApiKey.orEmpty()
                )
            }
            .launchIn(applicationScope)
    }

    private fun setupSentry() {
        // The DSN comes from a string resource chosen by build type: the SVOD resource for SVOD
        // builds, otherwise the TVE one.
        SentryAndroid.init(this) { options ->
            options.dsn = getString(
                if (buildProvider.isSVODBuild)
                    R.string.sentry_dsn__svod
                else
                    R.string.sentry_dsn__tve
            )
        }
    }

    private fun setupCrashlytics() {
        // Enables collection explicitly, then sends any reports that are still queued on the
        // device.
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }

    private fun setupTimber() {
        // A debug tree is planted only when the dev option is on; otherwise Timber calls log
        // nothing.
        if (DevOptions.isLogEnable) {
            Timber.plant(Timber.DebugTree())
        }
    }

    private val devOpRepository: DevOptionsRepository by inject()
    /**
     * Lazily injected like buildProvider; it is first read in onCreate after startKoin.
     */
    private val configRepository: ConfigRepository by inject()
}
