/*
 * Wires platform services into Koin. A platform provider is built fresh on every request, while
 * the policy manager and support provider live once per MainActivity scope. Those two are built
 * from an Activity passed as a resolution parameter, plus other Koin definitions.
 */
package com.prinoza.android.tveapps.inject

import android.app.Activity
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyManager
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyManagerImpl
import com.prinoza.android.tveapps.core.data.repository.support.SupportProvider
import com.prinoza.android.tveapps.core.data.repository.support.SupportProviderImpl
import com.prinoza.android.tveapps.feature.main.MainActivity
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.providers.MobilePlatformProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val platformModule = module {

    // Each injection builds a new MobilePlatformProvider with constructor arguments resolved by
    // Koin, exposed under the PlatformProvider type.
    factoryOf(::MobilePlatformProvider) bind PlatformProvider::class

    scope<MainActivity> {
        scoped<PolicyManager> { params ->
            val activity: Activity = params.get()

            PolicyManagerImpl(
                context = activity,
                getConfigUseCase = get(),
                platformProvider = get(),
            )
        }
    }

    scope<MainActivity> {
        scoped<SupportProvider>() { params ->
            val activity: Activity = params.get()

            SupportProviderImpl(
                context = activity,
                configSource = get(),
            )
        }
    }
}
