/*
 * Builds a RemoveFromMyListUseCase for Koin with the same two dependencies as the add factory, the
 * video repository and the index cache, both resolved from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveFromMyListUseCaseFactory : Function2<Scope, ParametersHolder, RemoveFromMyListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveFromMyListUseCase =
        RemoveFromMyListUseCase(
            videoRepository = scope.get(),
            indexCache = scope.get(),
        )
}
