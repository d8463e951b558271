/*
 * Supplies SetIsCcEnabledUseCase to Koin with a video repository taken from the scope, the same
 * dependency IsCcEnabledUseCaseDefinition resolves; parameters go unused.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsCcEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetIsCcEnabledUseCaseDefinition : Function2<Scope, ParametersHolder, SetIsCcEnabledUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SetIsCcEnabledUseCase {
        return SetIsCcEnabledUseCase(
            videoRepository = scope.get(),
        )
    }
}
