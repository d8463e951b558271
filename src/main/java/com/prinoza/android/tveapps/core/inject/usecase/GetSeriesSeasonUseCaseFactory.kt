/*
 * Creates GetSeriesSeasonUseCase for Koin, resolving both constructor arguments from the scope by
 * their inferred types. The ParametersHolder argument is never read, so callers cannot supply
 * values.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesSeasonUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSeriesSeasonUseCaseFactory : Function2<Scope, ParametersHolder, GetSeriesSeasonUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): GetSeriesSeasonUseCase {
        return GetSeriesSeasonUseCase(
            factory.get(),
            factory.get()
        )
    }
}
