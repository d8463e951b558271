/*
 * Builds an IncrementVideoSessionCountUseCase for Koin and backs it with the AppStateRepository
 * resolved from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IncrementVideoSessionCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IncrementVideoSessionCountUseCaseFactory :
    Function2<Scope, ParametersHolder, IncrementVideoSessionCountUseCase> {
    /**
     * The use case gets whatever AppStateRepository the scope holds, and the other app-state
     * factories in this package resolve the same type.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = IncrementVideoSessionCountUseCase(appStateRepository = scope.get<AppStateRepository>())
}
