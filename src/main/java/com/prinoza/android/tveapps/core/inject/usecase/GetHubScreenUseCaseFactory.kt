/*
 * Builds GetHubScreenUseCase for Koin from two resolved dependencies: a YogaService from
 * graphql.core and a HubScreenDomainMapper.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.mapper.hub.HubScreenDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.hub.GetHubScreenUseCase

import graphql.core.YogaService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetHubScreenUseCaseFactory : (Scope, ParametersHolder) -> GetHubScreenUseCase {
    /**
     * Arguments are positional, so the resolutions here must follow the GetHubScreenUseCase
     * constructor order, with the service first and the mapper second.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetHubScreenUseCase =
        GetHubScreenUseCase(
            scope.get(YogaService::class),
            scope.get(HubScreenDomainMapper::class)
        )
}
