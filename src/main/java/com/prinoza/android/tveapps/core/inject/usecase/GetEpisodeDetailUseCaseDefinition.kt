/*
 * Koin definition for GetEpisodeDetailUseCase that hands it a show repository and a mapper, both
 * looked up from the scope by their declared constructor types.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.detail.GetEpisodeDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEpisodeDetailUseCaseDefinition : Function2<Scope, ParametersHolder, GetEpisodeDetailUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetEpisodeDetailUseCase {
        return GetEpisodeDetailUseCase(
            showRepository = scope.get(),
            mapper = scope.get(),
        )
    }
}
