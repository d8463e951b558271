/*
 * Supplies Koin with CheckProviderAuthStateUseCase instances, wiring in an AuthRepository resolved
 * from the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProviderAuthStateUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckProviderAuthStateUseCaseFactory : (Scope, ParametersHolder) -> CheckProviderAuthStateUseCase {
    /**
     * The (Scope, ParametersHolder) shape matches Koin's definition lambda, and a missing
     * AuthRepository definition makes scope.get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckProviderAuthStateUseCase =
        CheckProviderAuthStateUseCase(scope.get(AuthRepository::class))
}
