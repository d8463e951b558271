/*
 * Supplies Koin with CheckProfileAuthStateUseCase instances, resolving the SSORepository it needs
 * from whichever scope requests it.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileAuthStateUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckProfileAuthStateUseCaseFactory : (Scope, ParametersHolder) -> CheckProfileAuthStateUseCase {
    /**
     * Each call constructs a new use case, and scope.get throws if no SSORepository definition is
     * reachable from this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckProfileAuthStateUseCase =
        CheckProfileAuthStateUseCase(scope.get(SSORepository::class))
}
