/*
 * Builds an UpdateLocalVideoProgressUseCase for Koin whose only dependency is the downloads
 * repository, unlike the remote variant, which takes the video repository and the index cache.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateLocalVideoProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateLocalVideoProgressUseCaseFactory : Function2<Scope, ParametersHolder, UpdateLocalVideoProgressUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateLocalVideoProgressUseCase =
        UpdateLocalVideoProgressUseCase(
            downloadsRepository = scope.get(),
        )
}
