/*
 * Chooses the implementation behind GetAllMoviesUseCase when it is resolved. SVOD builds get
 * GetAllSvodMoviesUseCase with four injected dependencies, and other builds get
 * GetAllTveMoviesUseCase with three.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllMoviesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllSvodMoviesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllTveMoviesUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAllMoviesUseCaseFactory : Function2<Scope, ParametersHolder, GetAllMoviesUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): GetAllMoviesUseCase {
        // BuildProvider is read on every invoke, so the branch follows what isSVODBuild reports at
        // that moment. Callers only ever see the shared GetAllMoviesUseCase type.
        return if (factory.get<BuildProvider>().isSVODBuild) {
            GetAllSvodMoviesUseCase(
                factory.get(),
                factory.get(),
                factory.get(),
                factory.get()
            )
        } else {
            GetAllTveMoviesUseCase(
                factory.get(),
                factory.get(),
                factory.get()
            )
        }
    }
}
