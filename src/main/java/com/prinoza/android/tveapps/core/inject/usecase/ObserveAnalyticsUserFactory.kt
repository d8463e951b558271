/*
 * Picks which analytics-user use case to hand out according to the build type. The BuildProvider
 * is resolved first, and its isSVODBuild answer selects between the two implementations of
 * ObserveAnalyticsUserUseCase. Call-site parameters are not used.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveAnalyticsUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveSvodAnalyticsUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveTveAnalyticsUserUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveAnalyticsUserFactory : Function2<Scope, ParametersHolder, ObserveAnalyticsUserUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveAnalyticsUserUseCase {
        // Resolved before the branch because its answer decides which other dependencies get
        // requested.
        val buildProvider: BuildProvider = scope.get()
        // Only the chosen branch's dependencies are resolved, so a non-SVOD scope needs no
        // AuthRepository or EntitlementsStateHolder, and an SVOD scope needs no SSORepository.
        return if (buildProvider.isSVODBuild()) {
            // The star projection lets the lookup match an AuthRepository of any type argument.
            ObserveSvodAnalyticsUserUseCase(
                scope.get<AuthRepository<*>>(),
                scope.get<EntitlementsStateHolder>())
        } else {
            // In the non-SVOD case the user is observed through the SSO repository alone.
            ObserveTveAnalyticsUserUseCase(
                scope.get<SSORepository>())
        }
    }
}
