/*
 * Builds a GetEpisodeUseCase for Koin from an episode domain mapper and a show repository resolved
 * out of the scope; any passed parameters are ignored.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEpisodeUseCaseDefinition : Function2<Scope, ParametersHolder, GetEpisodeUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetEpisodeUseCase {
        return GetEpisodeUseCase(
            episodeDomainMapper = scope.get(),
            showRepository = scope.get(),
        )
    }
}
