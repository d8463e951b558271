/*
 * Builds a CheckProfileExistenceAndRegisterUseCase for Koin. The object has the shape of a Koin
 * definition, Scope.(ParametersHolder) -> T, so it can be registered in a module in place of a
 * lambda.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndRegisterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckProfileExistenceAndRegisterUseCaseFactory :
    Function2<Scope, ParametersHolder, CheckProfileExistenceAndRegisterUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CheckProfileExistenceAndRegisterUseCase {
        // scope.get throws if the graph has no EntitlementsRepository definition, so that binding
        // must be declared before this use case is resolved.
        return CheckProfileExistenceAndRegisterUseCase(scope.get<EntitlementsRepository>())
    }
}
