/*
 * Assembles GetUpNextRecommendationUseCase with a mapper chain built by hand: ProgramDomainMapper
 * sits inside PlaylistItemDomainMapper, which sits inside UpNextRecommendationsDomainMapper. The
 * remaining dependencies come from the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.player.UpNextRecommendationsDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextRecommendationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUpNextRecommendationUseCaseFactory : Function2<Scope, ParametersHolder, GetUpNextRecommendationUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): GetUpNextRecommendationUseCase {
        // The mappers are constructed fresh on each invoke rather than resolved, so any container
        // bindings for them are bypassed. Only their own inner arguments are looked up by type.
        return GetUpNextRecommendationUseCase(
            factory.get(),
            UpNextRecommendationsDomainMapper(
                PlaylistItemDomainMapper(
                    ProgramDomainMapper(
                        factory.get(),
                        factory.get(),
                        factory.get()
                    ),
                    factory.get(),
                    factory.get()
                )
            )
        )
    }
}
