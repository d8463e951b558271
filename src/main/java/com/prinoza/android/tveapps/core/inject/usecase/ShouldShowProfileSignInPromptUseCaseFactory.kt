/*
 * Builds a ShouldShowProfileSignInPromptUseCase for Koin and gives it the AppStateRepository from
 * the resolving scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldShowProfileSignInPromptUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShouldShowProfileSignInPromptUseCaseFactory :
    Function2<Scope, ParametersHolder, ShouldShowProfileSignInPromptUseCase> {
    /**
     * The lookup happens when invoke runs, so a missing AppStateRepository definition surfaces
     * only when this use case is first requested.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ShouldShowProfileSignInPromptUseCase(appStateRepository = scope.get<AppStateRepository>())
}
