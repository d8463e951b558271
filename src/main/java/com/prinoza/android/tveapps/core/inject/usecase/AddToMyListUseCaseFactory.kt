/*
 * Builds an AddToMyListUseCase for Koin; each scope.get() resolves its dependency by the type of
 * the constructor parameter it fills, and Koin throws if no definition for that type exists.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddToMyListUseCaseFactory : Function2<Scope, ParametersHolder, AddToMyListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddToMyListUseCase =
        AddToMyListUseCase(
            videoRepository = scope.get(),
            indexCache = scope.get(),
        )
}
