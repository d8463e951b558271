/*
 * Builds a GetMovieDetailUseCase for Koin from the program detail repository and the
 * movie-to-program mapper, both resolved from the scope by the types its constructor declares.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMovieDetailUseCaseFactory : Function2<Scope, ParametersHolder, GetMovieDetailUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMovieDetailUseCase =
        GetMovieDetailUseCase(
            programDetailRepository = scope.get(),
            movieToProgramDomainMapper = scope.get()
        )
}
