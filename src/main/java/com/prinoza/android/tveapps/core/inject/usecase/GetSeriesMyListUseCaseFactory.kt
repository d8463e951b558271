/*
 * Assembles GetSeriesMyListUseCase from the config use case, the playlist repository and the
 * playlist item mapper, all looked up in the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetSeriesMyListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetSeriesMyListUseCaseFactory : (Scope, ParametersHolder) -> GetSeriesMyListUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSeriesMyListUseCase {
        // Arguments are passed by position, so this order must match the GetSeriesMyListUseCase
        // constructor: config use case first, then repository, then mapper.
        return GetSeriesMyListUseCase(
            scope.get(GetConfigUseCase::class, null, null),
            scope.get(PlayListRepository::class, null, null),
            scope.get(PlaylistItemDomainMapper::class, null, null),
        )
    }
}
