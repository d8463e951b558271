/*
 * Builds a SetIsProfileSignInPromptDisplayedUseCase for Koin and gives it the scope's
 * AppStateRepository, which is the same type the prompt-reading use cases resolve.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.appstate.SetIsProfileSignInPromptDisplayedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetIsProfileSignInPromptDisplayedUseCaseFactory :
    Function2<Scope, ParametersHolder, SetIsProfileSignInPromptDisplayedUseCase> {
    /**
     * The use case gets whatever AppStateRepository the scope provides, so a scoped binding
     * decides which app-state store it writes to.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = SetIsProfileSignInPromptDisplayedUseCase(appStateRepository = scope.get<AppStateRepository>())
}
