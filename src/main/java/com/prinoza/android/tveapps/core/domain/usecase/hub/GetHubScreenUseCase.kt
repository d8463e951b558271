package com.prinoza.android.tveapps.core.domain.usecase.hub

import com.prinoza.android.tveapps.core.domain.mapper.hub.HubScreenDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import graphql.core.YogaService

/**
 * GetHubScreenUseCase
 *
 * Requires a the yoga service to get the screen
 * Requires an HubScreenDomainMapper to map the screen
 **/
class GetHubScreenUseCase(
    private val yogaService: YogaService,
    private val mapper: HubScreenDomainMapper
) : GetScreenUseCase() {
    /**
     * The params id goes straight to getHub. The mapped title is returned with the items, which
     * the home and movie use cases do not pass.
     */
    override suspend fun run(params: Params): Result {
        val screens = yogaService.getHub(params.id)
        val result = mapper(screens) // Note this is the mapping from the response to the domain layer
        return Result(result.items, title = result.title)
    }
}
