/*
 * Supplies Koin with a GetMovieIdBySlugUseCase wired to the ProgramDetailRepository found in the
 * calling scope, ignoring any call-site parameters.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieIdBySlugUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared as an object with no fields, so every resolution shares one instance and no state is
 * carried between calls.
 */
internal object GetMovieIdBySlugFactory : Function2<Scope, ParametersHolder, GetMovieIdBySlugUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMovieIdBySlugUseCase {
        return GetMovieIdBySlugUseCase(
            scope.get<ProgramDetailRepository>())
    }
}
