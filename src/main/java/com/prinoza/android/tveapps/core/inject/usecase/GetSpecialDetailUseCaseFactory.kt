/*
 * Builds a GetSpecialDetailUseCase for Koin; it uses the same program detail repository type as
 * the movie detail factory, but pairs it with the special-to-program mapper.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSpecialDetailUseCaseFactory : Function2<Scope, ParametersHolder, GetSpecialDetailUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSpecialDetailUseCase =
        GetSpecialDetailUseCase(
            programDetailRepository = scope.get(),
            specialToProgramDomainMapper = scope.get()
        )
}
