/*
 * Provides IsAdsEnabledUseCase to Koin, resolving a build provider and the dev options repository
 * from the scope; no runtime parameters are read when building it.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsAdsEnabledUseCaseDefinition : Function2<Scope, ParametersHolder, IsAdsEnabledUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IsAdsEnabledUseCase {
        return IsAdsEnabledUseCase(
            buildProvider = scope.get(),
            devOptionsRepository = scope.get(),
        )
    }
}
