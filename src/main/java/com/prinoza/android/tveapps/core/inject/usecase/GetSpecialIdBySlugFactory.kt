/*
 * Supplies Koin with a GetSpecialIdBySlugUseCase backed by the ProgramDetailRepository resolved
 * from the calling scope, ignoring call-site parameters.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialIdBySlugUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSpecialIdBySlugFactory : Function2<Scope, ParametersHolder, GetSpecialIdBySlugUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSpecialIdBySlugUseCase {
        // Uses the same repository type as the movie slug factory, so both use cases read through
        // whichever ProgramDetailRepository the scope provides.
        return GetSpecialIdBySlugUseCase(
            scope.get<ProgramDetailRepository>())
    }
}
