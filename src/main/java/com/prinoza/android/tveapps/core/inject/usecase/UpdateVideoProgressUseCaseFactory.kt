/*
 * Builds an UpdateVideoProgressUseCase for Koin by resolving the remote and local progress use
 * cases from the same scope, so definitions for both must be available when this runs.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateVideoProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateVideoProgressUseCaseFactory : Function2<Scope, ParametersHolder, UpdateVideoProgressUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateVideoProgressUseCase =
        UpdateVideoProgressUseCase(
            updateRemoteVideoProgressUseCase = scope.get(),
            updateLocalVideoProgressUseCase = scope.get(),
        )
}
