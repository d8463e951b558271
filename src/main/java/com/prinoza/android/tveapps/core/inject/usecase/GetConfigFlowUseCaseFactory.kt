/*
 * Builds GetConfigFlowUseCase for Koin, taking its ConfigRepository from the scope passed in at
 * resolution time.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigFlowUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetConfigFlowUseCaseFactory : (Scope, ParametersHolder) -> GetConfigFlowUseCase {
    /**
     * Resolution is by KClass, and if ConfigRepository has no definition visible to this scope,
     * Koin throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetConfigFlowUseCase =
        GetConfigFlowUseCase(scope.get(ConfigRepository::class))
}
