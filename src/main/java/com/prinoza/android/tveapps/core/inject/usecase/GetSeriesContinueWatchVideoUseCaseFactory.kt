/*
 * Constructs GetSeriesContinueWatchVideoUseCase for Koin by resolving ShowRepository and
 * SeriesPlayNextEpisodeDomainMapper from the scope passed to invoke, then passing them as named
 * constructor arguments.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPlayNextEpisodeDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSeriesContinueWatchVideoUseCaseFactory : Function2<Scope, ParametersHolder, GetSeriesContinueWatchVideoUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSeriesContinueWatchVideoUseCase {
        // A new use case object is created on every call to invoke, and whether Koin reuses it
        // depends on how this factory is registered in the module.
        return GetSeriesContinueWatchVideoUseCase(
            showRepository = scope.get(ShowRepository::class),
            seriesPlayNextEpisodeDomainMapper = scope.get(SeriesPlayNextEpisodeDomainMapper::class),
        )
    }
}
