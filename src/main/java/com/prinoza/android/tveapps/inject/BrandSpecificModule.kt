/*
 * Registers the mobile brand's implementations of shared provider interfaces in a Koin module,
 * each as a singleton built on its first request. Constructor dependencies are resolved with get()
 * only when that instance is created, so the order of declarations inside the module does not
 * matter.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.app.feature.main.NavigationTabsProviderImpl
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.SourcePointParamsProvider
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.deeplink.LinkProviderImpl
import com.prinoza.android.tveapps.deeplink.DeeplinkMatchersProviderImpl
import com.prinoza.android.tveapps.deeplink.provider.DeeplinkMatchersProvider
import com.prinoza.android.tveapps.deeplink.provider.LinkProvider
import com.prinoza.android.tveapps.feature.common.analytics.AnalyticsParamsProviderImpl
import com.prinoza.android.tveapps.feature.main.NavigationTabsProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.providers.ApolloParamsProvider
import com.prinoza.android.tveapps.utils.providers.MobileAccessEnablerParamsProvider
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import com.prinoza.android.tveapps.utils.providers.SourcePointParamsProviderImpl
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val brandSpecificModule = module {
    single<NavigationTabsProvider> { NavigationTabsProviderImpl() }
    // BuildProvider is declared below this entry, which works because get() runs only when this
    // singleton is first created. PlatformProvider and DevOptionsRepository are not declared here,
    // so another module in the same Koin application must supply them, or the first request fails.
    single<ApolloClientParamsProvider> {
        ApolloParamsProvider(
            get<PlatformProvider>(),
            get<BuildProvider>(),
            get<DevOptionsRepository>(),
        )
    }
    single<BuildProvider> { MobileBuildProvider() }
    // singleOf resolves each constructor parameter of the implementation by its type, and bind
    // lets callers request the instance through the interface.
    singleOf(::AnalyticsParamsProviderImpl) bind AnalyticsParamsProvider::class
    single<LinkProvider> { LinkProviderImpl() }
    single<DeeplinkMatchersProvider> {
        DeeplinkMatchersProviderImpl(
            get<BuildProvider>(),
            get<LinkProvider>(),
        )
    }
    singleOf(::MobileAccessEnablerParamsProvider) bind AccessEnablerParamsProvider::class
    // ResProvider and ConfigRepository are not declared here either, so they also have to come
    // from another module loaded in the same Koin application.
    single<SourcePointParamsProvider> {
        SourcePointParamsProviderImpl(
            get<ResProvider>(),
            get<ConfigRepository>()
        )
    }
}
