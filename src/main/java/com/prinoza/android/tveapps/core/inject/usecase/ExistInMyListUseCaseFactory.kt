/*
 * Builds an ExistInMyListUseCase for Koin, resolving its single video repository dependency from
 * the scope that the container passes in each time this definition runs.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExistInMyListUseCaseFactory : Function2<Scope, ParametersHolder, ExistInMyListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExistInMyListUseCase =
        ExistInMyListUseCase(
            videoRepository = scope.get(),
        )
}
