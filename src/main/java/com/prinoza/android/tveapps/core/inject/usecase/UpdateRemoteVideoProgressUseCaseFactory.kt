/*
 * Builds an UpdateRemoteVideoProgressUseCase for Koin from the video repository and the index
 * cache in the scope; UpdateVideoProgressUseCaseFactory in turn resolves this use case as one of
 * its inputs.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateRemoteVideoProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateRemoteVideoProgressUseCaseFactory : Function2<Scope, ParametersHolder, UpdateRemoteVideoProgressUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateRemoteVideoProgressUseCase =
        UpdateRemoteVideoProgressUseCase(
            videoRepository = scope.get(),
            indexCache = scope.get(),
        )
}
