/*
 * Builds GetMyListUseCase for Koin from three dependencies resolved in the same scope: the
 * GetConfigUseCase, a PlayListRepository and a PlaylistItemDomainMapper.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetMyListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMyListUseCaseFactory : (Scope, ParametersHolder) -> GetMyListUseCase {
    /**
     * GetConfigUseCase is itself resolved through Koin, so its own definition must be reachable
     * here as well. If any of the three is missing, scope.get throws before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetMyListUseCase =
        GetMyListUseCase(
            scope.get(GetConfigUseCase::class),
            scope.get(PlayListRepository::class),
            scope.get(PlaylistItemDomainMapper::class)
        )
}
