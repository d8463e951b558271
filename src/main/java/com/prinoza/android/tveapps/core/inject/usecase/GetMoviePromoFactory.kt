/*
 * Creates a GetMoviePromoUseCase for Koin without touching the scope or the parameters, because
 * its constructor takes no arguments.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.movie.GetMoviePromoUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMoviePromoFactory : Function2<Scope, ParametersHolder, GetMoviePromoUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMoviePromoUseCase {
        // A fresh instance is built on each call to invoke.
        return GetMoviePromoUseCase()
    }
}
