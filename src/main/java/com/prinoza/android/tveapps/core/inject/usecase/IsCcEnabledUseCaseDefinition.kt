/*
 * Creates IsCcEnabledUseCase for Koin with the video repository from the scope, the same
 * dependency type that SetIsCcEnabledUseCaseDefinition resolves.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsCcEnabledUseCaseDefinition : Function2<Scope, ParametersHolder, IsCcEnabledUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IsCcEnabledUseCase {
        return IsCcEnabledUseCase(
            videoRepository = scope.get(),
        )
    }
}
