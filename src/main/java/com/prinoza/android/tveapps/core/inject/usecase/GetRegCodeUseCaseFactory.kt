/*
 * Builds GetRegCodeUseCase for Koin, wiring in the same SSORepository type that
 * CheckProfileAuthStateUseCaseFactory resolves.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetRegCodeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetRegCodeUseCaseFactory : (Scope, ParametersHolder) -> GetRegCodeUseCase {
    /**
     * Resolution happens at each invocation, not when the factory object is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetRegCodeUseCase =
        GetRegCodeUseCase(scope.get(SSORepository::class))
}
