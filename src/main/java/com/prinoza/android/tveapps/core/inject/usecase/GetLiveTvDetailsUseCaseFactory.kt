/*
 * Creates GetLiveTvDetailsUseCase for Koin, filling both constructor arguments from the scope by
 * inferred type. The params passed in are never read, so per-call parameters have no effect.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.GetLiveTvDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLiveTvDetailsUseCaseFactory : Function2<Scope, ParametersHolder, GetLiveTvDetailsUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): GetLiveTvDetailsUseCase {
        return GetLiveTvDetailsUseCase(
            factory.get(),
            factory.get()
        )
    }
}
