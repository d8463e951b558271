/*
 * Builds a RequestCapabilitiesUseCase for Koin from the Android Context and the BuildProvider
 * registered in the calling scope; parameters are ignored.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import android.content.Context

import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestCapabilitiesFactory : Function2<Scope, ParametersHolder, RequestCapabilitiesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestCapabilitiesUseCase {
        // The Context comes from Koin's own definitions rather than from a parameter, so whichever
        // Context the scope registers is the one the use case receives.
        return RequestCapabilitiesUseCase(
            scope.get<Context>(),
            scope.get<BuildProvider>())
    }
}
