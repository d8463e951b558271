/*
 * Koin definition that assembles MovieRepository from two scope-resolved dependencies.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MovieRepositoryDefinition: Function2<Scope, ParametersHolder, MovieRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): MovieRepository {
        // Arguments are fetched in constructor order, and if either type lacks a definition,
        // creation fails with a Koin exception.
        return MovieRepository(
            scope.get(),
            scope.get()
        )
    }
}
