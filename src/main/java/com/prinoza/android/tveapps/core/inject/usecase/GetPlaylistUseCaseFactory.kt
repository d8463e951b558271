/*
 * Lets Koin build GetPlaylistUseCase from the resolving scope by pairing the PlayListRepository
 * with the PlaylistDataDomainMapper.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistDataDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetPlaylistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPlaylistUseCaseFactory : Function2<Scope, ParametersHolder, GetPlaylistUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPlaylistUseCase {
        // Both dependencies are resolved by class from the scope that invoked the factory, so the
        // definitions visible to that scope are the ones injected.
        return GetPlaylistUseCase(
            playlistRepository = scope.get(PlayListRepository::class),
            playlistMapper = scope.get(PlaylistDataDomainMapper::class),
        )
    }
}
