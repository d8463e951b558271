/*
 * Builds a ShouldSendThreeVideoViewUseCase for Koin and backs it with the AppStateRepository
 * resolved from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldSendThreeVideoViewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShouldSendThreeVideoViewUseCaseFactory :
    Function2<Scope, ParametersHolder, ShouldSendThreeVideoViewUseCase> {
    /**
     * The named argument binds the resolved repository to appStateRepository, and the lookup
     * throws if that type has no definition.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ShouldSendThreeVideoViewUseCase(appStateRepository = scope.get<AppStateRepository>())
}
