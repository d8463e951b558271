/*
 * Supplies Koin with a GetSeriesIDBySlugUseCase backed by the ShowRepository resolved from the
 * calling scope; the parameters holder is not used.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesIDBySlugUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object with no fields, one instance serves every resolution and keeps no state between
 * calls.
 */
internal object GetSeriesIdBySlugFactory : Function2<Scope, ParametersHolder, GetSeriesIDBySlugUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSeriesIDBySlugUseCase {
        return GetSeriesIDBySlugUseCase(
            scope.get<ShowRepository>())
    }
}
