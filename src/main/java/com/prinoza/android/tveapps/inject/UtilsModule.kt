/*
 * Declares a Koin module that wires app-wide helpers for analytics user properties, SSO and MVPD
 * web views, in-app updates, and time and HTML providers. Singles are built once on first request
 * and then shared, while factories give a new instance on each request. Every get() is resolved
 * from the same Koin graph, so the modules that define those types must be loaded alongside this
 * one.
 */
package com.prinoza.android.tveapps.inject

import android.content.Context
import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.settings.mvpd.ObservableAuthWebView
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.feature.updata.InAppUpdateHelper
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.AnalyticUserPropertiesUpdater
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.providers.TimeProviderImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val appUtilsModule = module {
    single {
        // The scope is looked up by the appCoroutineScope qualifier, so this updater gets that
        // named scope rather than an unqualified CoroutineScope; every other argument is resolved
        // by type.
        AnalyticUserPropertiesUpdater(
            observeAnalyticsUserUseCase = get(),
            observeCurrentProfileUserUseCase = get(),
            applicationCoroutineScope = get(appCoroutineScope),
            manager = get(),
            observeCurrentUserUseCase = get(),
            isCcpaConsentFlowUseCase = get(),
            buildProvider = get()
        )
    }
    // factoryOf builds a new web view helper for each injection and fills its constructor
    // parameters by type.
    factoryOf(::ObservableAuthWebView)
    single {
        // isPhone() is read once when the single is first created, so the flag stays fixed for the
        // life of the Koin container.
        SsoWebViewManager(
            context = get<Context>(),
            isPhone = get<DeviceInfoProvider>().isPhone(),
            indexCache = get<IndexCache>()
        )
    }
    // Bound so callers can ask for TimeProvider and still get this one shared instance.
    // The splash screen's update check (SplashViewModelProvider); activities build their own.
    factory { InAppUpdateHelper(get<Context>(), false) }
    singleOf(::TimeProviderImpl) bind TimeProvider::class
    // Registered as a shared singleton that callers can request as HtmlProvider.
    singleOf(::HtmlProviderImpl) bind HtmlProvider::class
}
