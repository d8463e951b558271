/*
 * Builds an IsSignInPromptDisplayedUseCase for Koin and hands it the scope's AppStateRepository,
 * which is the same type the other sign-in prompt factories resolve.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IsSignInPromptDisplayedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsSignInPromptDisplayedUseCaseFactory :
    Function2<Scope, ParametersHolder, IsSignInPromptDisplayedUseCase> {
    /**
     * The argument is positional here, unlike the named appStateRepository argument in the sibling
     * factories.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = IsSignInPromptDisplayedUseCase(scope.get<AppStateRepository>())
}
