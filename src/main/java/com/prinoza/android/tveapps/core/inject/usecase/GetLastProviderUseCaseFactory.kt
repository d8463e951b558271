/*
 * Builds GetLastProviderUseCase for Koin, backed by a LastProviderUsedRepository resolved from the
 * requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.LastProviderUsedRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetLastProviderUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetLastProviderUseCaseFactory : (Scope, ParametersHolder) -> GetLastProviderUseCase {
    /**
     * Each invocation returns a new use case, and the repository it wraps is whatever Koin's
     * definition for that type yields.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetLastProviderUseCase =
        GetLastProviderUseCase(scope.get(LastProviderUsedRepository::class))

}
