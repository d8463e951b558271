/*
 * Creates an ObserveMVPDNavigateToUrlUseCase for Koin with no dependencies, leaving both the scope
 * and the parameters unused.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveMVPDNavigateToUrlUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveMvpdNavigateToUrlFactory : Function2<Scope, ParametersHolder, ObserveMVPDNavigateToUrlUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveMVPDNavigateToUrlUseCase {
        // Each call to invoke returns a new instance.
        return ObserveMVPDNavigateToUrlUseCase()
    }
}
