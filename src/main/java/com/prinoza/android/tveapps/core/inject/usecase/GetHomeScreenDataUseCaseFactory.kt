/*
 * Builds a GetHomeScreenDataUseCase for Koin from four dependencies in the scope: the home screen
 * repository, the config use case, the home index mapper and the build provider.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.home.GetHomeScreenDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetHomeScreenDataUseCaseFactory : Function2<Scope, ParametersHolder, GetHomeScreenDataUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHomeScreenDataUseCase =
        GetHomeScreenDataUseCase(
            homeScreenRepository = scope.get(),
            getConfigUseCase = scope.get(),
            homeIndexDomainMapper = scope.get(),
            buildProvider = scope.get(),
        )
}
