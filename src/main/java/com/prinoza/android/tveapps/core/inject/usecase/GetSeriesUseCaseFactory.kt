/*
 * Builds a GetSeriesUseCase for Koin, resolving the show repository and the series domain mapper
 * from the scope by the types its constructor declares.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSeriesUseCaseFactory : Function2<Scope, ParametersHolder, GetSeriesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSeriesUseCase =
        GetSeriesUseCase(
            showRepository = scope.get(),
            seriesDomainMapper = scope.get(),
        )
}
